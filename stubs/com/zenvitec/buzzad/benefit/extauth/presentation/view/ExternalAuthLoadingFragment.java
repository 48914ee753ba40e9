/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login view's loading page,
 * a plain fragment.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view;

import androidx.fragment.app.Fragment;

public class ExternalAuthLoadingFragment extends Fragment {
}
