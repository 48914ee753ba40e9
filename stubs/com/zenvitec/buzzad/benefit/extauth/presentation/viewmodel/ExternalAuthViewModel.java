/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login view's model: its
 * state and the provider chosen. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider;

import java.util.List;

public class ExternalAuthViewModel extends ViewModel {
    /** In the order app/benefit/extauth/view/fragment/ViewStateObserver reads them. */
    public enum ExternalAuthViewState {
        INITIAL, LOADING_PROVIDERS, SHOW_PROVIDER, LOGIN_FAILED, LOGGING_IN, LOGGED_IN, LOADING_SESSION, NO_PROVIDER, ERROR
    }

    public final MutableLiveData<ExternalAuthViewState> viewState = new MutableLiveData<>(ExternalAuthViewState.INITIAL);
    public ExternalAuthProvider chosen;

    /** The state a list of providers leads to: one to log in with, or none. */
    public ExternalAuthViewState transform(List<ExternalAuthProvider> providers) {
        return providers.isEmpty() ? ExternalAuthViewState.NO_PROVIDER : ExternalAuthViewState.SHOW_PROVIDER;
    }

    public void onLoginClicked(ExternalAuthProvider provider) {
        chosen = provider;
        viewState.setValue(ExternalAuthViewState.LOGGING_IN);
    }
}
