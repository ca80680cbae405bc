package cn.uc.gamesdk.core.widget.config;

/**
 * Layout config of an image view inside a dialog.
 */
public class ImageViewConfig extends BaseConfig {
}
