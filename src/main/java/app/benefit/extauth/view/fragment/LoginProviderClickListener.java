/*
 * Click handler bound to one auth provider. Each click forwards that provider to the single-login
 * fragment's view model as a login request. The view model is fetched at click time, not when the
 * listener is built.
 */
package app.benefit.extauth.view.fragment;

import android.view.View;

import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthLoginSingleFragment;

public final class LoginProviderClickListener implements View.OnClickListener {
    public final ExternalAuthLoginSingleFragment fragment;
    public final ExternalAuthProvider provider;

    public LoginProviderClickListener(ExternalAuthLoginSingleFragment externalAuthLoginSingleFragment, ExternalAuthProvider externalAuthProvider) {
        this.fragment = externalAuthLoginSingleFragment;
        this.provider = externalAuthProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getViewModel().onLoginClicked(this.provider);
    }
}
