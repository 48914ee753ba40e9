/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's own
 * header, shown when the app registers none: a line with the feed's points in the signed-in
 * member's point unit, written by the app's FeedHeaderPointsConsumer (FeedHeaderErrorConsumer
 * logs a failure, e.g. no member signed in).
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitec.buzzad.benefit.BuzzAdBenefit;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

import app.feed.header.FeedHeaderErrorConsumer;
import app.feed.header.FeedHeaderPointsConsumer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class DefaultFeedHeaderViewAdapter implements FeedHeaderViewAdapter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        TextView view = new TextView(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void onBindView(View view, int reward) {
        Context context = view.getContext();
        disposables.add(Single.fromCallable(() -> {
            if (BuzzAdBenefit.getUserProfile() == null) throw new IllegalStateException("No member is signed in");
            return new UserContext(new UserContext.PointInfo(context.getString(R.string.bz_point_unit)));
        }).subscribe(new FeedHeaderPointsConsumer(context.getString(R.string.bz_feed_header_points), reward, (TextView) view),
                new FeedHeaderErrorConsumer()));
    }

    @Override
    public void onDestroyView() { disposables.clear(); }
}
