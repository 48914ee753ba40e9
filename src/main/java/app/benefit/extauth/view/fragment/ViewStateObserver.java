/*
 * Observes the auth view model's view state and swaps the auth fragment's content to match:
 * loading, login, error or nothing. A new fragment instance is built on every state change and
 * handed to changeView.
 */
package app.benefit.extauth.view.fragment;

import androidx.fragment.app.Fragment;

import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthErrorFragment;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthLoadingFragment;
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthLoginSingleFragment;
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel;

import androidx.lifecycle.Observer;

import kotlin.NoWhenBranchMatchedException;

public final class ViewStateObserver<T> implements Observer<ExternalAuthViewModel.ExternalAuthViewState> {
    public final ExternalAuthFragment authFragment;

    public ViewStateObserver(ExternalAuthFragment externalAuthFragment) {
        this.authFragment = externalAuthFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(ExternalAuthViewModel.ExternalAuthViewState externalAuthViewState) {
        Fragment fragment;
        if (externalAuthViewState != null) {
            // branches by the ordinal of the view state
            switch (externalAuthViewState.ordinal()) {
                // Ordinals 0, 1, 4, 5 and 6 show the loading screen. The mapping rests on the
                // enum's declaration order, so reordering its constants changes which screen
                // appears.
                case 0:
                case 1:
                case 4:
                case 5:
                case 6:
                    fragment = new ExternalAuthLoadingFragment();
                    break;
                case 2:
                case 3:
                    fragment = new ExternalAuthLoginSingleFragment();
                    break;
                // Ordinal 7 passes null to changeView instead of a fragment.
                case 7:
                    fragment = null;
                    break;
                case 8:
                    fragment = new ExternalAuthErrorFragment();
                    break;
                // Any ordinal past 8 throws NoWhenBranchMatchedException, so a new enum constant
                // needs its own case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // A null state is shown as the error screen.
            fragment = new ExternalAuthErrorFragment();
        }
        this.authFragment.changeView(fragment);
    }
}
