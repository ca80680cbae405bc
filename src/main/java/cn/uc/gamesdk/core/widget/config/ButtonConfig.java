package cn.uc.gamesdk.core.widget.config;

/**
 * Layout config of a button inside a dialog.
 */
public class ButtonConfig extends BaseConfig {
}
