/*
 * Carries the sheet's two button choices from OptInAndShowPopFragment to OptInAndShowPopActivity
 * as LiveData that only ever become true. The setters use setValue, so they must run on the main
 * thread.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OptInAndShowPopViewModel : ViewModel() {
    private val shouldContinueData = MutableLiveData<Boolean>()
    private val shouldFinishData = MutableLiveData<Boolean>()

    val shouldContinue: LiveData<Boolean> = shouldContinueData
    val shouldFinish: LiveData<Boolean> = shouldFinishData

    fun executeCancellation() {
        shouldFinishData.value = true
    }

    fun executeConfirmation() {
        shouldContinueData.value = true
    }
}
