/*
 * Subclasses build the page for an id, check passwords and give their own page id; showView() puts
 * that page into the activity and keeps it as currentLayout, which readAccount() reads later.
 * register() validates both fields, then request() calls AccountApi on a new thread and returns
 * the answer on the main thread. There, success leads either to page 5 filled with the new account
 * or straight to a login. The back button hands the activity to the constructor's callback with
 * status 0.
 */
package cn.uc.gamesdk.core.account.widget.controller;

import android.app.Activity;
import android.view.View;

import cn.uc.gamesdk.core.account.AccountApi;
import cn.uc.gamesdk.core.account.widget.config.RegisterLayoutConfig;
import cn.uc.gamesdk.core.account.widget.layout.RegisterLayout;
import cn.uc.gamesdk.core.widget.layout.WidgetLayout;
import cn.uc.gamesdk.lib.common.Callback;
import cn.uc.gamesdk.lib.common.SdkContext;
import cn.uc.gamesdk.lib.log.SdkLog;
import cn.uc.gamesdk.lib.result.Response;
import cn.uc.gamesdk.lib.util.ToastUtil;
import cn.uc.gamesdk.lib.util.text.StringUtil;

import java.util.regex.Pattern;

/**
 * 注册界面的基类：显示页面，注册账号，用新账号进入游戏
 */
public abstract class BaseRegisterController {

    private static final String TAG = "BaseRegisterCtrl";

    protected Activity activity;

    protected WidgetLayout currentLayout;

    /**
     * Receives the activity when the user goes back; backListener reads this only at click time,
     * after the constructor has set it.
     */
    private final Callback<Activity> callback;

    /**
     * Ends the controller: its activity goes back to the caller.
     */
    protected View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.callback(0, activity);
        }
    };

    public BaseRegisterController(Activity activity, Callback<Activity> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    protected abstract int getPageId();

    public abstract WidgetLayout createLayout(int pageId);

    protected abstract boolean validatePassword(String password);

    public void showView(int pageId) {
        SdkLog.debug(TAG, "showView", "显示界面 " + getPageId() + "/" + pageId);
        // createLayout() must return a RegisterLayout wherever register() or enterGame() will run
        // later, because readAccount() casts currentLayout.
        currentLayout = createLayout(pageId);
        activity.setContentView(currentLayout);
        // The hook runs after the page is on screen; its return value is ignored here.
        onViewShown();
    }

    /**
     * By default it does nothing and reports true; subclasses may override it to start work for
     * the page just shown.
     */
    public synchronized boolean onViewShown() {
        return true;
    }

    /**
     * Builds a register page from the register config and attaches the back listener shared by all
     * pages.
     */
    public RegisterLayout buildWidgetLayout(int pageId) {
        RegisterLayout layout = new RegisterLayout(activity, pageId, getRegisterLayoutConfig());
        layout.setBackListener(backListener);
        return layout;
    }

    protected RegisterLayoutConfig getRegisterLayoutConfig() {
        RegisterLayoutConfig config = new RegisterLayoutConfig("注册账号", "立即注册");
        config.resolutionAdapt();
        return config;
    }

    protected RegisterLayoutConfig getEnterGameLayoutConfig() {
        RegisterLayoutConfig config = new RegisterLayoutConfig("注册成功", "进入游戏");
        config.resolutionAdapt();
        return config;
    }

    /**
     * Returns false after one toast for the first problem found. A null or empty account is
     * checked first, then any character outside \w, which in Java without Unicode flags means
     * ASCII letters, digits and underscore. So "player-1" fails at the hyphen.
     */
    protected boolean validateAccount(String account) {
        boolean valid = true;
        if (StringUtil.isEmpty(account)) {
            valid = false;
            ToastUtil.show("账号不能为空");
        } else if (!Pattern.compile("^\\w+$").matcher(account).find()) { // 字母、数字、下划线
            valid = false;
            ToastUtil.show("账号只能包含字母、数字和下划线");
        }
        return valid;
    }

    /**
     * Registers the account and password of the current page; on success page 5 shows them, or
     * with enterGame the game is entered at once.
     */
    protected void register(final boolean enterGame, final Callback<Response> callback) {
        final String[] account = readAccount();
        // If either check fails, no request is made and callback never runs.
        if (validateAccount(account[0]) && validatePassword(account[1])) {
            request(true, account, new Callback<Response>() {
                @Override
                public void callback(Integer status, Response resOpt) {
                    // resOpt is never null here, because request() stops at the network toast. A
                    // failed answer has already been toasted and falls through to the else branch,
                    // which only passes it on.
                    if (resOpt.isSuccess() && enterGame) {
                        enterGame(callback);
                    } else {
                        if (resOpt.isSuccess()) {
                            // showView(5) replaces currentLayout, so the account captured before
                            // the request is written into the new page.
                            showView(5);
                            ((RegisterLayout) currentLayout).fillAccount(account[0], account[1]);
                        }
                        // status is the server's code, which is 1 on success.
                        callback.callback(status, resOpt);
                    }
                }
            });
        }
    }

    /**
     * Logs in with the account and password of the current page.
     */
    protected void enterGame(Callback<Response> callback) {
        // Reads the fields again: with enterGame set this is still the register page, otherwise it
        // is the page 5 that register() filled.
        request(false, readAccount(), callback);
    }

    private String[] readAccount() {
        RegisterLayout layout = (RegisterLayout) currentLayout;
        return new String[] { layout.getAccountField().getEditText().getText().toString(),
                layout.getPasswordField().getEditText().getText().toString() };
    }

    /**
     * Calls the account server off the main thread and hands its answer to the callback on the
     * main thread; a failed or missing answer shows a toast.
     */
    private void request(final boolean register, final String[] account, final Callback<Response> callback) {
        // The HTTP call blocks, so it runs on its own thread; views and toasts are touched only
        // through SdkContext.mainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response resOpt = register ? AccountApi.register(account[0], account[1])
                        : AccountApi.login(account[0], account[1]);
                SdkContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null answer means AccountApi failed; only the toast runs, and callback
                        // is not called.
                        if (resOpt == null) {
                            ToastUtil.show("网络连接失败，请稍后再试");
                            return;
                        }
                        if (!resOpt.isSuccess()) {
                            ToastUtil.show(resOpt.getMessage());
                        }
                        // A failed answer still reaches callback, after its message has been
                        // toasted.
                        callback.callback(resOpt.getCode(), resOpt);
                    }
                });
            }
        }).start();
    }
}
