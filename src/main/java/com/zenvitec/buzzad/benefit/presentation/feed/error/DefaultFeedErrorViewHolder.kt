/*
 * Builds the default feed error view by inflating a layout and filling its image, title and
 * description from three open hooks. A subclass can override one hook to change only that part.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.presentation.feed.R

open class DefaultFeedErrorViewHolder : FeedErrorViewHolder() {
    /**
     * Inflates a new view on every call and never returns null, despite the nullable return type.
     */
    override fun getErrorView(activity: Activity): View? {
        // Inflated with no parent and left unattached, so the caller decides where it goes.
        val view: View = activity.layoutInflater
            .inflate(R.layout.bz_view_feed_error, null, false)
        val errorImageView: ImageView = view.findViewById(R.id.feedErrorImageView)
        val errorTitle: TextView = view.findViewById(R.id.feedErrorTitle)
        val errorDescription: TextView = view.findViewById(R.id.feedErrorDescription)
        errorImageView.setImageResource(getDefaultErrorImageResourceId())
        errorTitle.text = getDefaultErrorTitleText(activity)
        errorDescription.text = getDefaultErrorDescriptionText(activity)
        return view
    }

    open fun getDefaultErrorImageResourceId(): Int {
        return R.drawable.bz_ic_feed_empty_image
    }

    open fun getDefaultErrorTitleText(context: Context): String {
        return context.getString(R.string.bz_feed_error_view_title)
    }

    open fun getDefaultErrorDescriptionText(context: Context): String {
        return context.getString(R.string.bz_feed_error_view_description)
    }
}
