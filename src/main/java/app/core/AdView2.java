/*
 * Ad that renders into a ViewGroup: subclasses supply load, release and getView, while name,
 * description and unit are plain public fields.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AdView2 extends app.core.AdBase
{

    public String name;
    public String description;
    public app.core.AdUnit adUnit;
    public boolean loaded = false;

    public abstract void load(Context context);
    public abstract void release();
    public abstract ViewGroup getView();

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
