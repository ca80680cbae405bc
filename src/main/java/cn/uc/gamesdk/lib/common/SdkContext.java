/*
 * Static shared state: context must be set before any toast, and mainHandler, built when the class
 * loads, is how worker threads reach the main thread.
 */
package cn.uc.gamesdk.lib.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * What the SDK runs on: the activity that the game sets, and a handler on the main thread.
 */
public class SdkContext {

    public static Context context;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
