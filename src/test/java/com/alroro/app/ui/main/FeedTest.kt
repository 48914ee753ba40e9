package com.alroro.app.ui.main

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.web.plugin.JsBridge
import com.alroro.app.R
import com.zenvitec.buzzad.benefit.presentation.feed.FeedActivity
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedTabCpsFragment
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val defaultSource = FeedCpsViewModel.source

    @After
    fun stop() {
        FeedCpsViewModel.source = defaultSource
        System.clearProperty("alroro.baseUrl")
        web.stop()
        push.stop()
    }

    /** The page sends appBuzzFeed; the feed screen MainActivity starts is opened. */
    private fun openFeedFromThePage(): FeedActivity {
        System.setProperty("alroro.baseUrl", web.baseUrl())
        Launch.pointPushAt(push.url())
        Launch.host()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Launch.idle(Duration.ofMillis(300))
        // The first-run notice comes first; closing it goes on to the web home and its bridge.
        main.findViewById<TextView>(R.id.btnClose).performClick()
        Launch.idle(Duration.ofSeconds(3))
        val bridge = shadowOf(main.findViewById<WebView>(R.id.webView)).getJavascriptInterface("interface") as JsBridge
        bridge.postMessage("1", "appBuzzFeed", "{}")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, started.component!!.className)
        val feed = Robolectric.buildActivity(FeedActivity::class.java, started).setup().get()
        Launch.idle(Duration.ofMillis(200))
        return feed
    }

    private fun shoppingTab(feed: FeedActivity): FeedTabCpsFragment {
        val tabs = feed.feedFragment.tabLayout
        tabs.getTabAt(1)!!.select()
        Launch.idle(Duration.ofMillis(200))
        assertEquals(1, feed.feedFragment.viewPager.currentItem)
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
        assertEquals(listOf("Ads", "Shopping"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val list = shoppingTab(feed).requireView().findViewById<RecyclerView>(R.id.feedListView)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun aFailingShoppingSourceShowsTheErrorView() {
        FeedCpsViewModel.source = Callable { throw IllegalStateException("offline") }
        val view = shoppingTab(openFeedFromThePage()).requireView()
        val errorFrame = view.findViewById<FrameLayout>(R.id.feedErrorViewFrame)
        assertEquals(View.VISIBLE, errorFrame.visibility)
        assertEquals(feedString(view, R.string.bz_feed_error_view_title), errorFrame.findViewById<TextView>(R.id.feedErrorTitle).text.toString())
    }

    private fun feedString(view: View, id: Int) = view.context.getString(id)
}
