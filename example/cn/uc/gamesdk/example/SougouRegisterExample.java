/*
 * Shows register page 4 through SougouRegistController on a Robolectric activity, with the local
 * AccountServer answering, then prints the account and password on the page. The server starts
 * first, and SdkContext.context is set before the page is shown so that toasts have a context.
 */
package cn.uc.gamesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.uc.gamesdk.core.account.thirdparty.sougou.SougouRegistController;
import cn.uc.gamesdk.core.account.widget.layout.RegisterLayout;
import cn.uc.gamesdk.lib.common.SdkContext;
import cn.uc.gamesdk.stub.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part, run under Robolectric: on a plain Activity it shows the Sogou register page
 * against the stand-in account server and prints the account that was filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class SougouRegisterExample {

    @Test
    public void run() throws Exception {
        AccountServer server = AccountServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.context = activity;
        // Back hands the activity to this callback, which finishes it.
        new SougouRegistController(activity, (status, result) -> result.finish()).showView(4);
        RegisterLayout page = (RegisterLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        EditText account = page.getAccountField().getEditText();
        // Server answers come from worker threads and are posted to the main looper, which
        // Robolectric runs only on idle(); this waits at most 30 × 100 ms for the account field to
        // fill.
        for (int i = 0; i < 30 && account.length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("账号: " + account.getText() + "  密码: " + page.getPasswordField().getEditText().getText());
        server.stop();
    }
}
