/*
 * Drives one RecyclerView ListAdapter that shows a mixed feed by handing each item kind to a
 * specialised sub-adapter (articles, native ads, SDK ads, SDK banners, categories) or to an inline
 * holder (privacy banner, HTML ad). View types are FeedListItem.ViewType ordinals:
 * onCreateViewHolder picks a sub-adapter by ordinal and onBindViewHolder picks by item subclass,
 * so the two must stay in step. Before each bind, the manager's sessionId and launcher are pushed
 * into the sub-adapter doing the work. The category adapter is built in init and rebuilt by
 * refresh, coloured from config with theme fallbacks, and it forwards category changes to the view
 * model and the listener. FeedAdViewModel supplies SDK renderers, banner providers and load-state
 * callbacks.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.HtmlAdView
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkBannerAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryType
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategory
import com.zenvitec.buzzad.benefit.presentation.feed.category.OnCategoryChangedListener
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * The sub-adapters are shared by every holder of their kind, so per-bind values such as sessionId
 * and launcher are set on them just before each delegated bind.
 */
internal class FeedAdapterManager(
    context: Context,
    private var sessionId: String?,
    config: FeedConfig,
    private val viewModel: FeedAdViewModel,
    nativeAdEventListener: NativeAdView.OnNativeAdEventListener,
    private val categoryEventListener: CategoryEventListener
) {
    /**
     * Public and reassignable; the list adapter reads this property on each create and bind, so a
     * replacement is used from the next call on.
     */
    var sdkAdsAdapter = SdkAdsAdapter()
    var sdkBannerAdsAdapter = SdkBannerAdsAdapter()
    /**
     * A launcher given in config wins; otherwise the global BuzzAdBenefitBase instance's launcher
     * is used.
     */
    private var launcher: Launcher = config.launcher ?: BuzzAdBenefitBase.instance.launcher
    /**
     * Built once from config; refresh does not rebuild this or the articles adapter.
     */
    val adsAdapter: AdsAdapter<*> = config.buildAdsAdapter()
    val articlesAdapter: ArticlesAdapter<*> = config.buildArticlesAdapter()
    /**
     * Must be declared with its null initializer above the init block: property initializers and
     * init run in source order, so a declaration placed below init would overwrite the adapter
     * that setupCategories just built.
     */
    var categoryAdapter: CategoryAdapter? = null

    init {
        setupCategories(context, config)
    }

    /**
     * Rebuilds only the category adapter, picking up new filter colours and the view model's
     * current category list.
     */
    fun refresh(context: Context, config: FeedConfig) {
        setupCategories(context, config)
    }

    val listAdapter: ListAdapter<FeedListItem, RecyclerView.ViewHolder> =
        object :
            ListAdapter<FeedListItem, RecyclerView.ViewHolder>(
                object : DiffUtil.ItemCallback<FeedListItem>() {
                    // Items count as the same only when they are equal, so a changed item is
                    // treated as a removal plus an insertion, not an update.
                    override fun areItemsTheSame(
                        oldItem: FeedListItem,
                        newItem: FeedListItem
                    ): Boolean {
                        return oldItem == newItem
                    }

                    // Reached only for pairs that areItemsTheSame found equal. For AdHolder,
                    // Article and Filter pairs the id or category check then returns true and no
                    // rebind happens. Any other equal pair, such as two SdkAd items, returns false
                    // and is rebound on every list submit.
                    override fun areContentsTheSame(
                        oldItem: FeedListItem,
                        newItem: FeedListItem
                    ): Boolean {
                        return ((oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder) &&
                            oldItem.ad.id == newItem.ad.id) ||
                            ((oldItem is FeedListItem.Article && newItem is FeedListItem.Article) &&
                                (oldItem.nativeArticle.id == newItem.nativeArticle.id)) ||
                            ((oldItem is FeedListItem.Filter && newItem is FeedListItem.Filter) &&
                                (oldItem.categories == newItem.categories))
                    }
                }
            ) {

            // The returned value must be one of the ordinals matched in onCreateViewHolder, or the
            // holder falls through to adsAdapter.
            override fun getItemViewType(position: Int): Int = getItem(position).viewType

            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                val adItem = getItem(position)

                when (adItem) {
                    is FeedListItem.Article -> {
                        articlesAdapter.sessionId = sessionId
                        articlesAdapter.launcher = launcher
                        articlesAdapter.onBindViewHolder(
                            holder as ArticlesAdapter.ArticleViewHolder,
                            adItem.nativeArticle
                        )
                    }
                    is FeedListItem.SdkAd -> {
                        val nativeAd = adItem.nativeAd
                        // An SDK ad is bound only after the view model has tried to load it.
                        // Otherwise this call only triggers loadSdkAds and leaves the holder as
                        // created.
                        if (viewModel.isLoadAttemptedSdkAd(nativeAd)) {
                            sdkAdsAdapter.sessionId = sessionId
                            sdkAdsAdapter.launcher = launcher
                            sdkAdsAdapter.onBindViewHolder(
                                holder,
                                viewModel.getSdkRenderer(nativeAd),
                                nativeAd
                            )
                        } else {
                            viewModel.loadSdkAds()
                        }
                    }
                    is FeedListItem.SdkBanner -> {
                        val nativeAd = adItem.nativeAd
                        // With no provider, the listener is null too, so banner failures for that
                        // item never reach onBannerError.
                        val bannerProvider: SdkBannerProvider? = viewModel.getBannerProvider(adItem)
                        val requestListener: SdkBannerAdsAdapter.SdkBannerRequestListener? =
                            when (bannerProvider) {
                                null -> null
                                else -> object : SdkBannerAdsAdapter.SdkBannerRequestListener {
                                    override fun onSuccess() {
                                        // do nothing
                                    }

                                    override fun onError() {
                                        // Reports this specific list item so the view model can
                                        // act on the failed banner.
                                        viewModel.onBannerError(adItem)
                                    }
                                }
                            }

                        sdkBannerAdsAdapter.sessionId = sessionId
                        sdkBannerAdsAdapter.launcher = launcher
                        sdkBannerAdsAdapter.onBindViewHolder(
                            holder as SdkBannerAdsAdapter.ViewHolder,
                            nativeAd,
                            bannerProvider,
                            requestListener
                        )
                    }
                    is FeedListItem.Filter -> {
                        // Binding is skipped silently if no category adapter exists.
                        categoryAdapter?.let { it.onBindViewHolder(holder, position) }
                    }
                    is FeedListItem.PrivacyPolicy -> {
                        // do nothing
                    }
                    is FeedListItem.HtmlAd -> {
                        // Requires the bzv_view_html_view layout to hold a view with id htmlView
                        // that is an HtmlAdView; any other type fails this cast.
                        val htmlAdView = holder.itemView.findViewById<View>(R.id.htmlView) as HtmlAdView
                        htmlAdView.sessionId = sessionId
                        htmlAdView.launcher = launcher

                        // The row stays hidden until the HTML loads. Both load callbacks below
                        // call onHtmlLoadFinished, so each onHtmlLoading here is paired with one
                        // finish whether the load succeeds or fails.
                        holder.itemView.visibility = View.GONE
                        viewModel.onHtmlLoading()
                        htmlAdView.setOnHtmlAdEventListener(
                            object : HtmlAdView.HtmlAdEventListener {
                                override fun onHtmlLoaded() {
                                    holder.itemView.visibility = View.VISIBLE
                                    viewModel.onHtmlLoadFinished()
                                }

                                override fun onHtmlLoadFailed(throwable: Throwable) {
                                    holder.itemView.visibility = View.GONE
                                    viewModel.onHtmlLoadFinished()
                                }

                                override fun onImpressed() {
                                    // do nothing
                                }

                                override fun onClicked() {
                                    // do nothing
                                }
                            }
                        )
                        // Called after the listener is attached so that the load outcome reaches
                        // it.
                        htmlAdView.show(adItem.ad)
                    }
                    is FeedListItem.NativeAdHolder -> {
                        adsAdapter.sessionId = sessionId
                        adsAdapter.launcher = launcher
                        // The cast requires the holder's root view to be a NativeAdView; the
                        // feed-level listener from the constructor is added on each bind of this
                        // holder.
                        adsAdapter.onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, adItem.nativeAd)
                        (holder.itemView as NativeAdView)
                            .addOnNativeAdEventListener(nativeAdEventListener)
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // Any view type not matched below, including ones not named here, is created by
                // adsAdapter.
                return when (viewType) {
                    FeedListItem.ViewType.ARTICLE.ordinal -> {
                        articlesAdapter.onCreateViewHolder(parent, viewType)
                    }
                    FeedListItem.ViewType.SDK_AD.ordinal -> {
                        sdkAdsAdapter.onCreateViewHolder(parent, viewType)
                    }
                    FeedListItem.ViewType.SDK_BANNER.ordinal -> {
                        sdkBannerAdsAdapter.onCreateViewHolder(parent, viewType)
                    }
                    FeedListItem.ViewType.FILTER.ordinal -> {
                        // FILTER holders need a category adapter; init always sets one, so this
                        // throws only if categoryAdapter was set to null from outside.
                        categoryAdapter?.onCreateViewHolder(parent, viewType)
                            ?: throw NullPointerException()
                    }
                    FeedListItem.ViewType.PRIVACY_POLICY.ordinal -> {
                        // The privacy banner is created here, and onBindViewHolder does nothing
                        // for it.
                        object : RecyclerView.ViewHolder(
                            FeedPrivacyPolicyBanner(parent.context)
                        ) {}
                    }
                    FeedListItem.ViewType.HTML_AD.ordinal -> {
                        object : RecyclerView.ViewHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.bzv_view_html_view, parent, false)
                        ) {}
                    }
                    else -> {
                        adsAdapter.onCreateViewHolder(parent, viewType)
                    }
                }
            }

            // The banner adapter sees the detach before the default ListAdapter handling runs.
            override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
                sdkBannerAdsAdapter.onDetachedFromRecyclerView(recyclerView)
                super.onDetachedFromRecyclerView(recyclerView)
            }

            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
                // Banner holders are recycled only by the banner adapter, and super is not called
                // for them. For other holders, onDestroy runs only when the holder's root view is
                // itself an HtmlAdView.
                if (holder is SdkBannerAdsAdapter.ViewHolder) {
                    sdkBannerAdsAdapter.onViewRecycled(holder)
                } else {
                    if (holder.itemView is HtmlAdView) {
                        (holder.itemView as HtmlAdView).onDestroy()
                    }
                    super.onViewRecycled(holder)
                }
            }
        }

    private fun setupCategories(
        context: Context,
        config: FeedConfig
    ) {
        // Each of the four colours starts from a resource or theme default and is replaced when
        // config supplies a colour resource id. For example, a null filterTextSelectedColor keeps
        // bz_text_overlay, while a set id is resolved through context.getColor.
        val theme = ZenvitecTheme()
        var categoryTextSelectedColor = context.getColor(R.color.bz_text_overlay)
        config.filterTextSelectedColor?.let {
            categoryTextSelectedColor = context.getColor(it)
        }
        var categoryTextDefaultColor = theme.getZenvitecColorPrimary(context)
        config.filterTextDefaultColor?.let {
            categoryTextDefaultColor = context.getColor(it)
        }
        var categoryBackgroundSelectedColor = theme.getZenvitecColorPrimary(context)
        config.filterBackgroundSelectedColor?.let {
            categoryBackgroundSelectedColor = context.getColor(it)
        }
        var categoryBackgroundDefaultColor = theme.getZenvitecColorPrimaryLightest(context)
        config.filterBackgroundDefaultColor?.let {
            categoryBackgroundDefaultColor = context.getColor(it)
        }

        // A new adapter on every call. Each category keeps its enum name as the tag, which the
        // change listener maps back to a CategoryType, and takes its localized string as the
        // label.
        categoryAdapter =
            CategoryAdapter(
                context,
                categoryTextSelectedColor,
                categoryTextDefaultColor,
                categoryBackgroundSelectedColor,
                categoryBackgroundDefaultColor
            ).also {
                it.categories = viewModel.categoryList.map { category ->
                    FeedCategory(
                        category.name,
                        context.getString(category.resourceId)
                    )
                }
            }
        categoryAdapter?.setOnCategoryChangedListener(object : OnCategoryChangedListener {
            override fun onCategoryChanged(category: FeedCategory) {
                // A tag that matches no CategoryType name throws here.
                val categoryType = CategoryType.getCategoryTypeFromName(category.tag)
                    ?: throw NullPointerException()
                // The comparison runs before onCategoryChanged updates currentCategory, so the
                // listener hears only real switches. The view model is still told on reselection
                // of the current category.
                if (categoryType != viewModel.currentCategory) {
                    categoryEventListener.onClicked(category)
                }
                viewModel.onCategoryChanged(categoryType)
            }
        })
    }

    /**
     * Called only when the user picks a category different from the view model's current one.
     */
    interface CategoryEventListener {
        fun onClicked(category: FeedCategory)
    }
}
