/*
 * Shows the settings screen with a SettingsViewModel from the injected provider. It paints the
 * navigation bar white and wires the app-lock row to open LockSettingsActivity.
 */
package com.alroro.app.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.settings.SettingsViewModel
import javax.inject.Inject
import javax.inject.Provider

class SettingsActivity : InjectableBindingActivity<ViewModel, ViewDataBinding>() {
    @Inject lateinit var provider: Provider<SettingsViewModel>

    override val layoutId: Int
        get() = R.layout.activity_settings

    override fun createViewModel(): ViewModel {
        return provider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(android.R.color.white)
        // The app-lock row (its on/off icon and arrow) leads to the lock settings.
        (findViewById<View>(R.id.tv_app_lock_settings).parent as View).setOnClickListener {
            startActivity(Intent(this, LockSettingsActivity::class.java))
        }
    }
}
