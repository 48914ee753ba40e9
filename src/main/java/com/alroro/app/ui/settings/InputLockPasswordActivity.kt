/*
 * Shows the lock-password entry screen. It builds its InputLockPasswordViewModel by hand so the
 * view model can take the LockEvent the caller put in the intent, along with the navigator and the
 * injected PushSettingsStore.
 */
package com.alroro.app.ui.settings

import android.os.Bundle
import app.membership.logMessage
import app.membership.state.LockEvent
import app.message.PushSettingsStore
import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.settings.InputLockPasswordViewModel
import javax.inject.Inject

class InputLockPasswordActivity : InjectableBindingActivity<ViewModel, ViewDataBinding>() {
    @Inject
    lateinit var repository: PushSettingsStore

    override fun createViewModel(): ViewModel {
        // The cast is to a non-null type, so a missing extra, or one of another type, throws here
        // and the screen cannot start.
        val launchType = intent.getSerializableExtra("launchTypeInputPassword") as LockEvent
        logMessage(TAG, "createViewModel() launchType: $launchType")

        return InputLockPasswordViewModel(navigator, repository, launchType)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a nullable safe cast, so an absent view model, or one of another type, just logs
        // null.
        val guideText = (viewModel as InputLockPasswordViewModel?)?.guideType?.get()
        logMessage(TAG, "onCreate() guideType: $guideText")

        window.navigationBarColor = getColor(android.R.color.white)
    }

    override val layoutId: Int
        get() = R.layout.activity_input_lock_password

    companion object {
        private const val TAG = "InputLockPasswordActivity"
    }
}
