/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: where the feed was opened from.
 * Only the members the app's feed code calls.
 */
package com.zenvitec.buzzad.benefit.presentation.navigation;

import android.os.Parcel;
import android.os.Parcelable;

public class EntryPoint implements Parcelable {
    public enum Type { CUSTOM_ENTRY_POINT }

    private final Type type;
    private final String name;

    public EntryPoint(Type type, String name) { this.type = type; this.name = name; }
    public Type getType() { return type; }
    public String getName() { return name; }
    public String getUnitId() { return null; }
    public String getSessionId() { return null; }

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(type.name()); dest.writeString(name); }
    public static final Creator<EntryPoint> CREATOR = new Creator<EntryPoint>() {
        @Override public EntryPoint createFromParcel(Parcel in) { return new EntryPoint(Type.valueOf(in.readString()), in.readString()); }
        @Override public EntryPoint[] newArray(int size) { return new EntryPoint[size]; }
    };
}
