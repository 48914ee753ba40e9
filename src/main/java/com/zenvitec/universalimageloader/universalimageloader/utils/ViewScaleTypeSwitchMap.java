/*
 * Fills a two-slot table once, when the class loads: the slot at FIT_INSIDE's ordinal holds 1 and
 * the slot at CROP's ordinal holds 2. Any slot left unset stays 0.
 */
package com.zenvitec.universalimageloader.universalimageloader.utils;

import com.zenvitec.universalimageloader.universalimageloader.core.assist.ViewScaleType;

/**
 * Lookup table from ViewScaleType ordinals to switch case numbers.
 */
public class ViewScaleTypeSwitchMap {
    /**
     * Index this with a constant's ordinal(); an entry of 0 means that constant has no case.
     */
    public static final int[] $SwitchMap$com$zenvitec$universalimageloader$universalimageloader$core$assist$ViewScaleType;

    static {
        // Calling values() makes ViewScaleType initialise before its ordinals are read.
        ViewScaleType.values();
        $SwitchMap$com$zenvitec$universalimageloader$universalimageloader$core$assist$ViewScaleType = new int[2];
        // Each assignment is caught separately, so a missing FIT_INSIDE still lets CROP be filled,
        // and the missing constant's slot stays 0.
        try {
            $SwitchMap$com$zenvitec$universalimageloader$universalimageloader$core$assist$ViewScaleType[ViewScaleType.FIT_INSIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zenvitec$universalimageloader$universalimageloader$core$assist$ViewScaleType[ViewScaleType.CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
