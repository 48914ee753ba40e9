/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: what hands a bottom sheet its content fragment.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzresource.bottomsheet;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ZenvitecBottomSheetFragmentProvider {
    Fragment getFragment(Context context, Bundle arguments);
}
