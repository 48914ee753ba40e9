/*
 * Shows the usage guide: a ViewPager filled by UseGuidePagerAdapter, a dots indicator tracking it,
 * and close and go-to-app buttons whose listeners receive this fragment. All wiring happens in
 * onActivityCreated, after the layout is inflated.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.guide.UseGuidePagerAdapter
import com.alroro.app.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class UseGuideFragment : Fragment() {

  @JvmField var completionCallback: (() -> Unit)? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    requireView().findViewById<ImageView>(R.id.btnClose)
      .setOnClickListener(SecondPopupClickListener(this))

    requireView().findViewById<FrameLayout>(R.id.btnGoApp)
      .setOnClickListener(ThirdPopupClickListener(this))

    // Skipped when no activity is attached, since the adapter needs the activity as its Context.
    activity?.let {
      val viewPagerAdapter =
        UseGuidePagerAdapter(it)

      requireView().findViewById<ViewPager>(R.id.guidePager).apply {
        this.adapter = viewPagerAdapter
      }

      // Bound after the adapter is set, so the indicator finds the pager's pages.
      requireView().findViewById<DotsIndicator>(R.id.guideDotsIndicator)
        .setViewPager(requireView().findViewById(R.id.guidePager))
    }

    // Added outside the activity check, so this listener is registered even when the adapter was
    // not.
    requireView().findViewById<ViewPager>(R.id.guidePager).apply {
      addOnPageChangeListener(PageChangeListener(this@UseGuideFragment))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_use_guide, container, false)
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }


}
