/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the ad tab's
 * categories (the stand-in has one). Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.category;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public enum CategoryType {
    ALL(R.string.bz_feed_category_all);

    private final int resourceId;

    CategoryType(int resourceId) { this.resourceId = resourceId; }

    public int getResourceId() { return resourceId; }

    /** Null for a name no category has. */
    public static CategoryType getCategoryTypeFromName(String name) {
        for (CategoryType type : values()) if (type.name().equals(name)) return type;
        return null;
    }
}
