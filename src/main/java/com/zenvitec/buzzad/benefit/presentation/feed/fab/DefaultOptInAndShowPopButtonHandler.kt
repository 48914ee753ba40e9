/*
 * Default opt-in button handler: it takes the label from string resources, and a click runs the
 * command stored by init with the stored unit id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View

import com.zenvitec.buzzad.benefit.presentation.feed.R

class DefaultOptInAndShowPopButtonHandler : OptInAndShowPopButtonHandler() {
    private lateinit var feedUnitId: String
    private lateinit var optInAndShowPopCommand: OptInAndShowCommand
    override fun getOptInAndShowPopButtonText(context: Context): String {
        return context.resources.getString(R.string.bz_pop_opt_in_pop_button_text)
    }

    /**
     * Must be called before any click, or the lateinit fields throw
     * UninitializedPropertyAccessException.
     */
    override fun init(feedUnitId: String, optInAndShowPopCommand: OptInAndShowCommand) {
        this.feedUnitId = feedUnitId
        this.optInAndShowPopCommand = optInAndShowPopCommand
    }

    override fun onOptInAndShowPopButtonClick(view: View) {
        optInAndShowPopCommand.execute(view.context, feedUnitId)
    }
}
