/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the feed's ad tab.
 * It observes its view model with the app's TabAd* observers and lists through FeedAdapterManager's
 * adapter; a failed load with nothing listed shows the tab's error view.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLinearLayoutManager;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.error.DefaultFeedErrorViewHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder;
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel;

import app.feed.tab.TabAdDataSetChangedRunnable;
import app.feed.tab.TabAdErrorObserver;
import app.feed.tab.TabAdItemChangedObserver;
import app.feed.tab.TabAdLayoutObserver;
import app.feed.tab.TabAdListObserver;
import app.feed.tab.TabAdLoadingObserver;

public class FeedTabAdFragment extends FeedTabFragment {
    public FeedAdapterManager adapterManager;
    public FeedAdViewModel viewModel;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private FeedConfig config;
    private FeedViewModelFactory viewModelFactory;
    private FeedFragment.FeedScrollListener scrollListener;
    private FeedLinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bz_fragment_feed_ad_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
    }

    @Override
    public void init(FeedConfig feedConfig, FeedFragment.FeedScrollListener feedScrollListener, FeedViewModelFactory feedViewModelFactory) {
        if (getActivity() == null || feedConfig == null) return;
        config = feedConfig;
        scrollListener = feedScrollListener;
        viewModelFactory = feedViewModelFactory;
        bindViewModel();
    }

    /** Binds once, when config, factory and view are all there. */
    private void bindViewModel() {
        if (config == null || viewModelFactory == null || getView() == null || viewModel != null) return;
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(FeedAdViewModel.class);
        adapterManager = new FeedAdapterManager(requireContext(), getSessionId(), config, viewModel, this, category -> { });

        FeedErrorViewHolder errorViewHolder = config.buildFeedErrorViewHolder();
        if (errorViewHolder == null) errorViewHolder = new DefaultFeedErrorViewHolder();
        FrameLayout errorFrame = requireView().findViewById(R.id.feedErrorViewFrame);
        errorFrame.removeAllViews();
        errorFrame.addView(errorViewHolder.getErrorView(requireActivity()));

        RecyclerView feedListView = requireView().findViewById(R.id.feedListView);
        layoutManager = new FeedLinearLayoutManager(requireContext());
        feedListView.setLayoutManager(layoutManager);
        feedListView.setAdapter(adapterManager.getListAdapter());
        feedListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollListener != null) scrollListener.onScroll(layoutManager.getCalculatedVerticalScrollOffset(), recyclerView.computeVerticalScrollRange());
            }
        });

        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.getFeedListItems().observe(owner, new TabAdListObserver(this));
        viewModel.getLoading().observe(owner, new TabAdLoadingObserver(this));
        viewModel.getError().observe(owner, new TabAdErrorObserver(this));
        viewModel.getLoadIfSpaceAvailable().observe(owner, new TabAdLayoutObserver(this));
        viewModel.getItemChanged().observe(owner, new TabAdItemChangedObserver(this));
    }

    /** Shown only when nothing is listed and the last load failed. */
    public void updateErrorViewVisibility() {
        boolean show = viewModel != null && !viewModel.itemsAvailable() && viewModel.getError().getValue() != null;
        requireView().findViewById(R.id.feedErrorViewFrame).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideErrorAndLoadingViews() {
        requireView().findViewById(R.id.feedErrorViewFrame).setVisibility(View.GONE);
        requireView().findViewById(R.id.feedLoadingView).setVisibility(View.GONE);
    }

    /** While loading the error view is hidden; after it, it shows if the load failed. */
    public void updateLoadingVisibility() {
        boolean loading = viewModel != null && Boolean.TRUE.equals(viewModel.getLoading().getValue());
        ProgressBar loadingView = requireView().findViewById(R.id.feedLoadingView);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            requireView().findViewById(R.id.feedErrorViewFrame).setVisibility(View.GONE);
        } else {
            updateErrorViewVisibility();
        }
    }

    /** Rebuilds the categories, redraws the list and loads the first page again. */
    @Override
    public void refresh() {
        if (adapterManager == null) return;
        adapterManager.refresh(requireContext(), config);
        requireView().findViewById(R.id.feedListView).post(new TabAdDataSetChangedRunnable(this));
        viewModel.load(true);
    }

    /** Once the submitted rows are laid out, loads the next page if the last row is already in view. */
    public static final class LoadIfSpaceAvailableListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final TabAdLayoutObserver observer;

        public LoadIfSpaceAvailableListener(TabAdLayoutObserver observer) { this.observer = observer; }

        @Override
        public void onGlobalLayout() {
            FeedTabAdFragment fragment = observer.fragment;
            if (!fragment.isAdded() || fragment.getView() == null) return;
            RecyclerView.Adapter<?> adapter = fragment.adapterManager.getListAdapter();
            java.util.List<?> items = fragment.viewModel.getFeedListItems().getValue();
            if (adapter.getItemCount() != (items == null ? 0 : items.size())) return;
            RecyclerView feedListView = fragment.requireView().findViewById(R.id.feedListView);
            feedListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.globalLayoutListener = null;
            if (fragment.layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                fragment.viewModel.load(false);
            }
        }
    }
}
