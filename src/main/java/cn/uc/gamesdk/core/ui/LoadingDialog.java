/*
 * One static dialog serves the whole SDK. show() replaces it and clears the flag. dismiss() closes
 * it only after prepareDismiss(), so a dismiss() that runs before the flag is set leaves the
 * dialog up. The flag is volatile because another thread sets it.
 */
package cn.uc.gamesdk.core.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The modal loading dialog. prepareDismiss() marks it as closing off the main thread, then the
 * dismiss() posted to the main thread closes it.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    private static volatile boolean closing = false;

    public static void show(Context context) {
        closing = false;
        // Indeterminate and not cancellable, so the back key doesn't close it.
        dialog = ProgressDialog.show(context, null, "加载中...", true, false);
    }

    public static void prepareDismiss() {
        closing = true;
    }

    public static void dismiss() {
        if (closing && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
