/*
 * Starts an ACTION_VIEW intent for the URL; when no app can handle it, startActivity throws
 * ActivityNotFoundException, which isn't caught here.
 */
package cn.uc.gamesdk.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the browser.
 */
public class BrowserUtil {

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
