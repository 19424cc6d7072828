/*
 * Builds a horizontal row in code: an SvgFontView icon on the left, then a vertical stack of an
 * 18sp header over a description. Getters hand the three parts to whoever fills them.
 */
package com.calldorado.android.ui.FollowUpList;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.ui.views.SvgFontView;

/**
 * A text row: an icon, then a header over a description.
 */
public class FollowUpListItemView extends LinearLayout {

    private final SvgFontView svgFontView;
    private final TextView textHeaderView;
    private final TextView textDescriptionView;

    public FollowUpListItemView(Context context) {
        super(context);
        // 12 dp converted to pixels by screen density. A density of 2.0 gives 24 px. The cast
        // truncates, so a density of 1.33 gives 15 px, not 16.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        svgFontView = new SvgFontView(context);
        addView(svgFontView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Left padding only, which keeps the texts 12 dp away from the icon.
        texts.setPadding(padding, 0, 0, 0);
        textHeaderView = new TextView(context);
        textHeaderView.setTextSize(18);
        texts.addView(textHeaderView);
        textDescriptionView = new TextView(context);
        texts.addView(textDescriptionView);
        addView(texts);
    }

    public SvgFontView getSvgFontView() {
        return svgFontView;
    }

    public TextView getTextHeaderView() {
        return textHeaderView;
    }

    public TextView getTextDescriptionView() {
        return textDescriptionView;
    }
}
