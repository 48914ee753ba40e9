/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the base of the
 * pop's header adapter. Only the members the app's header overrides; the stand-in draws no pop.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DefaultPopHeaderViewAdapter {
    public View onCreateView(Context context, ViewGroup parent) {
        return new View(context);
    }

    public void onBindView(View view, int position) {
    }

    public void onDestroyView() {
    }
}
