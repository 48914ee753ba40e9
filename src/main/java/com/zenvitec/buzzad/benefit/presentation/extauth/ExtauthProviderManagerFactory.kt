package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context
import e.q.g_2

/**
 * Builds an ExtauthProviderManager for the given context and lifecycle.
 */
interface ExtauthProviderManagerFactory {
    fun getProviderManager(
        context: Context,
        lifecycle: g_2
    ): ExtauthProviderManager
}
