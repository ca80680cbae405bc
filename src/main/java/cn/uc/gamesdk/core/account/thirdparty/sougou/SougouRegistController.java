/*
 * Drives the registration and enter-game screens: buildWidgetLayout picks a RegisterLayout config
 * and listeners by page id and falls back to the base controller for other ids. Each time a
 * register page (4 or 301) is shown, a loading dialog opens, a 2 second countdown starts and a
 * recommended account is fetched on a background thread. Whichever finishes first closes the
 * dialog, and a fetch that wins fills the account and password fields. countdownTimer and
 * countdownFinished are shared by the timer thread, the fetch thread and the main thread.
 */
package cn.uc.gamesdk.core.account.thirdparty.sougou;

import android.app.Activity;
import android.view.View;

import cn.uc.gamesdk.core.account.AccountApi;
import cn.uc.gamesdk.core.account.widget.controller.BaseRegisterController;
import cn.uc.gamesdk.core.account.widget.layout.RegisterLayout;
import cn.uc.gamesdk.core.settings.UrlSettings;
import cn.uc.gamesdk.core.ui.LoadingDialog;
import cn.uc.gamesdk.core.widget.layout.WidgetLayout;
import cn.uc.gamesdk.lib.common.Callback;
import cn.uc.gamesdk.lib.common.SdkContext;
import cn.uc.gamesdk.lib.log.ActionStat;
import cn.uc.gamesdk.lib.log.SdkLog;
import cn.uc.gamesdk.lib.result.Response;
import cn.uc.gamesdk.lib.util.BrowserUtil;
import cn.uc.gamesdk.lib.util.ToastUtil;
import cn.uc.gamesdk.lib.util.net.NetworkUtil;
import cn.uc.gamesdk.lib.util.text.StringUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜狗注册界面
 */
public class SougouRegistController extends BaseRegisterController {

    /**
     * Timer of the running countdown, or null when none is pending; replaced by startCountdown and
     * set to null by cancelCountdown.
     */
    private Timer countdownTimer = null;
    /**
     * Set to true by the countdown task on the timer thread and read by the fetch thread; while
     * true, a late recommended-account result is no longer filled in.
     */
    private volatile boolean countdownFinished = false;

    private static final String TAG = "SougouRegistCtrl";

    public SougouRegistController(Activity activity, Callback<Activity> callback) {
        super(activity, callback);
    }

    private View.OnClickListener agreementListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The agreement URL comes from UrlSettings; if it is empty, only a toast is shown and
            // no browser opens.
            String agreementUrl = UrlSettings.getUrl("agreement");
            if (StringUtil.isEmpty(agreementUrl)) {
                ToastUtil.show("url为空");
            } else {
                BrowserUtil.openUrl(activity, agreementUrl);
            }
        }
    };
    private View.OnClickListener registerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 打点
            ActionStat.record("LW_REGISTER_B");

            SdkLog.debug(TAG, "_completeRegisterListener", "开始注册搜狗账号");

            // The callback passed here does nothing with the status or the response.
            register(false, new Callback<Response>() {
                @Override
                public void callback(Integer status, Response resOpt) {
                }

            });
        }
    };

    protected View.OnClickListener enterGameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            enterGame(new Callback<Response>() {
                @Override
                public void callback(Integer status, Response resOpt) {
                    // Code 1 carries a JSONObject whose token is handed to SougouChannel; every
                    // other code is ignored. A missing token key throws JSONException, which is
                    // printed and logged, and no token is passed on.
                    switch (resOpt.getCode()) {

                        case 1:
                            SdkLog.debug(TAG, "enterGameListener", "获取搜狗渠道token");
                            JSONObject jsonObject = (JSONObject) resOpt.getResult();
                            try {
                                SougouChannel.onTokenReceived(jsonObject.getString("token"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SdkLog.error(TAG, "enterGameListener", "获取json数据异常", e.getMessage(), e, 62,
                                        "core_4.1.3.1");
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };

    @Override
    protected int getPageId() {
        return 502;
    }

    @Override
    public WidgetLayout createLayout(int pageId) {
        return buildWidgetLayout(pageId);
    }

    @Override
    protected boolean validatePassword(String password) {
        boolean valid = true;
        if (StringUtil.isEmpty(password)) {
            valid = false;
            ToastUtil.show("密码不能为空");
        } else if (!Pattern.compile("^.{6,16}$").matcher(password).find()) { // 6~16位
            valid = false;
            ToastUtil.show("请输入6~16位密码");
        }
        return valid;
    }

    @Override
    public RegisterLayout buildWidgetLayout(int pageId) {
        SdkLog.debug(TAG, "WidgetLayoutFactory", "生成搜狗注册界面");
        RegisterLayout layout = null;
        // Pages 4 and 301 build the register form and page 5 the enter-game form, each with its
        // own layout config.
        switch (pageId) {
            case 4:
            case 301:
                // 注册
                layout = new RegisterLayout(activity, pageId, getRegisterLayoutConfig());
                layout.setConfirmListener(registerClickListener);

                layout.setBackListener(backListener);

                // 服务协议
                layout.setAgreementListener(agreementListener);
                break;
            case 5:
                // 进入游戏
                layout = new RegisterLayout(activity, pageId, getEnterGameLayoutConfig());
                // Removing the key listener and hiding the cursor keep the account and password
                // fields on the enter-game page from being edited.
                layout.getAccountField().getEditText().setKeyListener(null);
                layout.getAccountField().getEditText().setCursorVisible(false);
                layout.getPasswordField().getEditText().setKeyListener(null);
                layout.getPasswordField().getEditText().setCursorVisible(false);
                layout.setConfirmListener(enterGameClickListener);
                layout.setBackListener(backListener);
                break;
            default:
                layout = super.buildWidgetLayout(pageId);
                break;
        }
        return layout;
    }

    @Override
    public synchronized boolean onViewShown() {
        super.onViewShown();

        if (currentLayout != null) {
            int pageId = currentLayout.getPageId();
            if (pageId == 4 || pageId == 301) {
                fetchRecommendedAccount();
            }
        }
        return true;
    }

    @Override
    protected boolean validateAccount(String account) {
        boolean valid = true;
        // Length is checked first, 4 to 16 characters ("abc" fails, "abcd" passes); only an
        // account that passes reaches the base class checks.
        if (!Pattern.compile("^.{4,16}$").matcher(account).find()) { // 4~16位
            valid = false;
            ToastUtil.show("请输入4~16位账号");
        } else {
            valid = super.validateAccount(account);
        }
        return valid;
    }

    /**
     * Shows the loading dialog and starts the 2 second countdown, then fetches on a background
     * thread. With no network or a failed or empty response nothing is filled, and the countdown
     * alone closes the dialog.
     */
    public void fetchRecommendedAccount() {
        // The countdown is started before the thread, so the timer closes the dialog after about 2
        // seconds unless a timely result cancels it first.
        LoadingDialog.show(SdkContext.context);
        startCountdown();

        new Thread(new Runnable() {

            @Override
            public void run() {
                if (NetworkUtil.isNetworkAvailable(SdkContext.context)) { // 有网络
                    Response resOpt = AccountApi.getRecommendedAccount();

                    // The result is used only if it succeeds with an account before the countdown
                    // finishes; cancelling the timer then keeps it from firing later.
                    if (resOpt != null && resOpt.isSuccess() && !countdownFinished) {
                        // 显示推荐账号
                        SdkLog.debug(TAG, "showView", "推荐注册账号获取在倒计时内返回结果");

                        // 准备自动填写账号密码
                        JSONObject jsonObj = resOpt.getJson();

                        if (jsonObj != null) {
                            // Cancelling the timer before the post means this post, not the timer
                            // task, dismisses the dialog. A missing name or password becomes an
                            // empty string.
                            cancelCountdown();
                            final String username = jsonObj.optString("name", "");
                            final String password = jsonObj.optString("password", "");

                            // View and dialog changes are posted to mainHandler so they run on the
                            // main thread; prepareDismiss is called from this thread first, as the
                            // timer task also does.
                            LoadingDialog.prepareDismiss();
                            SdkContext.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.dismiss();
                                    // The layout is checked again on the main thread because the
                                    // page may have changed meanwhile; a null or non-register
                                    // layout is left as is.
                                    if (currentLayout instanceof RegisterLayout) {
                                        ((RegisterLayout) currentLayout)
                                                .fillAccount(username, password);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    public void startCountdown() {
        // Any earlier countdown is cancelled and the flag reset, so a repeated call restarts the 2
        // second window instead of leaving two timers running.
        cancelCountdown();
        countdownFinished = false;
        // The task cancels its own Timer through this local rather than the field, which by then
        // may hold a newer timer or null.
        final Timer timer = countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                // Once this is set, a recommended-account result that arrives later is no longer
                // filled in.
                countdownFinished = true;
                SdkLog.debug(TAG, "startToInputTimer", "推荐注册账号获取倒计时结束");

                LoadingDialog.prepareDismiss();
                SdkContext.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                    }
                });
            }
        }, 2 * 1000);
    }

    /**
     * Timer.cancel discards the pending task, so a countdown stopped here never dismisses the
     * dialog. The method does nothing when no timer is set.
     */
    public synchronized void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

}
