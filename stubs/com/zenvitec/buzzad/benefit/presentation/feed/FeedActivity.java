/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the library's feed
 * screen, shown as a plain screen that names its ad unit. No ads are fetched or shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FeedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView unit = new TextView(this);
        unit.setText(getIntent().getStringExtra(FeedHandler.EXTRA_UNIT_ID));
        setContentView(unit);
    }
}
