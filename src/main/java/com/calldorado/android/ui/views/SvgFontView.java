package com.calldorado.android.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An icon drawn as text. No icon font ships with the app, so an icon shows as its own text.
 */
public class SvgFontView extends TextView {

    public SvgFontView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setIcon(String icon) {
        setText(icon);
    }

    public void setSize(int size) {
        // The size is in sp, since setTextSize uses scaled pixels by default.
        setTextSize(size);
    }
}
