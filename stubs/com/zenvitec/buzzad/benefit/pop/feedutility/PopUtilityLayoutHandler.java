/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the base of the
 * handler that fills the pop's utility area. Only the members the app's handler uses.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;
import android.view.ViewGroup;

public class PopUtilityLayoutHandler {
    public PopUtilityLayoutHandler(Context context) {
    }

    public void onLayoutCreated(ViewGroup container) {
    }
}
