/*
 * Produces an ExtauthProviderManager for a given context and lifecycle; each implementation
 * decides which manager it returns.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context
import androidx.lifecycle.Lifecycle

interface ExtauthProviderManagerFactory {
    fun getProviderManager(
        context: Context,
        lifecycle: Lifecycle
    ): ExtauthProviderManager
}
