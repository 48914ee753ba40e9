/*
 * Plugs the pop opt-in into the feed's OptInAndShowCommand. execute launches the opt-in sheet for
 * a feed unit, and isEnabled is true only when the pop is already opted in and overlay permission
 * is held.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand

class OptInAndShowPopCommand(private val dataStore: DataStore, private val context: Context) :
    OptInAndShowCommand {
    override fun execute(context: Context, feedUnitId: String) {
        context.startActivity(
            OptInAndShowPopActivity.getIntent(
                context,
                feedUnitId
            )
        )
    }

    override fun isEnabled(): Boolean {
        return BuzzAdPopOptInManager(dataStore).isPopEnabledAndHasPermission(context)
    }
}
