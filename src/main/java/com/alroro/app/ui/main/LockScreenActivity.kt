/*
 * Shows the lock screen with a LockScreenViewModel from the injected provider and paints the
 * navigation bar white. Back hands result code 1000 to the caller and then closes the screen.
 */
package com.alroro.app.ui.main

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.main.LockScreenViewModel
import javax.inject.Inject
import javax.inject.Provider

class LockScreenActivity : InjectableBindingActivity<ViewModel, ViewDataBinding>() {
    @Inject
    lateinit var provider: Provider<LockScreenViewModel>

    override val layoutId: Int
        get() = R.layout.activity_lock_screen

    override fun createViewModel(): ViewModel {
        return provider.get()
    }

    override fun onBackPressed() {
        // This is set before finish() so the caller receives this code instead of the default
        // cancelled result.
        setResult(1000)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(android.R.color.white)
    }
}
