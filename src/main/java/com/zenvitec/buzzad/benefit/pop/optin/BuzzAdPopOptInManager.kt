/*
 * Stores whether the user opted into the pop as a boolean under one DataStore key. A missing value
 * reads as false, so the pop counts as off until enablePop is called.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop

class BuzzAdPopOptInManager(private val dataStore: DataStore) {

    fun disablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, false)
    }

    fun enablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, true)
    }

    fun isPopEnabled(): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false
    }

    /**
     * False while the key is unset. Otherwise true only when the stored value is true and overlay
     * permission is held.
     */
    fun isPopEnabledAndHasPermission(context: Context): Boolean {
        return if (dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) != null) {
            dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) == true && BuzzAdPop.hasPermission(
                context
            )
        } else {
            false
        }
    }

    companion object {
        const val PREF_KEY_ENABLED_POP = "enabled-pop"
    }
}
