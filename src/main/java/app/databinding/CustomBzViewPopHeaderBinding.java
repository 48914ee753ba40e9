/*
 * Holds the views of one inflated popup header so callers reach its four buttons and inner layout
 * as fields. The constructor stores each view as passed, and getRoot hands back the outer layout.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.alroro.app.ui.common.views.NoToSansTextView;

/** The views of custom_bz_view_pop_header: its four buttons under the root layout. */
public final class CustomBzViewPopHeaderBinding {
    /**
     * Unlike the other fields this one is private, so callers reach it only through getRoot.
     */
    private final LinearLayout rootView;
    public final NoToSansTextView btnAttend;
    public final NoToSansTextView btnEvent;
    public final NoToSansTextView btnMyPoint;
    public final NoToSansTextView btnRoulette;
    public final LinearLayout layoutMain;

    public CustomBzViewPopHeaderBinding(LinearLayout rootView, NoToSansTextView btnAttend, NoToSansTextView btnEvent,
                                        NoToSansTextView btnMyPoint, NoToSansTextView btnRoulette, LinearLayout layoutMain) {
        this.rootView = rootView;
        this.btnAttend = btnAttend;
        this.btnEvent = btnEvent;
        this.btnMyPoint = btnMyPoint;
        this.btnRoulette = btnRoulette;
        this.layoutMain = layoutMain;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
