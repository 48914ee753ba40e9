package com.alroro.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppHolder
import app.api.ApiService
import app.di.AppComponent
import app.feed.toolbar.CustomFeedToolbarHolder
import app.feed.toolbar.FeedHeaderAdapter
import app.util.AdUnitIds
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import app.di.AppModule
import app.di.AppModule2
import app.di.ApplicationModule
import app.di.NetworkModule
import app.guide.PopupCallback
import app.membership.LockRefreshConsumer
import app.membership.UndeliverableErrorHandler
import app.message.AccountStatusChecker
import app.message.BuzzPopupPrefs
import app.message.WidgetInfoResponseMapper
import com.alroro.app.api.protocol.response.WidgetInfoResponse
import com.alroro.app.vo.Resource
import com.alroro.app.vo.Status
import com.minolio.android.mvvm.MVVMApplication
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The app process: builds the dependency graph, keeps the app-wide state the screens share, and
 * tells the launcher screen when the app goes to and comes back from the background.
 */
class AlroRoApplication : MVVMApplication(), HasAndroidInjector, LifecycleObserver {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var appInfoRepositoryProvider: Provider<AccountStatusChecker>
    lateinit var userRepositoryProvider: Provider<BuzzPopupPrefs>

    val userRepository: BuzzPopupPrefs
        get() = userRepositoryProvider.get()

    /** Set when the app went to the background, so the lock screen shows on return. */
    var resumedFromBackground = false
    @JvmField var popLifecycleHandler: PopupCallback? = null
    var widgetInfoCallback: ((Boolean) -> Unit)? = null
    var buzzAdPop: BuzzAdPop? = null
    var initialized = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppHolder.application = this
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler.INSTANCE)
        AppComponent(ApplicationModule(), AppModule2(), AppModule(), NetworkModule(), this, emptyMap())
            .inject(this)
        BuzzAdBenefit.init(this)
        buzzAdPop = BuzzAdPop()
        // The reward-ad feed shows the app's header (its pop switch) and toolbar (its close button);
        // feed entry views open the app's feed unit.
        val adConfig = BuzzAdBenefitBase.getInstance().config
        adConfig.feedHeaderViewAdapterClass = FeedHeaderAdapter::class.java
        adConfig.feedToolbarHolderClass = CustomFeedToolbarHolder::class.java
        adConfig.feedConfig = adConfig.getUnitConfig(AdUnitIds.getFeedUnitId(this), FeedConfig::class.java)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        resumedFromBackground = true
        popLifecycleHandler?.appBackground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        popLifecycleHandler?.appForeground()
    }

    /** Fetches the member's widget data: success with the response, or failure with what came back. */
    fun loadWidgetInfo2(callback: (Boolean, WidgetInfoResponse?) -> Unit) {
        val checker = appInfoRepositoryProvider.get()
        val service: ApiService = checker.service
        service.fetchWidgetInfo(checker.preference.getAuthToken2(), checker.preference.getMberNo())
            .subscribeOn(Schedulers.io())
            .map(WidgetInfoResponseMapper.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val resource = it as Resource<WidgetInfoResponse>
                callback(resource.status == Status.SUCCESS, resource.data)
            }, { callback(false, null) })
    }

    companion object {
        private lateinit var instance: AlroRoApplication

        @JvmStatic
        fun getInstance(): AlroRoApplication = instance
    }
}
