/*
 * Checks under hdpi, density 1.5, that each of the four Qq dialog configs scales both its own box
 * and the child config it holds when its resolutionAdapt() runs.
 */
package cn.uc.gamesdk.core.account.thirdparty.qq;

import static org.junit.Assert.assertEquals;

import cn.uc.gamesdk.core.widget.config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class QqLoginDialogLayoutConfigTest {

    @Test
    public void eachDialogConfigScalesItsBoxAndItsChildren() {
        QqLoginFailDialogLayoutConfig fail = new QqLoginFailDialogLayoutConfig(7, 20, 100, 200, "#FFFFFF", "bg.png");
        QqLoginHistoryListDialogConfig list = new QqLoginHistoryListDialogConfig(7, 20, 100, 200, "#FFFFFF", "bg.png");
        QqLoginNonHistoryDialogLayoutConfig none = new QqLoginNonHistoryDialogLayoutConfig(7, 20, 100, 200, "#FFFFFF",
                "bg.png");
        QqLoginWithHistoryDialogLayoutConfig history = new QqLoginWithHistoryDialogLayoutConfig(7, 20, 100, 200,
                "#FFFFFF", "bg.png");
        // Each row pairs a dialog config with one child config it holds.
        BaseConfig[][] configs = { { fail, fail.buttonConfig }, { list, list.contentConfig },
                { none, none.logoImageViewConfig }, { history, history.addNewAccount } };
        for (BaseConfig[] config : configs) {
            // The child's height is set to 40 before the parent adapts, so 60 afterwards shows
            // that the parent scaled the child too.
            config[1].height = 40;
            config[0].resolutionAdapt();
            assertEquals(11, config[0].x); // 7 × 1.5 = 10.5, rounded
            // 20 × 1.5 = 30, 100 → 150 and 200 → 300.
            assertEquals(30, config[0].y);
            assertEquals(150, config[0].width);
            assertEquals(300, config[0].height);
            assertEquals(60, config[1].height);
        }
    }
}
