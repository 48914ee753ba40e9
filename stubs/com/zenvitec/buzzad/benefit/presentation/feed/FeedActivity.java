/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's feed
 * screen. It hosts the app's FeedFragment for its ad unit under the unit's toolbar.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;

public class FeedActivity extends AppCompatActivity {
    public FeedFragment feedFragment;
    public DefaultFeedToolbarHolder toolbarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String unitId = getIntent().getStringExtra(FeedHandler.EXTRA_UNIT_ID);
        FeedConfig config = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(unitId, FeedConfig.class);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbarHolder = config.buildToolbarHolder();
        root.addView(toolbarHolder.getView(this, unitId));
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        feedFragment = new FeedFragment();
        getSupportFragmentManager().beginTransaction().add(container.getId(), feedFragment).commitNow();
        EntryPoint entryPoint = getIntent().getParcelableExtra(FeedHandler.EXTRA_ENTRY_POINT);
        feedFragment.init(config, null, entryPoint);
    }
}
