package com.alroro.app.ui.settings

import android.os.Bundle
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
    }
}
