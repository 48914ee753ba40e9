/*
 * Stand-in for the reward-ad library's ad-network loader (com.zenvitec), which no registry serves:
 * what renders an ad of another ad network. The stand-in reaches no ad network: it draws the
 * creative's own title and description.
 */
package com.zenvitec.adnadloader;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.core.models.CreativeSdk;

public class SdkRenderer {
    private final CreativeSdk creative;

    public SdkRenderer(CreativeSdk creative) { this.creative = creative; }

    public View render(Context context) {
        TextView view = new TextView(context);
        view.setText(creative.description == null ? creative.title : creative.title + "\n" + creative.description);
        return view;
    }
}
