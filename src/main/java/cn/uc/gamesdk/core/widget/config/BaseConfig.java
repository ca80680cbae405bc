/*
 * Subclasses set the box in density-independent units and then call resolutionAdapt() exactly
 * once; a second call would scale again. The colour and image path are never scaled.
 */
package cn.uc.gamesdk.core.widget.config;

import android.content.res.Resources;

/**
 * Base of the layout configs: a box (x, y, width, height) in density-independent units, a
 * background colour and a background image path.
 */
public class BaseConfig {

    public int x;

    public int y;

    public int width;

    public int height;

    public String bgColor;

    public String bgNormalPath;

    /**
     * Turns the box into pixels with the screen's density, rounded.
     */
    public void resolutionAdapt() {
        // Uses the system's display metrics, not an activity's; at density 1.5, x = 7 gives 10.5,
        // which rounds to 11.
        float density = Resources.getSystem().getDisplayMetrics().density;
        x = Math.round(x * density);
        y = Math.round(y * density);
        width = Math.round(width * density);
        height = Math.round(height * density);
    }
}
