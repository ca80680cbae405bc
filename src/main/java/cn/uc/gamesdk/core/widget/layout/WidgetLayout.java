/*
 * Every page is a vertical LinearLayout that carries the page id fixed at construction;
 * controllers and tests read it back to tell pages 4 and 5 apart.
 */
package cn.uc.gamesdk.core.widget.layout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The view of one page, a vertical column that knows its page id.
 */
public class WidgetLayout extends LinearLayout {

    private final int pageId;

    public WidgetLayout(Context context, int pageId) {
        super(context);
        this.pageId = pageId;
        setOrientation(VERTICAL);
    }

    public int getPageId() {
        return pageId;
    }
}
