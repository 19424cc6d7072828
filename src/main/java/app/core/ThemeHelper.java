package app.core;

import android.content.Context;
import android.view.View;

import com.calldorado.android.R;
import com.calldorado.android.XMLAttributes;

/**
 * Applies the follow-up theme's backgrounds to a row.
 */
public final class ThemeHelper {

    /**
     * Sets the view to the theme's main background, or to the secondary one when secondary is true.
     */
    public static void applyTheme(Context context, View view, boolean secondary) {
        // The main colour is read from resources on every call; the secondary colour comes from
        // XMLAttributes' cached values.
        view.setBackgroundColor(secondary ? XMLAttributes.getInstance(context).getSecondaryBackgroundColor()
                : context.getColor(R.color.followup_main_background));
    }
}
