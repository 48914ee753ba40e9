/*
 * Fills the ad library's pop utility area with a custom layout. Tapping its main layout closes the
 * hosting Activity, if the context is one, and then calls openExternalUrl with the same context.
 */
package com.alroro.app.ui.buzzad

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler
import com.alroro.app.R
import app.membership.openExternalUrl
import app.util.AppLog

class CustomPopUtilityLayoutHandler(val context: Context?): PopUtilityLayoutHandler(context){

    //Pop utillity 영역의 뷰를 삽입한다.
    override fun onLayoutCreated(container: ViewGroup?) {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching; the view is added to the container by hand below, and
        // nothing is added if the container is null.
        val view = layoutInflater.inflate(R.layout.custom_bz_view_pop_utility_layout, container, false)
        view.findViewById<LinearLayout>(R.id.layoutMain).setOnClickListener {
            AppLog.logger.debug("aaa", "CustomPopUtility  click acme icon")
            // finish() only schedules teardown, so the context can still be used for the call that
            // follows.
            if(context is Activity){
                (context as Activity).finish()
            }
            openExternalUrl(context, "")
        }
        container?.addView(view)
    }
}
