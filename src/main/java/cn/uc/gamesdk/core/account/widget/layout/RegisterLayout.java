/*
 * Builds the whole form in the constructor, in this order: title, account field, password field,
 * confirm, back and agreement text. All of them are config.width pixels wide and wrap their
 * height, so resolutionAdapt() must already have run on the config. Only confirm, back and
 * agreement take listeners from outside. The two fields are reached through their EditTexts, which
 * readAccount() and fillAccount() use.
 */
package cn.uc.gamesdk.core.account.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.uc.gamesdk.core.account.widget.config.RegisterLayoutConfig;
import cn.uc.gamesdk.core.widget.layout.WidgetLayout;

/**
 * A register page built in code: title, account and password fields, confirm and back buttons and
 * the service agreement link, as wide as the config says, on its background colour.
 */
public class RegisterLayout extends WidgetLayout {

    private final Field accountField;

    private final Field passwordField;

    private final Button confirmButton;

    private final Button backButton;

    private final TextView agreementView;

    public RegisterLayout(Activity activity, int pageId, RegisterLayoutConfig config) {
        super(activity, pageId);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.parseColor(config.bgColor));
        // One LayoutParams object is shared by all six children, so a later change to it changes
        // them all; it is LinearLayout's type because WidgetLayout extends LinearLayout.
        LayoutParams params = new LayoutParams(config.width, LayoutParams.WRAP_CONTENT);
        add(new TextView(activity), config.title, params);
        accountField = new Field(activity, "账号");
        addView(accountField, params);
        passwordField = new Field(activity, "密码");
        addView(passwordField, params);
        confirmButton = add(new Button(activity), config.confirmText, params);
        backButton = add(new Button(activity), "返回", params);
        agreementView = add(new TextView(activity), "服务协议", params);
        agreementView.setTextColor(Color.BLUE);
    }

    /**
     * Sets the text, adds the view and returns it with the type it was given, so the button fields
     * get Buttons back.
     */
    private <T extends TextView> T add(T view, String text, LayoutParams params) {
        view.setText(text);
        addView(view, params);
        return view;
    }

    public void setConfirmListener(OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setAgreementListener(OnClickListener listener) {
        agreementView.setOnClickListener(listener);
    }

    public Field getAccountField() {
        return accountField;
    }

    public Field getPasswordField() {
        return passwordField;
    }

    /**
     * Overwrites both fields; register() uses this to show the new account on page 5.
     */
    public void fillAccount(String username, String password) {
        accountField.getEditText().setText(username);
        passwordField.getEditText().setText(password);
    }

    /**
     * A labelled input field.
     */
    public static class Field extends LinearLayout {

        private final EditText editText;

        /**
         * A horizontal row, which is LinearLayout's default orientation; the label only wraps its
         * text.
         */
        public Field(Context context, String label) {
            super(context);
            TextView labelView = new TextView(context);
            labelView.setText(label);
            addView(labelView);
            editText = new EditText(context);
            // Width 0 with weight 1 gives the EditText all the row width that the label leaves.
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        public EditText getEditText() {
            return editText;
        }
    }
}
