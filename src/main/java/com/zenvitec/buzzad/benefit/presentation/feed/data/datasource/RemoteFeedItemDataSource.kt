/*
 * Loads feed items from the network: ads through an AdsLoader and, when enabled, articles through
 * a NativeArticleLoader, then merges them with a Blender into one list emitted by an RxJava
 * Single. A request whose revenue types are exactly CPS uses its own loader and blender and never
 * loads articles; every other request uses the default pair. Each listener callback stores its
 * result in local variables captured by the Single's create block and then calls handleResponse,
 * which emits once every expected source has reported. reset swaps in fresh loaders, and saving is
 * rejected.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.core.ad.AdType
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleLoader
import com.zenvitec.buzzad.benefit.presentation.common.CompatibilityChecker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.blender.Blender
import com.zenvitec.buzzad.benefit.presentation.feed.blender.CpsBlender
import com.zenvitec.buzzad.benefit.presentation.feed.blender.DefaultBlender
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single
import io.reactivex.SingleEmitter

class RemoteFeedItemDataSource(
    private val feedConfig: FeedConfig,
    private val defaultBlender: Blender,
    private val cpsBlender: Blender,
    private var adsLoader: AdsLoader,
    private var cpsAdsLoader: AdsLoader,
    private var articlesLoader: NativeArticleLoader
) : FeedItemDataSource {

    /**
     * Builds the default collaborators from the unit id; DefaultBlender gets that unit's benefit
     * settings. The CPS and default paths get two distinct AdsLoader instances.
     */
    constructor(feedConfig: FeedConfig, unitManager: UnitManager) : this(
            feedConfig,
            DefaultBlender(unitManager.getBenefitSettings(feedConfig.unitId)),
            CpsBlender(),
            AdsLoader(feedConfig.unitId),
            AdsLoader(feedConfig.unitId),
            NativeArticleLoader(feedConfig.unitId)
    )

    private val unitId = feedConfig.unitId

    /**
     * Always starts with NATIVE, SDK and SDK_BANNER_LARGE and appends optional types in a fixed
     * order; e.g. HTML enabled, video unavailable and image disabled gives [NATIVE, SDK,
     * SDK_BANNER_LARGE, HTML].
     */
    private fun getFeedAdTypes(config: FeedConfig): List<AdType> {
        return mutableListOf(AdType.NATIVE, AdType.SDK, AdType.SDK_BANNER_LARGE).apply {
            if (config.isHtmlTypeEnabled) {
                add(AdType.HTML)
            }

            // A new CompatibilityChecker is created on each call, so video support is checked
            // every time ad types are built.
            if (CompatibilityChecker().isVideoAvailable) {
                add(AdType.VAST)
            }

            if (config.isImageTypeEnabled) {
                add(AdType.IMAGE)
            }
        }
    }

    // Emits only once the ads and, when enabled, the articles have finished loading.
    // An ads error fails the result unless articles are enabled and loaded successfully.
    private fun handleResponse(
            emitter: SingleEmitter<List<FeedListItem>>,
            ads: List<Ad>?,
            articles: List<NativeArticle>?,
            adsError: AdError?,
            articlesError: AdError?,
            articlesEnabled: Boolean,
            blender: Blender
    ) {
        // Because && binds tighter than ||, this returns while articles are expected but neither
        // loaded nor failed, or while ads are neither loaded nor failed. E.g. ads arrive first
        // with articles enabled: nothing is emitted until the articles callback calls in again.
        if (articlesEnabled && articles == null && articlesError == null || ads == null && adsError == null) {
            return
        }

        // If ads fail but articles loaded, execution falls through and blends an empty ad list
        // with the articles; if both fail, only the ads error is reported.
        if (adsError != null && (!articlesEnabled || articlesError != null)) {
            // Skips emitting when the subscriber has already disposed.
            if (!emitter.isDisposed) {
                emitter.onError(adsError)
            }
            return
        }

        // orEmpty covers ads left null after an ads error and articles left null when articles are
        // disabled.
        val feedItems = blender.blend(feedConfig.unitId, ads.orEmpty(), articles.orEmpty())
        if (!emitter.isDisposed) {
            emitter.onSuccess(feedItems)
        }
    }

    override fun load(refresh: Boolean, revenueTypes: Array<AdRevenueType>?, cpsCategory: String?, loadArticles: Boolean): Single<List<FeedListItem>> {
        // Only an array holding exactly CPS takes this path; null, empty or mixed arrays such as
        // [CPS, another type] take the default path.
        if (revenueTypes != null && revenueTypes.size == 1 && revenueTypes[0] == AdRevenueType.CPS) {
            return Single.create<List<FeedListItem>> { emitter ->
                var ad: List<Ad>? = null
                var adError: AdError? = null

                cpsAdsLoader.load(object : AdsLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(ads: Collection<Ad>) {
                        // An empty result is turned into an EMPTY_RESPONSE error, so it goes
                        // through the error path instead of blending nothing.
                        if (ads.isEmpty()) {
                            onError(AdError(ApiException.ErrorType.EMPTY_RESPONSE))
                            return
                        }

                        ad = ads.toList()
                        handleResponse(emitter, ad, null, adError, null, false, cpsBlender)
                    }

                    override fun onError(exception: AdError) {
                        adError = exception
                        handleResponse(emitter, ad, null, adError, null, false, cpsBlender)
                    }
                }, AdRequestConfig.Builder()
                        .count(null)
                        .supportedTypes(getFeedAdTypes(feedConfig))
                        .refresh(refresh)
                        .cpsCategory(cpsCategory)
                        .revenueTypes(AdRevenueType.buildArrayString(AdRevenueType.CPS))
                        .build()
                )
            }
        } else {
            // A null revenueTypes gives a null string, which is passed to the request builder as
            // is.
            val adRevenueTypesString = revenueTypes?.let { AdRevenueType.buildArrayString(*it) }

            return Single.create<List<FeedListItem>> { emitter ->
                var ad: List<Ad>? = null
                var articles: List<NativeArticle>? = null
                var adError: AdError? = null
                var articlesError: AdError? = null

                // Articles load only when the feed config enables them and the caller asks for
                // them.
                val articlesEnabled = feedConfig.isArticlesEnabled && loadArticles

                adsLoader.load(object : AdsLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(ads: Collection<Ad>) {
                        // Reporting empty ads as an error lets the feed still succeed with
                        // articles alone when articles are enabled and loaded.
                        if (ads.isEmpty()) {
                            onError(AdError(ApiException.ErrorType.EMPTY_RESPONSE))
                            return
                        }

                        ad = ads.toList()
                        handleResponse(emitter, ad, articles, adError, articlesError, articlesEnabled, defaultBlender)
                    }

                    override fun onError(exception: AdError) {
                        adError = exception
                        handleResponse(emitter, ad, articles, adError, articlesError, articlesEnabled, defaultBlender)
                    }
                }, AdRequestConfig.Builder()
                        .count(null)
                        .supportedTypes(getFeedAdTypes(feedConfig))
                        .refresh(refresh)
                        .revenueTypes(adRevenueTypesString)
                        .build()
                )

                // When disabled, articles and articlesError stay null and handleResponse does not
                // wait for them.
                if (articlesEnabled) {
                    articlesLoader.loadArticles(object : NativeArticleLoader.OnArticlesLoadedListener {
                        override fun onLoadError(error: AdError) {
                            articlesError = error
                            handleResponse(emitter, ad, articles, adError, articlesError, articlesEnabled, defaultBlender)
                        }

                        override fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>) {
                            articles = nativeArticles.toList()
                            handleResponse(emitter, ad, articles, adError, articlesError, articlesEnabled, defaultBlender)
                        }
                    }, 30, feedConfig.articleCategories, refresh)
                }
            }
        }
    }

    /**
     * The create blocks read these fields when subscribed, so a Single subscribed after reset uses
     * the new loaders.
     */
    override fun reset() {
        adsLoader = AdsLoader(unitId)
        cpsAdsLoader = AdsLoader(unitId)
        articlesLoader = NativeArticleLoader(unitId)
    }

    @Throws(IllegalAccessException::class)
    override fun save(feedListItems: List<FeedListItem>) {
        // Always throws; this source only reads remote items.
        throw IllegalAccessException("Remote does not support saving items")
    }

    companion object
}
