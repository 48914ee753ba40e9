/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the external-login view's error page,
 * a plain fragment.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view;

import androidx.fragment.app.Fragment;

public class ExternalAuthErrorFragment extends Fragment {
}
