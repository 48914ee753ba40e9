/*
 * Collects a six-digit PIN one digit at a time and, once six digits are in, acts on it according
 * to the LockEvent given at construction. appendDigit and the delete action edit a StringBuilder
 * and publish its length into inputLength. An Rx stream on inputLength fires when the length
 * reaches 6 and passes the text to the main thread. guideType tracks the step: enabling the lock
 * goes NEW then CONFIRM, while changing it starts at CURRENT, checks the entry against the stored
 * SHA-256 hash, then runs the same NEW/CONFIRM pair. clearInput resets the buffer between steps.
 */
package com.alroro.app.viewmodel.settings

import app.livedata.LiveValue
import app.membership.addDisposable
import app.membership.logMessage
import app.membership.state.LockEvent
import app.membership.state.PasswordStep
import app.message.PushSettingsStore
import app.service.ApiService
import app.settings.lock.PasswordInputHandler
import app.settings.lock.PasswordMatchSupplier
import app.membership.toObservable
import com.minolio.android.mvvm.viewmodel.LifecycleViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

/***
 * 설정 - 비밀번호 입력
 */
class InputLockPasswordViewModel(@JvmField val navigator: ApiService,
                                 @JvmField val repository: PushSettingsStore,
                                 private val type: LockEvent):LifecycleViewModel() {

    /**
     * The only copy of the typed digits; inputLength always mirrors its length after each edit.
     */
    private val input = StringBuilder()

    val guideType = LiveValue(PasswordStep.NONE) //PasswordStep 설정을 위함 : 처음 설정, 2번 확인, 현재 비밀번호 입력
    val inputLength = LiveValue(0)

    /**
     * Set at the NEW step and compared with the confirmation entry in handleInput.
     */
    private var firstPassword = "" //처음 생성한 패스워드

    class PasswordScope(@JvmField val viewModel: InputLockPasswordViewModel)

    private class KeypadAction(private val action:Int, private val target: InputLockPasswordViewModel):Action {
        /**
         * Each instance is bound to one fixed code, so closeAction and deleteAction never change
         * behaviour.
         */
        override fun run() { //Action 설정 0: 완료, 1: 삭제
            when (action) {
                0 -> target.navigator.closeScreen() //닫기
                // Guarded so that delete on an empty buffer does nothing, and the length is
                // republished so the display follows.
                1 -> { if (target.input.isNotEmpty()) target.input.deleteCharAt(target.input.length - 1)
                    target.inputLength.value = target.input.length //삭제
                }
                else ->throw IllegalStateException()
            }
        }
    }

    /**
     * Curried: the lock flag, then a password string, then a match check, with
     * PasswordInputHandler cast to that function type.
     */
    private val showMessage: (Boolean) -> (String) -> (() -> Boolean) -> Unit =
        { lockEnabled: Boolean -> PasswordInputHandler(PasswordScope(this), lockEnabled) as (String) -> (() -> Boolean) -> Unit }

    val closeAction: Action = KeypadAction(0, this)
    val deleteAction: Action = KeypadAction(1, this)

    init {
        logMessage("InputLockPasswordViewModel", "type: ${type}")

        // Disabling and changing both start by asking for the current password, and only enabling
        // starts at NEW.
        guideType.value = when (type) {
            LockEvent.LOCKING_ON -> PasswordStep.NEW
            LockEvent.LOCKING_OFF -> PasswordStep.CURRENT
            LockEvent.CHANGE -> PasswordStep.CURRENT
            LockEvent.READ -> PasswordStep.NONE
            LockEvent.NONE -> PasswordStep.NONE
        }
        logMessage("InputLockPasswordViewModel", "guideType: ${guideType}")

        //6자리 입력 완료 시 처리
        val disposable = toObservable(inputLength)
                .subscribeOn(Schedulers.io())
                .filter(PasswordLengthPredicate)
                .map { input.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { password ->
                    when (type) {
                        LockEvent.LOCKING_ON -> handleInput(password)
                        // Disabling has no first password, so an empty string is passed and the
                        // supplier built from the typed password supplies the match check.
                        LockEvent.LOCKING_OFF -> showMessage(false)("")(PasswordMatchSupplier(PasswordScope(this), password) as () -> Boolean)

                        //현재 비밀번호 입력
                        LockEvent.CHANGE -> {
                            // Until the current password is verified, each six-digit entry is
                            // checked against the stored hash, and later entries go to
                            // handleInput.
                            if (guideType.value == PasswordStep.CURRENT ||
                                    guideType.value == PasswordStep.CURRENT_MISMATCH) { //비밀번호 변경일 때,

                                // The stored value is a hash, so the typed text is hashed the same
                                // way before comparing.
                                if (repository.getPassword() == repository.hashSha256(password)) {
                                    guideType.value = PasswordStep.NEW
                                    clearInput()
                                } else {
                                    // The step stays in the CURRENT branch, so the next entry is
                                    // checked against the stored hash again.
                                    guideType.value = PasswordStep.CURRENT_MISMATCH
                                    clearInput()
                                }
                            } else {
                                handleInput(password)
                            }
                        }

                        LockEvent.READ -> TODO()
                        LockEvent.NONE -> {}
                    }
                    }

        disposables.addDisposable(disposable)
    }

    fun clearInput() {
        input.setLength(0)
        inputLength.value = 0
    }

    /***
     * 비밀번호 2번 입력 처리
     */
    fun handleInput(b: String) {
        // The first entry is only remembered, and the cleared buffer lets the user type the
        // confirmation.
        if (guideType.value == PasswordStep.NEW) {
            guideType.value = PasswordStep.CONFIRM
            firstPassword = b //처음에 입력한 비밀번호 저장

            clearInput()
        } else if (guideType.value == PasswordStep.CONFIRM || guideType.value == PasswordStep.MISMATCH) {
            // The handler gets lock flag true, the first password and a lambda that compares it to
            // this entry; for example, 123456 then 123465 makes the lambda return false.
            showMessage(true)(firstPassword)({ firstPassword == b })
        }
    }

    /***
     * 비밀번호 입력 표시
     */
    fun appendDigit(number: String) {
        // Capped at six: a seventh tap after "123456" appends nothing but still republishes length
        // 6.
        input.append(if (input.length >= 6) "" else number)
        inputLength.value = input.length
    }

    private object PasswordLengthPredicate:Predicate<Int> {
        override fun test(t: Int): Boolean {
            // Exactly six, so the stream fires once per completed entry, not on shorter lengths.
            return t == 6
        }
    }
}
