/*
 * Lines read "method: message"; error() adds the detail in brackets, the code and the version
 * string, and passes the throwable to Log.e for its stack trace.
 */
package cn.uc.gamesdk.lib.log;

import android.util.Log;

/**
 * The SDK's log lines, written to Android's log.
 */
public class SdkLog {

    public static void debug(String tag, String method, String message) {
        Log.d(tag, method + ": " + message);
    }

    public static void error(String tag, String method, String message, String detail, Throwable e, int code,
            String version) {
        Log.e(tag, method + ": " + message + " (" + detail + ") code=" + code + " " + version, e);
    }
}
