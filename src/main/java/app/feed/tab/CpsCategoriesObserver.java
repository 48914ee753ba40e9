/*
 * Forwards each category list from live data to the CPS fragment through setCategoryItems.
 */
package app.feed.tab;

import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CpsCategoriesObserver implements Observer<Object> {
    public final FeedTabCpsFragment fragment;

    public CpsCategoriesObserver(FeedTabCpsFragment feedTabCpsFragment) {
        this.fragment = feedTabCpsFragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        FeedTabCpsFragment feedTabCpsFragment = this.fragment;
        // A null emission fails here, before it can reach setCategoryItems, and the check reports
        // the value under the name categories.
        Intrinsics.checkExpressionValueIsNotNull(list, "categories");
        feedTabCpsFragment.setCategoryItems(list);
    }
}
