/*
 * Holds one immutable row of the follow-up list, built as either text with an optional icon or a
 * bitmap. The text constructor leaves bitmap null, and the bitmap constructor leaves text and icon
 * null, so isBitmapItem tells the two kinds apart by the bitmap alone.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * One row of the follow-up list: a text with an optional icon, or a bitmap banner.
 */
public class FollowUpItem {
    private final int type;
    private final String text;
    private final String svgFontIcon;
    private final Bitmap bitmap;

    public FollowUpItem(int type, String text, String svgFontIcon) {
        this.type = type;
        this.text = text;
        this.svgFontIcon = svgFontIcon;
        this.bitmap = null;
    }

    public FollowUpItem(int type, Bitmap bitmap) {
        this.type = type;
        this.text = null;
        this.svgFontIcon = null;
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getSvgFontIcon() {
        return svgFontIcon;
    }

    /**
     * A bitmap constructor given a null bitmap yields a row that reports false here.
     */
    public boolean isBitmapItem() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return "FollowUpItem{type=" + type + ", text=" + text + ", svgFontIcon=" + svgFontIcon
                + ", bitmap=" + isBitmapItem() + "}";
    }
}
