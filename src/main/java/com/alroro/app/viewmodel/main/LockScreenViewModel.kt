/*
 * The view model collects up to six digits typed on a lock screen and publishes their count
 * through inputLength. A chain started in init reacts when the count reaches six: it hashes the
 * digits through the repository and compares the result with the password read once at
 * construction. A match calls finishWithOk on the navigator, and a mismatch marks MISMATCH and
 * clears the entry. When biometrics are enabled, onResume asks the navigator to authenticate.
 * Subscriptions go into the inherited disposables.
 */
package com.alroro.app.viewmodel.main

import androidx.databinding.ObservableField
import com.minolio.android.mvvm.viewmodel.LifecycleViewModel
import app.membership.addDisposable
import app.service.ApiService
import app.message.PushSettingsStore
import app.membership.state.AuthResult
import app.membership.state.PasswordStep
import app.membership.toObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Six-digit lock screen; the entered digits are hashed with SHA-256 and compared against
 * repository.password.
 */
class LockScreenViewModel(private val navigator: ApiService, private val repository: PushSettingsStore) : LifecycleViewModel() {

    /*---------------*
     * internal data
     *---------------*/
    private val savedPassword: String = repository.password
    //6자리 비밀번호 입력 stringbuffer
    private val input: StringBuilder = StringBuilder()

    /*---------------*
     * State
     *---------------*/
    @JvmField
    val lockState: ObservableField<PasswordStep> = ObservableField(PasswordStep.APP)
    @JvmField
    val inputLength: ObservableField<Int> = ObservableField(0) // 도트 개수 갱신 트리거


    /*---------------*
     * Commands
     *---------------*/
    @JvmField
    val onBackspace = Action {
        // On empty input nothing is deleted, but the count is still republished, so 0 stays 0.
        if (input.isNotEmpty()) input.deleteCharAt(input.length - 1)
        inputLength.set(input.length)
    }

    init {
        // Once six digits are entered, compare the hashed input with the saved password
        val disposable = toObservable(inputLength)
            .subscribeOn(Schedulers.io())
            .filter { it == 6 && input.length == 6 }
            .map { input.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Only APP and MISMATCH states check a full entry; any other PasswordStep ignores
                // it.
                if (lockState.get() == PasswordStep.APP || lockState.get() == PasswordStep.MISMATCH) {
                    if (savedPassword == repository.hashSha256(it)) {
                        navigator.finishWithOk()
                    } else {
                        resetInput()
                    }
                }
            })
        disposables.addDisposable(disposable)
    }

    fun appendDigit(number: String) {
        // A seventh digit appends an empty string, so the length stays at 6.
        input.append(if (input.length >= 6) "" else number)
        inputLength.set(input.length)
    }

    private fun resetInput() {
        // The user stays on the lock screen, and clearing the buffer and count together keeps the
        // dot display at zero.
        lockState.set(PasswordStep.MISMATCH)
        input.setLength(0)
        inputLength.set(0)
    }

    override fun onResume() {
        super.onResume()
        if (repository.isBiometricEnabled) {
            navigator.authenticateWithBiometrics(Consumer {
                when (it) {
                    AuthResult.SUCCESS -> {
                        lockState.set(PasswordStep.APP)
                        input.append(savedPassword)
                        inputLength.set(6)
                        navigator.finishWithOk()
                    }

                    // Every result other than SUCCESS leads to the same reset as a wrong PIN.
                    AuthResult.AUTHENTICATION_FAILED -> resetInput()
                    AuthResult.SECURITY_EXCEPTION -> resetInput()
                    else -> resetInput()
                }
            })
        }
    }
}
