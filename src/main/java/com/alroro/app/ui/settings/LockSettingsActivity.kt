/*
 * Shows the app-lock settings with a LockSettingsViewModel from the injected provider. Once the
 * base onCreate has inflated the binding, it asks the navigator for the device's biometric status.
 */
package com.alroro.app.ui.settings

import android.os.Bundle
import android.view.View
import app.databinding.LockSettingsBindingBase
import app.membership.state.BiometricResult
import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.settings.LockSettingsViewModel
import javax.inject.Inject
import javax.inject.Provider

class LockSettingsActivity() : InjectableBindingActivity<ViewModel, ViewDataBinding>() {
    @Inject
    lateinit var provider: Provider<LockSettingsViewModel>

    override fun createViewModel(): ViewModel {
        return provider.get()
    }

    override val layoutId: Int
        get() = R.layout.activity_lock_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide biometric settings when the device has no usable biometric hardware
        val result = navigator.checkBiometric()
        // Only these two hardware errors hide the section; any other result, including other
        // errors, leaves it visible. The cast requires the layout's binding to be a
        // LockSettingsBindingBase.
        if(result == BiometricResult.ERROR_HW_UNAVAILABLE || result == BiometricResult.ERROR_NO_HARDWARE){
            (binding as LockSettingsBindingBase).rootLayout.visibility = View.GONE
        }
    }
}
