/*
 * Renders the opt-in sheet's content and forwards its two button presses to the view model. The
 * view model comes from the hosting activity's store, so it is the same instance that
 * OptInAndShowPopActivity observes. That shared object is the only link between the buttons and
 * the activity's finish, settings and show logic. The rest of onViewCreated themes the layout with
 * the Zenvitec primary color and reward icon, and shows the permission hint only when overlay
 * permission is missing.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton

class OptInAndShowPopFragment : Fragment() {
    private lateinit var viewModel: OptInAndShowPopViewModel


    companion object {
        fun newInstance(): OptInAndShowPopFragment {
            return OptInAndShowPopFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bz_fragment_opt_in_and_show_pop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to requireActivity(), not this fragment. A fragment-scoped store would give a
        // separate instance whose values the activity never sees.
        viewModel =
            ViewModelProvider(requireActivity())[OptInAndShowPopViewModel::class.java]

        view.findViewById<ZenvitecButton>(R.id.confirmButton).setOnClickListener {
            viewModel.executeConfirmation()
        }
        view.findViewById<ZenvitecButton>(R.id.cancelButton).setOnClickListener {
            viewModel.executeCancellation()
        }
        val theme = ZenvitecTheme()
        val primaryColor = theme.getZenvitecColorPrimary(requireContext())
        val icon = theme.getZenvitecRewardIcon(requireContext())
        view.findViewById<ImageView>(R.id.popIconImage).setImageResource(icon)
        // An oval filled with the primary color forms the circular backdrop behind the reward
        // icon.
        val backgroundShape = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(primaryColor)
        }
        view.findViewById<FrameLayout>(R.id.popIconLayout).background = backgroundShape

        view.findViewById<AppCompatImageView>(R.id.permissionSwitch).imageTintList =
            ColorStateList.valueOf(primaryColor)

        view.findViewById<ZenvitecButton>(R.id.confirmButton).setTextColor(primaryColor)
        // Evaluated once when the view is created, so it does not update if permission changes
        // while the sheet stays open.
        view.findViewById<LinearLayout>(R.id.permissionLayout).visibility =
            if (!BuzzAdPop.hasPermission(requireContext())) View.VISIBLE else View.GONE
        // Parsed as HTML so markup in the string resource shows as styling rather than as literal
        // text.
        view.findViewById<TextView>(R.id.permissionLayoutDescription).text =
            Html.fromHtml(
                getString(R.string.bz_pop_opt_in_pop_permission_layout_description),
                Html.FROM_HTML_MODE_LEGACY
            )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
