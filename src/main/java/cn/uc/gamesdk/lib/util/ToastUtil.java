/*
 * Reads SdkContext.context, so that must be set, and must be called on the main thread.
 */
package cn.uc.gamesdk.lib.util;

import android.widget.Toast;

import cn.uc.gamesdk.lib.common.SdkContext;

/**
 * Short toasts on the SDK's activity.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(SdkContext.context, text, Toast.LENGTH_SHORT).show();
    }
}
