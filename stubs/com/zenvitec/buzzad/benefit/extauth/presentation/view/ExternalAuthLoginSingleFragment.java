/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login view's page for
 * one provider. Only the members the app calls.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel;

public class ExternalAuthLoginSingleFragment extends Fragment {
    public ExternalAuthViewModel getViewModel() {
        return new ViewModelProvider(requireActivity()).get(ExternalAuthViewModel.class);
    }
}
