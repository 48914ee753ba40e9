package app.pager;

import android.graphics.drawable.GradientDrawable;

/**
 * A GradientDrawable that passes color changes straight to the base class.
 */
public final class SolidColorDrawable extends GradientDrawable {

    @Override
    public final void setColor(int argb) {
        // Adds no behaviour, and the color passes unchanged to GradientDrawable.
        super.setColor(argb);
    }

}
