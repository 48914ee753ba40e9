/*
 * Builds the sheet's content as a fresh OptInAndShowPopFragment and passes it the bottom sheet's
 * argument bundle unchanged, which may be null. getIntent names this class under the view-provider
 * key.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenvitec.buzzresource.bottomsheet.ZenvitecBottomSheetFragmentProvider

class OptInAndShowPopBottomSheetFragmentProvider : ZenvitecBottomSheetFragmentProvider {

    override fun getFragment(context: Context, arguments: Bundle?): Fragment {
        return OptInAndShowPopFragment.newInstance().apply {
            this.arguments = arguments
        }
    }
}
