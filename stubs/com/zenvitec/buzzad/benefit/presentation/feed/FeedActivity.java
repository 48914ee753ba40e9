/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's feed
 * screen. It hosts the app's FeedFragment for its ad unit. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class FeedActivity extends AppCompatActivity {
    public FeedFragment feedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        feedFragment = new FeedFragment();
        getSupportFragmentManager().beginTransaction().add(container.getId(), feedFragment).commitNow();
        feedFragment.init(this, getIntent().getStringExtra(FeedHandler.EXTRA_UNIT_ID));
    }
}
