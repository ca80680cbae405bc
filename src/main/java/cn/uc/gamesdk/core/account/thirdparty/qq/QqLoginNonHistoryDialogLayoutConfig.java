package cn.uc.gamesdk.core.account.thirdparty.qq;

import cn.uc.gamesdk.core.widget.config.BaseConfig;
import cn.uc.gamesdk.core.widget.config.ButtonConfig;
import cn.uc.gamesdk.core.widget.config.ImageViewConfig;
import cn.uc.gamesdk.core.widget.config.TextConfig;

/**
 * Describes a dialog layout as an inherited frame (position, size, background color, background
 * image path) plus five child settings: one logo image, three texts named title, tips and content,
 * and one button. Each child config is built empty when the object is constructed. resolutionAdapt
 * adapts each child one after another and calls the BaseConfig version only after all five.
 */
public class QqLoginNonHistoryDialogLayoutConfig extends BaseConfig {

    public ImageViewConfig logoImageViewConfig;

    public TextConfig titleConfig;

    public TextConfig tipsConfig;

    public TextConfig contentConfig;

    public ButtonConfig buttonConfig;

    public QqLoginNonHistoryDialogLayoutConfig(int x, int y, int width, int height, String bgColor,
            String bgNormalPath) {
        super();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.bgColor = bgColor;
        this.bgNormalPath = bgNormalPath;
        logoImageViewConfig = new ImageViewConfig();
        titleConfig = new TextConfig();
        tipsConfig = new TextConfig();
        contentConfig = new TextConfig();
        buttonConfig = new ButtonConfig();
    }

    @Override
    public void resolutionAdapt() {
        logoImageViewConfig.resolutionAdapt();
        titleConfig.resolutionAdapt();
        tipsConfig.resolutionAdapt();
        contentConfig.resolutionAdapt();
        buttonConfig.resolutionAdapt();
        super.resolutionAdapt();
    }

}
