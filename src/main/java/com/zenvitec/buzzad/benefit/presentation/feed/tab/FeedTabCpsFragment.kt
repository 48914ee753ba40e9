/*
 * Shows a CPS tab of a feed as one RecyclerView whose single ListAdapter hands each row to a
 * sub-adapter picked by view type: categories, spotlighted ads, sort tabs, a privacy banner or CPS
 * ads. Setup happens in bindViewModel, which both init and onViewCreated call; it only proceeds
 * once config, activity, view and factory are all present and no view model is bound, so whichever
 * call comes last does the work. The view model's LiveData streams are watched by separate
 * observer classes that call back into this fragment's public members. The sub-adapters are built
 * during binding and must exist before any row is created.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import app.feed.tab.CpsAdsObserver
import app.feed.tab.CpsCategoriesObserver
import app.feed.tab.CpsErrorObserver
import app.feed.tab.CpsLayoutObserver
import app.feed.tab.CpsListObserver
import app.feed.tab.CpsLoadingObserver
import app.feed.tab.LowestPriceClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedDividerItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLinearLayoutManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdSortingAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SpotlightedAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategory
import com.zenvitec.buzzad.benefit.presentation.feed.category.OnCategoryChangedListener
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.error.DefaultFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import java.util.LinkedHashMap

class FeedTabCpsFragment : FeedTabFragment() {
    /**
     * Set only by init; while null, bindViewModel returns early and row binding falls back to the
     * global launcher.
     */
    var config: FeedConfig? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    /**
     * A non-null value marks the view as bound. It is internal so LoadIfSpaceAvailableListener can
     * read the item list and trigger loads.
     */
    internal var viewModel: FeedCpsViewModel? = null
    private var eventTracker: FeedEventTracker? = null
    internal var feedLayoutManager: FeedLinearLayoutManager? = null
    private var scrollListener: FeedFragment.FeedScrollListener? = null
    private var errorViewHolder: FeedErrorViewHolder? = null
    /**
     * Holds a pending LoadIfSpaceAvailableListener, which sets this back to null once it
     * unregisters itself.
     */
    @JvmField
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var cpsAdsAdapter: AdsAdapter<AdsAdapter.NativeAdViewHolder>? = null
    @JvmField
    var spotlightedAdsAdapter: SpotlightedAdsAdapter? = null
    private var categoryAdapter: CategoryAdapter? = null
    private var adSortingAdapter: AdSortingAdapter? = null

    /**
     * Created with the fragment, so it exists before binding, while the sub-adapters it delegates
     * to are created later in bindViewModel.
     */
    @JvmField
    val listAdapter: ListAdapter<FeedListItem, RecyclerView.ViewHolder> = object : ListAdapter<FeedListItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FeedListItem>() {
        // Only fully equal items count as the same row.
        override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
            return oldItem == newItem
        }

        // Only ads, articles, filters and sort rows can report unchanged contents. Any other pair,
        // such as two equal CpsAd or Spotlight items, returns false and is rebound on every
        // submitted list.
        override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
            return oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder && oldItem.ad.id == newItem.ad.id ||
                    oldItem is FeedListItem.Article && newItem is FeedListItem.Article && oldItem.nativeArticle.id == newItem.nativeArticle.id ||
                    oldItem is FeedListItem.Filter && newItem is FeedListItem.Filter && oldItem.categories == newItem.categories ||
                    oldItem is FeedListItem.Sort && newItem is FeedListItem.Sort
        }
    }) {
        // The returned value is compared against FeedListItem.ViewType ordinals in
        // onCreateViewHolder.
        override fun getItemViewType(position: Int): Int {
            return getItem(position).getViewType()
        }

        // Known types go to the matching sub-adapter, which must already be built. Any other type
        // gets an empty placeholder View.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == FeedListItem.ViewType.FILTER.ordinal) {
                return categoryAdapter!!.onCreateViewHolder(parent, viewType)
            } else if (viewType == FeedListItem.ViewType.SPOTLIGHT.ordinal) {
                return spotlightedAdsAdapter!!.onCreateViewHolder(parent, viewType)
            } else if (viewType == FeedListItem.ViewType.SORT.ordinal) {
                return adSortingAdapter!!.onCreateViewHolder(parent, viewType)
            } else if (viewType == FeedListItem.ViewType.PRIVACY_POLICY.ordinal) {
                // The privacy banner needs no data, so its holder is never bound.
                return object : RecyclerView.ViewHolder(FeedPrivacyPolicyBanner(parent.context)) {
                    // Intended left blank
                }
            } else if (viewType == FeedListItem.ViewType.CPS_AD.ordinal) {
                return cpsAdsAdapter!!.onCreateViewHolder(parent, viewType)
            }
            return object : RecyclerView.ViewHolder(View(parent.context)) {
                // Intended left blank
            }
        }

        // Session id and launcher are pushed on every bind, so rows pick up their current values.
        // The launcher comes from config and otherwise from BuzzAdBenefitBase.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val feedListItem = getItem(position)
            if (feedListItem is FeedListItem.Filter) {
                categoryAdapter?.onBindViewHolder(holder, position)
            } else if (feedListItem is FeedListItem.Spotlight) {
                spotlightedAdsAdapter?.setSessionId(sessionId)
                spotlightedAdsAdapter?.setLauncher(config?.getLauncher() ?: BuzzAdBenefitBase.getInstance().getLauncher())
                spotlightedAdsAdapter?.onBindViewHolder(holder, position)
            } else if (feedListItem is FeedListItem.Sort) {
                adSortingAdapter?.onBindViewHolder(holder, position)
            } else if (feedListItem is FeedListItem.PrivacyPolicy) {
                return
            } else if (feedListItem is FeedListItem.CpsAd) {
                spotlightedAdsAdapter?.setLauncher(config?.getLauncher() ?: BuzzAdBenefitBase.getInstance().getLauncher())
                spotlightedAdsAdapter?.setSessionId(sessionId)
                cpsAdsAdapter?.setSessionId(sessionId)
                cpsAdsAdapter?.setLauncher(config?.getLauncher() ?: BuzzAdBenefitBase.getInstance().getLauncher())
                // The cast assumes that CPS rows were created by cpsAdsAdapter.
                cpsAdsAdapter?.onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, feedListItem.nativeAd)
                val nativeAdView = holder.itemView as NativeAdView
                // The fragment receives ad events here, which is how onParticipated gets to
                // refresh the total reward.
                nativeAdView.addOnNativeAdEventListener(this@FeedTabCpsFragment)
            }
        }
    }

    /**
     * Builds a new CategoryAdapter each time it is called, including from refresh. Each configured
     * color resource replaces a theme default: selected text defaults to bz_text_overlay, default
     * text and selected background to the primary color, and the default background to the
     * lightest primary color.
     */
    private fun initCategoryAdapter(feedConfig: FeedConfig) {
        // requireContext would throw once the fragment is detached.
        if (!isAdded || context == null) {
            return
        }
        var filterTextSelectedColor: Int = requireContext().getColor(R.color.bz_text_overlay)
        if (null != feedConfig.getFilterTextSelectedColor()) {
            filterTextSelectedColor = requireContext().getColor(feedConfig.getFilterTextSelectedColor() as Int)
        }

        var filterTextDefaultColor: Int = ZenvitecTheme().getZenvitecColorPrimary(requireContext())
        if (null != feedConfig.getFilterTextDefaultColor()) {
            filterTextDefaultColor = requireContext().getColor(feedConfig.getFilterTextDefaultColor() as Int)
        }

        var filterBackgroundSelectedColor: Int = ZenvitecTheme().getZenvitecColorPrimary(requireContext())
        if (null != feedConfig.getFilterBackgroundSelectedColor()) {
            filterBackgroundSelectedColor = requireContext().getColor(feedConfig.getFilterBackgroundSelectedColor() as Int)
        }

        var filterBackgroundDefaultColor: Int = ZenvitecTheme().getZenvitecColorPrimaryLightest(requireContext())
        if (null != feedConfig.getFilterBackgroundDefaultColor()) {
            filterBackgroundDefaultColor = requireContext().getColor(feedConfig.getFilterBackgroundDefaultColor() as Int)
        }
        categoryAdapter = CategoryAdapter(requireContext(), filterTextSelectedColor, filterTextDefaultColor, filterBackgroundSelectedColor, filterBackgroundDefaultColor)
        // Replays the current categories, because an earlier delivery through setCategoryItems was
        // dropped while no adapter existed.
        val categoryList: List<String>? = viewModel?.categoryData?.value
        if (categoryList != null) {
            setCategoryItems(categoryList)
        }
        categoryAdapter!!.setOnCategoryChangedListener(object : OnCategoryChangedListener {
            override fun onCategoryChanged(category: FeedCategory) {
                val tag = category.getTag()
                // Re-selecting the current tag logs no event, but the view model is still told
                // about the change.
                if (tag != viewModel?.currentCategory) {
                    val attributes: MutableMap<String, String> = LinkedHashMap()
                    attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = tag.lowercase()
                    eventTracker?.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.SHOPPING_FILTER, attributes, sessionId)
                }
                viewModel?.onCategoryChanged(tag)
            }
        })
    }

    /**
     * An empty list, or no adapter yet, leaves the shown categories unchanged. Each string is
     * passed as both FeedCategory constructor arguments.
     */
    fun setCategoryItems(categories: List<String>) {
        if (categories.isEmpty()) {
            return
        }

        val adapter = categoryAdapter ?: return
        val categoryItems: MutableList<FeedCategory> = ArrayList<FeedCategory>(categories.size)
        for (category in categories) {
            categoryItems.add(FeedCategory(category, category))
        }
        adapter.setCategories(categoryItems)
    }

    fun hideErrorAndLoadingViews() {
        view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)?.visibility = View.GONE
        view?.findViewById<ProgressBar>(R.id.feedLoadingView)?.visibility = View.GONE
    }

    // The error view is only shown when there is nothing to display and an error is present
    fun updateErrorViewVisibility() {
        // The frame is visible only if the view model has no items and holds an error. For
        // example, with an error and items available, the frame stays GONE.
        val visibility = if (viewModel?.itemsAvailable() != true && viewModel?.error?.value != null) View.VISIBLE else View.GONE
        view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)?.visibility = visibility
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun bindViewModel() {
        if (config == null) {
            return
        }
        if (activity == null) {
            return
        }
        if (view == null) {
            return
        }
        if (viewModelFactory == null) {
            return
        }
        if (viewModel != null) {
            return
        }

        // The view model is scoped to the activity, so it survives view recreation and is shared
        // with anything else in that activity requesting FeedCpsViewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory!!)[FeedCpsViewModel::class.java]
        viewModel!!.feedListItems.observe(viewLifecycleOwner, CpsListObserver(this))
        viewModel!!.spotlightedAds.observe(viewLifecycleOwner, CpsAdsObserver(this))
        viewModel!!.error.observe(viewLifecycleOwner, CpsErrorObserver(this))
        viewModel!!.loading.observe(viewLifecycleOwner, CpsLoadingObserver(this))
        viewModel!!.categoryData.observe(viewLifecycleOwner, CpsCategoriesObserver(this))
        viewModel!!.loadIfSpaceAvailable.observe(viewLifecycleOwner, CpsLayoutObserver(this))

        if (!isAdded || config == null) return
        // The config builds two separate ad adapters: one for plain CPS rows and one wrapped by
        // the spotlight adapter.
        cpsAdsAdapter = config!!.buildCpsAdsAdapter()
        spotlightedAdsAdapter = SpotlightedAdsAdapter(config!!.buildCpsAdsAdapter(), object : SpotlightedAdsAdapter.UiRefresher {
            override fun onUiRefreshNeeded(position: Int) {
                val feedListView = requireView().findViewById<RecyclerView>(R.id.feedListView)
                // Posting defers notifyItemChanged until after the current pass, because
                // RecyclerView rejects adapter notifications while it is computing a layout.
                feedListView.post{
                    listAdapter.notifyItemChanged(position)
                }
            }
        }, object : SpotlightedAdsAdapter.TitleLayoutProvider {
            override fun getLayout(parent: ViewGroup): View {
                val layout: View = LayoutInflater.from(requireContext())
                        .inflate(R.layout.bz_view_feed_spotlighted_cps_title, parent, false)
                layout.findViewById<View>(R.id.lowestPriceMoreButton).setOnClickListener(LowestPriceClickListener(this@FeedTabCpsFragment))
                return layout
            }
        })
        // Spotlight ad events reach this fragment in the same way as events from CPS ad rows.
        spotlightedAdsAdapter!!.setOnNativeAdEventListener(this)
        initCategoryAdapter(config!!)
        if (isAdded && getContext() != null) {
            // The sort tab highlight uses the theme primary color unless the config names a color
            // resource.
            var tabSelectedColor = ZenvitecTheme().getZenvitecColorPrimary(requireContext())
            if (config!!.getTabSelectedColor() != null) {
                tabSelectedColor = requireContext().getColor(config!!.getTabSelectedColor()!!)
            }
            adSortingAdapter = AdSortingAdapter(requireContext(), tabSelectedColor)
            adSortingAdapter!!.setOnSortTypeSelectedListener(object : AdSortingAdapter.OnSortTypeSelectedListener {
                override fun onSortTypeSelected(sortType: AdSortingAdapter.SortType) {
                    // The view model is notified and the event is logged on every selection, even
                    // when the same sort type is chosen again.
                    viewModel?.onSortTypeSelected(sortType)
                    val attributes: MutableMap<String, String> = LinkedHashMap()
                    attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = sortType.name.lowercase()
                    eventTracker?.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.SHOPPING_SORT, attributes, sessionId)
                }
            })
        }
        // The error view is installed only when the layout has the frame. The frame is cleared
        // first, so it holds just one error view.
        if (activity != null && requireView().findViewById<FrameLayout?>(R.id.feedErrorViewFrame) != null) {
            errorViewHolder = config?.buildFeedErrorViewHolder() ?: DefaultFeedErrorViewHolder()
            requireView().findViewById<FrameLayout>(R.id.feedErrorViewFrame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.feedErrorViewFrame).addView(errorViewHolder!!.getErrorView(requireActivity()))
        }
        val feedListView = requireView().findViewById<RecyclerView>(R.id.feedListView)
        feedListView.adapter = listAdapter
        feedLayoutManager = FeedLinearLayoutManager(requireContext())
        feedListView.setLayoutManager(feedLayoutManager)
        // The divider decoration gets the layout manager, so it can look up item positions.
        feedListView.addItemDecoration(FeedDividerItemDecoration(config!!, feedLayoutManager as FeedLinearLayoutManager))
        feedListView.addItemDecoration(PrivacyPolicyItemDecoration())
        feedListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Auto-loading is checked only on real movement. When there is no layout manager,
                // position 0 is passed to shouldAutoLoad.
                if (dx != 0 || dy != 0) {
                    val lastVisibleItemPosition = feedLayoutManager?.findLastVisibleItemPosition() ?: 0
                    if (null != viewModel && viewModel!!.shouldAutoLoad(lastVisibleItemPosition)) {
                        viewModel!!.load(false)
                        eventTracker?.trackEvent(FeedEventTracker.EventType.FEED_SCROLL_DOWN, FeedEventTracker.EventName.TRIGGER_AUTO_LOADING, sessionId)
                    }
                }
                // The outer listener gets the offset and total range on every callback, including
                // zero-delta ones.
                if (scrollListener != null) {
                    scrollListener!!.onScroll(feedLayoutManager?.calculatedVerticalScrollOffset ?: 0, requireView().findViewById<RecyclerView>(R.id.feedListView).computeVerticalScrollRange())
                }
            }
        })
    }

    /**
     * If the activity or config is missing, nothing is stored, so a later onViewCreated cannot
     * bind either.
     */
    override fun init(feedConfig: FeedConfig?, feedScrollListener: FeedFragment.FeedScrollListener?, feedViewModelFactory: FeedViewModelFactory) {
        if (activity == null) {
            return
        }
        if (feedConfig == null) {
            return
        }
        viewModelFactory = feedViewModelFactory
        config = feedConfig
        eventTracker = FeedEventTracker(config!!.getUnitId())
        scrollListener = feedScrollListener
        bindViewModel()
    }

    /**
     * Forces the decorations to recompute their offsets after the app bar moves.
     */
    override fun notifyAppBarOffsetChanged() {
        val feedListView = view?.findViewById<RecyclerView>(R.id.feedListView)
        feedListView?.invalidateItemDecorations()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz_fragment_feed_ad_tab, container, false)
    }

    /**
     * Clearing the view model lets bindViewModel run again for a recreated view and attach fresh
     * observers.
     */
    override fun onDestroyView() {
        viewModel = null
        super.onDestroyView()
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        super.onParticipated(view, nativeAd)
        // After an ad participation, the view model recalculates the total reward shown in the
        // feed.
        viewModel?.updateTotalReward()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This covers the case where init ran before the view existed and so bound nothing.
        bindViewModel()
        if (scrollListener != null) {
            setFeedScrollListener(scrollListener!!)
        }
        // The container gets a null tag when the arguments lack that key.
        requireView().findViewById<FrameLayout>(R.id.tabContainer).tag = arguments?.getString("com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG")
    }

    /**
     * Rebuilds the category adapter so config colors and cached categories are applied again, then
     * forces a full reload.
     */
    override fun refresh() {
        if (config != null) {
            initCategoryAdapter(config!!)
        }
        viewModel?.load(true)
    }

    /**
     * This requires a created view, because requireView throws otherwise. Every call also resets
     * the list to the top.
     */
    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        scrollListener = feedScrollListener

        // Set up RecyclerView
        val feedListView = requireView().findViewById<RecyclerView>(R.id.feedListView)
        feedListView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        feedListView.setClipToPadding(false)

        // Scroll to top
        val layoutManager = feedListView.layoutManager
        layoutManager?.scrollToPosition(0)
    }

    companion object
}
