/*
 * A TabLayout that gives each added tab a custom view holding a NoToSansTextView, and keeps that
 * text's selected state in step with the chosen tab. addTab builds the view before delegating.
 * selectTab marks the text of every tab before the superclass changes the selection.
 */
package com.alroro.app.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout
import com.alroro.app.R

/**
 * CustomTextTabLayout
 *
 * 설명 : NotoSans 폰트 타입을 지원하는 tabLayout
 *
 */
class CustomTextTabLayout @JvmOverloads constructor(context : Context, attributes : AttributeSet?) : TabLayout(context, attributes) {

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        // Inflated with no parent; the tab supplies the parent once the view is set as its
        // customView.
        val view = inflate(context, R.layout.custom_text_tab, null) as RelativeLayout
        val textView = view.findViewById<NoToSansTextView>(R.id.tabText)
        textView.text = tab.text

        tab.customView = view

        super.addTab(tab, position, setSelected)
    }

    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        // A null tab skips the loop and leaves all texts unchanged, but is still passed to super.
        tab?.let {
            val count = tabCount
            for (i in 0 until count) {
                val cacheTab = getTabAt(i)
                cacheTab?.let {
                    // Compared by reference, so only the tab being selected gets true. For
                    // example, with three tabs and index 1 chosen, tabs 0 and 2 are cleared.
                    val isTabSelected = it == tab

                    // Tabs that have no custom view are skipped.
                    if (it.customView != null) {
                        val textView = it.customView!!.findViewById<NoToSansTextView>(R.id.tabText)
                        textView.isSelected = isTabSelected
                    }
                }
            }
        }

        super.selectTab(tab, updateIndicator)
    }
}
