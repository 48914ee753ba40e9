/*
 * Chooses the ad unit id string resource for feed and pop ads by build type. Both methods follow
 * the same rule and read the string from the given Context.
 */
package app.util;

import android.content.Context;

import app.membership.state.BuildType;

import com.alroro.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnitIds {

    public static final String getFeedUnitId(Context context) {
        String string;
        // Dev ids are returned when the Debug build type, or failing that the Stage build type,
        // reports the type "release"; otherwise the real ids are returned.
        if (Intrinsics.areEqual("release", BuildType.Debug.getType())) {
            string = context.getString(R.string.feed_unit_id_dev);
        } else {
            if (Intrinsics.areEqual("release", BuildType.Stage.getType())) {
                string = context.getString(R.string.feed_unit_id_dev);
            } else {
                string = context.getString(R.string.feed_unit_id_real);
            }
        }

        return string;
    }

    /**
     * Same selection as getFeedUnitId, applied to the pop unit id resources; the context must be
     * non-null.
     */
    public static final String getPopUnitId(Context context) {
        String string;
        if (Intrinsics.areEqual("release", BuildType.Debug.getType())) {
            string = context.getString(R.string.pop_unit_id_dev);
        } else {
            if (Intrinsics.areEqual("release", BuildType.Stage.getType())) {
                string = context.getString(R.string.pop_unit_id_dev);
            } else {
                string = context.getString(R.string.pop_unit_id_real);
            }
        }

        return string;
    }
}
