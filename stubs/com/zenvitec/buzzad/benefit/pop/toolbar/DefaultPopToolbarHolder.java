/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the base of the
 * pop's toolbar holder. Only the member the app's toolbar overrides; the stand-in draws no pop.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar;

import android.app.Activity;
import android.view.View;

public class DefaultPopToolbarHolder {
    public View getView(Activity activity, String unitId) {
        return new View(activity);
    }
}
