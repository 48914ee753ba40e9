/*
 * When the main screen runs it, decides whether to show the permission information popup or go
 * straight to the intro. It reads the permission-popup flag from the view model's app repository,
 * and if the flag is set the intro opens at once. Otherwise it stores the flag and adds an
 * AuthInformFragment to the pop container, and that fragment's completion callback later opens the
 * intro.
 */
package app.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import app.membership.prefs.PreferenceStore2;
import app.onboarding.AuthInformFragment;
import app.util.AppLog;

import com.alroro.app.R;
import com.alroro.app.ui.main.MainActivity;
import com.alroro.app.viewmodel.main.MainViewModel;

public final class AuthPopupRunnable implements Runnable {

    public final MainActivity activity;

    public AuthPopupRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        MainViewModel viewModel = (MainViewModel) activity.viewModel;
        boolean popShown = true;
        // A missing view model counts as not shown, so the popup path runs even without repository
        // state.
        if (viewModel == null || !viewModel.appRepository.isPermissionPopShown()) {
            popShown = false;
        }

        if (popShown) {
            activity.showIntroView();
            return;
        }
        MainViewModel viewModel2 = (MainViewModel) activity.viewModel;
        if (viewModel2 != null) {
            // The flag is stored before the popup opens; it is cleared again if the popup cannot
            // be placed.
            PreferenceStore2 prefs = viewModel2.appRepository.preference;
            prefs.permissionPopShown.setValue(prefs, PreferenceStore2.properties[10], Boolean.TRUE);
        }
        AppLog.logger.debug("aaa", "  showAuthInformView()");
        // authInformShown stops a second popup fragment from being added; when it is set, nothing
        // more happens here, not even the intro.
        if (!activity.authInformShown) {
            AuthInformFragment fragment = new AuthInformFragment();
            fragment.completionCallback = new AuthPopupClosedAction(activity);
            // The container is made visible before the fragment is added, and the failure path
            // hides it again.
            ViewGroup popContainer = (ConstraintLayout) activity.findViewById(R.id.layoutPopContainer);
            popContainer.setVisibility(View.VISIBLE);
            activity.setPopFragment(fragment);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layoutPopContainer, fragment);
            try {
                // commit can throw, for instance after the activity's state has been saved. The
                // catch then hides the container and goes to the intro, so the screen is not left
                // with an empty overlay.
                transaction.commit();
            } catch (Exception e) {
                AppLog.logger.debug("aaa", "  showAuthInformView() failed: " + e);
                popContainer.setVisibility(View.GONE);
                if (viewModel2 != null) {
                    PreferenceStore2 store = viewModel2.appRepository.preference;
                    store.permissionPopShown.setValue(store, PreferenceStore2.properties[10], Boolean.FALSE);
                }
                activity.showIntroView();
            }
        }
    }
}
