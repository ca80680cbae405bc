package cn.uc.gamesdk.core.account.thirdparty.qq;

import cn.uc.gamesdk.core.widget.config.BaseConfig;
import cn.uc.gamesdk.core.widget.config.ButtonConfig;
import cn.uc.gamesdk.core.widget.config.ImageViewConfig;
import cn.uc.gamesdk.core.widget.config.TextConfig;

/**
 * Stores a dialog's frame in the inherited BaseConfig fields and adds six child configs: a logo
 * image, a title text, an account text, a button, a tips text and an add-new-account text. The
 * constructor fills the frame from its arguments and creates every child config. resolutionAdapt
 * walks the children in the same order they are declared and then calls the base class for the
 * frame.
 */
public class QqLoginWithHistoryDialogLayoutConfig extends BaseConfig {

    public ImageViewConfig logoImageViewConfig;

    public TextConfig titleConfig;

    public TextConfig accountConfig;

    public ButtonConfig buttonConfig;

    public TextConfig tipsConfig;

    public TextConfig addNewAccount;

    public QqLoginWithHistoryDialogLayoutConfig(int x, int y, int width, int height, String bgColor,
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
        accountConfig = new TextConfig();
        buttonConfig = new ButtonConfig();
        tipsConfig = new TextConfig();
        addNewAccount = new TextConfig();
    }

    @Override
    public void resolutionAdapt() {
        logoImageViewConfig.resolutionAdapt();
        titleConfig.resolutionAdapt();
        accountConfig.resolutionAdapt();
        buttonConfig.resolutionAdapt();
        tipsConfig.resolutionAdapt();
        addNewAccount.resolutionAdapt();
        super.resolutionAdapt();
    }

}
