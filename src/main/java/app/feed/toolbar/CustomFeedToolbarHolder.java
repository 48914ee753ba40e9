/*
 * Builds the feed screen's toolbar. A fresh FeedToolbar gets a custom layout inflated into it, a
 * close button that finishes the activity, a fixed background colour and the inherited inquiry
 * menu item.
 */
package app.feed.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbar;
import com.zenvitec.buzzvideo.R;

public final class CustomFeedToolbarHolder extends DefaultFeedToolbarHolder {

    @Override
    public void onTotalRewardUpdated(int reward) {
    }

    @Override
    public View getView(Activity activity, String unitId) {
        // setToolbar must come first, because the inflate below attaches the layout to
        // getToolbar() and the method returns that same toolbar.
        setToolbar(new FeedToolbar(activity));

        activity.getLayoutInflater().inflate(com.alroro.app.R.layout.view_feed_custom_toolbar, getToolbar())
                .findViewById(R.id.close)
                .setOnClickListener(new CloseClickListener(activity));

        FeedToolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(Color.parseColor("#7c7063"));

        addInquiryMenuItemView(activity);

        return getToolbar();
    }
}
