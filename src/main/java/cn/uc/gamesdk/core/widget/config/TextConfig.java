package cn.uc.gamesdk.core.widget.config;

/**
 * Layout config of a text inside a dialog.
 */
public class TextConfig extends BaseConfig {
}
