/*
 * Writes each action as an info line under the tag ActionStat.
 */
package cn.uc.gamesdk.lib.log;

import android.util.Log;

/**
 * Records the user's actions as stat events in the log.
 */
public class ActionStat {

    public static void record(String action) {
        Log.i("ActionStat", action);
    }
}
