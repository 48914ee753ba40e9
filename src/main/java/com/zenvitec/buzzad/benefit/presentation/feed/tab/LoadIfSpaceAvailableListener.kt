/*
 * As a global layout listener, it waits until the list adapter's count matches the view model's
 * item list. It then unregisters itself and clears the fragment's reference to it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.view.ViewTreeObserver
import app.feed.tab.CpsLayoutObserver
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.R

// Once every item is laid out, loads more if the last item is already visible
class LoadIfSpaceAvailableListener(private val observer: CpsLayoutObserver) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val fragment: FeedTabCpsFragment = observer.fragment
        if (fragment.listAdapter.getItemCount() == (fragment.viewModel?.feedListItems?.value?.size ?: 0)) {
            val feedListView = fragment.requireView().findViewById<RecyclerView>(R.id.feedListView)
            feedListView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            fragment.globalLayoutListener = null
            // For example, with 10 rows and the last visible index at 9, 9 >= 9, so another page
            // loads.
            if ((fragment.feedLayoutManager?.findLastVisibleItemPosition() ?: 0) >= fragment.listAdapter.getItemCount() - 1) {
                fragment.viewModel?.load(false)
            }
        }
    }
}
