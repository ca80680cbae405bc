/*
 * Fixes the register form at width 300 in density-independent units on #F2F2F2; resolutionAdapt()
 * must then run once to turn the width into pixels, for example 450 at density 1.5.
 */
package cn.uc.gamesdk.core.account.widget.config;

import cn.uc.gamesdk.core.widget.config.BaseConfig;

/**
 * Layout config of a register page: the form's width and background colour, its title and its
 * confirm button's word.
 */
public class RegisterLayoutConfig extends BaseConfig {

    public String title;

    public String confirmText;

    public RegisterLayoutConfig(String title, String confirmText) {
        super();
        this.width = 300;
        this.bgColor = "#F2F2F2";
        this.title = title;
        this.confirmText = confirmText;
    }
}
