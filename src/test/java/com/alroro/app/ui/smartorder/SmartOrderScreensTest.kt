/*
 * Opens the order-history and store-selection screens directly by class, with no intent, and
 * checks what they show and how their tabs and header icons respond. The two helpers walk the view
 * tree and collect text only from visible views, skipping the whole subtree under any view that is
 * not VISIBLE. Checks of shown text therefore ignore hidden empty views and hidden rows.
 * Main-looper work is run with idleMainLooper after setup and after each tab change; no server is
 * started here.
 */
package com.alroro.app.ui.smartorder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.OrderHistoryBinding2
import app.databinding.OrderStoreSelectionBinding
import com.alroro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.Launch

/** Jobs 22 and 23: the smart-order screens, started by their class as the manifest declares them. */
@RunWith(RobolectricTestRunner::class)
class SmartOrderScreensTest {

    private fun shownTextViews(view: View): List<TextView> = when {
        // This check comes before the type tests, so a hidden group hides everything under it,
        // INVISIBLE as well as GONE.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTextViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownTexts(view: View): List<String> = shownTextViews(view).map { it.text.toString() }

    @Test
    fun orderHistoryShowsItsTabsAndTheEmptyView() {
        val activity = Robolectric.buildActivity(OrderHistoryActivity::class.java).setup().get()
        val binding = activity.binding as OrderHistoryBinding2
        ShadowLooper.idleMainLooper()
        assertTrue(shownTexts(binding.root).contains(activity.getString(R.string.there_is_no_order_history)))
        assertEquals(View.GONE, binding.orderList.visibility)
        // The period tabs share their row.
        listOf(binding.dateText, binding.nameText, binding.priceText, binding.totalText).forEach { Launch.assertOnScreen(it) }

        // Selecting one tab clears the tab selected before it, so only one is selected at a time.
        binding.nameText.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(binding.nameText.isSelected)
        assertFalse(binding.dateText.isSelected)
        binding.totalText.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(binding.totalText.isSelected)
        assertFalse(binding.nameText.isSelected)
    }

    @Test
    fun orderHistoryGuideOpensTheGuideAndBackCloses() {
        val activity = Robolectric.buildActivity(OrderHistoryActivity::class.java).setup().get()
        val binding = activity.binding as OrderHistoryBinding2
        // One header icon opens a dialog, and the back icon finishes the screen.
        binding.shareImage.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        binding.backImage.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storeSelectionShowsTwoTabsAndSwitches() {
        val activity = Robolectric.buildActivity(OrderStoreSelectionActivity::class.java).setup().get()
        val binding = activity.binding as OrderStoreSelectionBinding
        ShadowLooper.idleMainLooper()
        val tabs = binding.mTabLayout
        assertEquals(listOf(activity.getString(R.string.nearest_store), activity.getString(R.string.my_interest_store)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, binding.mPager.currentItem)
        // Both store lists are empty: each page shows its empty text.
        val texts = shownTexts(binding.mPager)
        assertTrue(texts.contains(activity.getString(R.string.unable_to_find_the_nearest_store)))
        assertTrue(texts.contains(activity.getString(R.string.no_stores_of_interest_registered)))
        // On each page the four sort tabs share their row.
        val sorts = listOf(R.string.sort_distance, R.string.sort_name, R.string.sort_popular, R.string.sort_recent).map(activity::getString)
        // Both pages are children of the pager at once, so each is checked in the loop.
        assertEquals(2, binding.mPager.childCount)
        for (page in (0 until binding.mPager.childCount).map(binding.mPager::getChildAt)) {
            val sortTabs = shownTextViews(page).filter { it.text.toString() in sorts }
            // The comparison is of lists, so the shown sort labels must appear in exactly this
            // order, once each.
            assertEquals(sorts, sortTabs.map { it.text.toString() })
            sortTabs.forEach { Launch.assertOnScreen(it, page) }
        }
        // Selecting the second tab must move the pager to page 1.
        tabs.getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        assertEquals(1, binding.mPager.currentItem)
    }

    @Test
    fun storeSelectionConfirmAndBackClose() {
        val activity = Robolectric.buildActivity(OrderStoreSelectionActivity::class.java).setup().get()
        val binding = activity.binding as OrderStoreSelectionBinding
        binding.mIconTwo.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        binding.mIconThree.performClick()
        assertTrue(activity.isFinishing)
    }
}
