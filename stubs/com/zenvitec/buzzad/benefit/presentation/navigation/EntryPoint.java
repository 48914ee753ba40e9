/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: where the feed was opened from.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public class EntryPoint implements Parcelable {
    private final String name;
    private final String unitId;

    public EntryPoint(String name, String unitId) { this.name = name; this.unitId = unitId; }
    public String getName() { return name; }
    public String getUnitId() { return unitId; }
    public String getSessionId() { return null; }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(name); dest.writeString(unitId); }
    public static final Creator<EntryPoint> CREATOR = new Creator<EntryPoint>() {
        @Override public EntryPoint createFromParcel(Parcel in) { return new EntryPoint(in.readString(), in.readString()); }
        @Override public EntryPoint[] newArray(int size) { return new EntryPoint[size]; }
    };
}
