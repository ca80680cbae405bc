/*
 * Drives SougouRegistController end to end against a local AccountServer. Each test starts the
 * server and a fresh activity and shows page 4. idleUntil() lets server answers posted from worker
 * threads run on Robolectric's main looper, and the page is read back from the activity's content
 * view. Views are found by their visible text, so the Chinese labels are part of what the tests
 * check.
 */
package cn.uc.gamesdk.core.account.thirdparty.sougou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.uc.gamesdk.core.account.AccountApi;
import cn.uc.gamesdk.core.account.widget.layout.RegisterLayout;
import cn.uc.gamesdk.core.settings.UrlSettings;
import cn.uc.gamesdk.lib.common.SdkContext;
import cn.uc.gamesdk.stub.AccountServer;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SougouRegistControllerTest {

    private AccountServer server;

    private Activity activity;

    private Activity ended;

    private SougouRegistController controller;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Toasts need this context.
        SdkContext.context = activity;
        // ended records the activity the controller hands back when it ends.
        controller = new SougouRegistController(activity, (status, result) -> ended = result);
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties live for the whole JVM, so an override left behind would redirect the
        // tests that follow.
        System.clearProperty("url.recommend");
    }

    private RegisterLayout page() {
        // showView() set the page with setContentView(), so it is the content frame's only child.
        return (RegisterLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private String account() {
        return page().getAccountField().getEditText().getText().toString();
    }

    private boolean loading() {
        // The latest dialog is taken to be the loading dialog that showView(4) opened.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    /** Runs what other threads post to the main thread until done, for 5 seconds at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Robolectric's main looper is paused, so posted Runnables run only on idle(); each pass
        // first sleeps to let worker threads finish, and 50 passes make 5 s.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(String word) {
        ArrayList<View> views = new ArrayList<>();
        // Matches views whose text contains word, ignoring case, and clicks the first one.
        page().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    @Test
    public void page4FillsTheRecommendedAccountAndClosesTheDialog() throws Exception {
        controller.showView(4);
        // The dialog is up at once, before any recommendation arrives.
        assertTrue(loading());
        idleUntil(() -> !loading());
        assertFalse(account().isEmpty() || page().getPasswordField().getEditText().length() == 0);
    }

    @Test
    public void withoutNetworkOnlyTheCountdownClosesTheDialog() throws Exception {
        // With no active network info, the connectivity manager reports no network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        controller.showView(4);
        // After 1.5 s the dialog must still be up; idleUntil then waits at most 5 s more for it to
        // close.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading());
        idleUntil(() -> !loading());
        // No recommendation arrived, so both fields stay empty.
        assertEquals("", account() + page().getPasswordField().getEditText().getText());
    }

    @Test
    public void anEmptyRecommendationLeavesTheDialogToTheCountdownAndTheNextShowIsFilled() throws Exception {
        // With recommend pointed at the register URL, the server treats {} as registering an empty
        // name. The first time, that gives code 1 with no result, so the page gets an empty
        // recommendation.
        System.setProperty("url.recommend", UrlSettings.getUrl("register"));
        controller.showView(4);
        idleUntil(() -> !loading());
        System.clearProperty("url.recommend");
        // With the override cleared, a second show must fill the account.
        controller.showView(4);
        idleUntil(() -> !account().isEmpty());
    }

    @Test
    public void registeringShowsPage5ReadOnlyAndEnterGameHandsTheTokenToTheGame() throws Exception {
        String[] token = new String[1];
        SougouChannel.tokenCallback = (status, result) -> token[0] = result;
        controller.showView(4);
        idleUntil(() -> !account().isEmpty());
        // Replaces the recommendation with chosen values before confirming.
        page().fillAccount("player_1", "secret1");
        click("立即注册");
        idleUntil(() -> page().getPageId() == 5);
        assertEquals("player_1", account());
        assertEquals("secret1", page().getPasswordField().getEditText().getText().toString());
        // A null KeyListener means the field takes no typing, so page 5 is read-only.
        assertNull(page().getAccountField().getEditText().getKeyListener());
        assertNull(page().getPasswordField().getEditText().getKeyListener());
        click("进入游戏");
        idleUntil(() -> token[0] != null);
        // The token must be one that the server issued at login.
        assertTrue(server.tokens.contains(token[0]));
    }

    @Test
    public void badInputATakenNameOrNoServerShowsItsToastAndStaysOnPage4() throws Exception {
        // Registers taken_1 directly, so registering it from the page fails with 账号已存在.
        AccountApi.register("taken_1", "secret1");
        controller.showView(4);
        idleUntil(() -> !account().isEmpty());
        // The order matters: the last case stops the server, so every case that needs the server
        // comes before it.
        String[][] cases = { { "abc", "secret1", "请输入4~16位账号" }, { "player_1", "", "密码不能为空" },
                { "player_1", "12345", "请输入6~16位密码" }, { "player-1", "secret1", "账号只能包含字母、数字和下划线" },
                { "taken_1", "secret1", "账号已存在" }, { "player_1", "secret1", "网络连接失败，请稍后再试" } };
        for (String[] input : cases) {
            if (input[2].startsWith("网络")) {
                server.stop();
            }
            page().fillAccount(input[0], input[1]);
            click("立即注册");
            // Each case waits for its own toast text and then checks that the page didn't change.
            idleUntil(() -> input[2].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(4, page().getPageId());
        }
    }

    @Test
    public void agreementOpensTheBrowserAndBackEndsTheController() throws Exception {
        controller.showView(4);
        idleUntil(() -> !account().isEmpty());
        click("服务协议");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(UrlSettings.getUrl("agreement"), intent.getDataString());
        // An empty system property overrides url.properties in UrlSettings, so the agreement URL
        // becomes empty.
        System.setProperty("url.agreement", "");
        try {
            click("服务协议");
            assertEquals("url为空", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("url.agreement");
        }
        click("返回");
        // Back hands this test's activity to the constructor's callback.
        assertSame(activity, ended);
    }
}
