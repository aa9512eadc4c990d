package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that takes its text, colours, background and icon glyph from dynamic preferences, as
 * CustomTextView does (the CustomView styleable).
 */
public class CustomButton extends CustomTextView {

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        // Default to the theme's button style, so it looks and behaves like a platform button.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services announce this view as a button rather than as text.
        return Button.class.getName();
    }
}
