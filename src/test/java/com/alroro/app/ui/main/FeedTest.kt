/*
 * Drives the app from its web page into the reward-ad feed screen and checks that screen's header,
 * tabs, lists, error views and toolbar. openFeedFromThePage starts MainActivity against the stub
 * web and push servers, closes the first-run notice, and sends appBuzzFeed over the JavaScript
 * bridge. It then builds FeedActivity from the intent MainActivity started. Some tests swap the
 * static shopping and ad sources to force failures. stop() restores the saved sources, the user
 * profile and the base URL, because static state would otherwise carry into later tests.
 */
package com.alroro.app.ui.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import app.feed.toolbar.CustomFeedToolbarHolder
import app.util.AdUnitIds
import app.web.plugin.JsBridge
import com.alroro.app.R
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedActivity
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedEntryView
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabAdFragment
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.layout.MenuLayout
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Launch
import stubs.pushserver.PushServer
import stubs.webapi.WebApiServer
import java.time.Duration
import java.util.concurrent.Callable

/** Job 11: the page's appBuzzFeed command opens the reward-ad feed with its two tabs. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val web = WebApiServer.start(0)
    private val push = PushServer.start(0)
    /**
     * The library's default sources are captured when the test instance is made, so stop() can put
     * them back after a test replaces one.
     */
    private val defaultSource = FeedCpsViewModel.source
    private val defaultAdSource = FetchAdUseCase.source

    @After
    fun stop() {
        FeedCpsViewModel.source = defaultSource
        FetchAdUseCase.source = defaultAdSource
        BuzzAdBenefit.setUserProfile(null)
        System.clearProperty("alroro.baseUrl")
        web.stop()
        push.stop()
    }

    /** The page sends appBuzzFeed (after [first]); the feed screen MainActivity starts is opened. */
    private fun openFeedFromThePage(first: (JsBridge) -> Unit = {}): FeedActivity {
        // The base URL must be set before MainActivity is built.
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Launch.idle(Duration.ofMillis(300))
        // The first-run notice comes first; closing it goes on to the web home and its bridge.
        main.findViewById<TextView>(R.id.btnClose).performClick()
        Launch.idle(Duration.ofSeconds(3))
        val bridge = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("interface") as JsBridge
        // first runs before the feed command, which lets a test sign a member in through the
        // bridge beforehand.
        first(bridge)
        bridge.postMessage("1", "appBuzzFeed", "{}")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, started.component!!.className)
        // Robolectric only records the started intent, so the feed activity is built from that
        // intent explicitly and receives its extras.
        val feed = Robolectric.buildActivity(FeedActivity::class.java, started).setup().get()
        Launch.idle(Duration.ofMillis(200))
        return feed
    }

    private fun shoppingTab(feed: FeedActivity): FeedTabCpsFragment {
        val tabs = feed.feedFragment.tabLayout
        // Tab 1 is the shopping tab. Selecting it and idling lets the view pager settle there
        // before the fragment is looked up.
        tabs.getTabAt(1)!!.select()
        Launch.idle(Duration.ofMillis(200))
        assertEquals(1, feed.feedFragment.viewPager.currentItem)
        // single() requires exactly one shopping fragment to be attached.
        return feed.feedFragment.childFragmentManager.fragments.filterIsInstance<FeedTabCpsFragment>().single()
    }

    @Test
    fun appBuzzFeedOpensTheFeedWithItsTwoTabsAndTheShoppingList() {
        val feed = openFeedFromThePage()
        // The app's header, with its pop switch, heads the feed.
        val header = feed.feedFragment.firstHeaderLayout
        assertEquals(feed.getString(R.string.feed_header_title), header.findViewById<TextView>(R.id.text01).text.toString())
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.btnSwitch).visibility)
        val tabs = feed.feedFragment.tabLayout
        assertEquals(View.VISIBLE, tabs.visibility)
        // Tab titles are checked in order: index 0 is Ads and index 1 is Shopping.
        assertEquals(listOf("Ads", "Shopping"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = shoppingTab(feed).requireView().findViewById<RecyclerView>(R.id.feedListView)
        // The default shopping source yields two items.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun aFailingShoppingSourceShowsTheErrorView() {
        // A source that throws when called makes the shopping load fail.
        FeedCpsViewModel.source = Callable { throw IllegalStateException("offline") }
        val view = shoppingTab(openFeedFromThePage()).requireView()
        val errorFrame = view.findViewById<FrameLayout>(R.id.feedErrorViewFrame)
        assertEquals(View.VISIBLE, errorFrame.visibility)
        // The expected title is read through the fragment view's own context.
        assertEquals(feedString(view, R.string.bz_feed_error_view_title), errorFrame.findViewById<TextView>(R.id.feedErrorTitle).text.toString())
    }

    @Test
    fun theFeedShowsTheAppsToolbarWithTheInquiryItemAndItsCloseButtonClosesIt() {
        val feed = openFeedFromThePage()
        assertTrue(feed.toolbarHolder is CustomFeedToolbarHolder)
        val toolbar = feed.toolbarHolder.toolbar
        val inquiry = toolbar.children.filterIsInstance<MenuLayout>().single()
        assertEquals(View.VISIBLE, inquiry.findViewById<View>(R.id.menuIcon).visibility)
        // The close button finishes the feed activity.
        toolbar.findViewById<View>(R.id.close).performClick()
        assertTrue(feed.isFinishing)
    }

    private fun adTab(feed: FeedActivity) =
        feed.feedFragment.childFragmentManager.fragments.filterIsInstance<FeedTabAdFragment>().single().requireView()

    @Test
    fun theAdTabListsTheTwoMockAds() {
        val list = adTab(openFeedFromThePage()).findViewById<RecyclerView>(R.id.feedListView)
        assertEquals(2, list.adapter!!.itemCount)
        // Each row's first child is a text view, and the second row's text holds a line break.
        val rows = list.children.map { ((it as ViewGroup).getChildAt(0) as TextView).text.toString() }.toList()
        assertEquals(listOf("dsl test", "native2\nClick Me"), rows)
    }

    @Test
    fun aFailingAdLoadShowsTheAdTabsErrorView() {
        FetchAdUseCase.source = Callable { throw IllegalStateException("offline") }
        val view = adTab(openFeedFromThePage())
        // A failed ad load leaves the list empty and shows the error frame instead.
        assertEquals(0, view.findViewById<RecyclerView>(R.id.feedListView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.feedErrorViewFrame).visibility)
    }

    /** Without the app's header the feed has the library's: the feed's points in the member's unit. */
    @Test
    fun theLibrarysHeaderShowsThePointsWithTheirUnitOnceAMemberIsSignedIn() {
        BuzzAdBenefitBase.getInstance().config.feedHeaderViewAdapterClass = null
        // setAuthToken signs the member in before the feed opens, so the library's header has
        // points to show.
        val feed = openFeedFromThePage { it.postMessage("2", "setAuthToken", "{\"zenvitecUuid\":\"member-1\"}") }
        val header = feed.feedFragment.firstHeaderLayout.getChildAt(0) as TextView
        assertEquals("Earn up to 1 P in this feed", header.text.toString())
    }

    @Test
    fun tappingAFeedEntryViewOpensTheAppsFeed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A FeedEntryView placed in any activity opens the app's feed when tapped, passing the
        // unit id from AdUnitIds as an extra.
        val entry = FeedEntryView(activity)
        activity.setContentView(entry)
        entry.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, started.component!!.className)
        assertEquals(AdUnitIds.getFeedUnitId(activity), started.getStringExtra(FeedHandler.EXTRA_UNIT_ID))
    }

    private fun feedString(view: View, id: Int) = view.context.getString(id)
}
