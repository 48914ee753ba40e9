/*
 * Contract for binding to a lifecycle, reporting login state and requesting a point-history
 * message for an ad's view.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.view.View
import com.zenvitec.buzzad.benefit.core.models.Ad
import androidx.lifecycle.Lifecycle

interface ExtauthProviderManager {
    fun setLifecycle(lifecycle: Lifecycle)

    fun isLoggedIn(): Boolean

    fun requestPointHistoryMessage(view: View, ad: Ad)
}
