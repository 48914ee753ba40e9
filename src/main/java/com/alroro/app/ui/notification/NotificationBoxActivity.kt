/*
 * Hosts the notification box screen. The base activity inflates activity_notification_box and
 * binds it to a NotificationViewModel obtained from the injected provider whenever createViewModel
 * runs.
 */
package com.alroro.app.ui.notification

import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.notification.NotificationViewModel
import javax.inject.Inject
import javax.inject.Provider

class NotificationBoxActivity : InjectableBindingActivity<ViewModel, ViewDataBinding>() {
    @Inject
    lateinit var provider: Provider<NotificationViewModel>

    override fun createViewModel(): ViewModel {
        return provider.get()
    }

    override val layoutId: Int
        get() = R.layout.activity_notification_box
}
