/*
 * Shows the intro screen, a fragment whose Lottie animation view gets an animator listener bound
 * to this fragment.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.alroro.app.R

class IntroFragment : Fragment() {

  @JvmField var completionCallback: (() -> Unit)? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Wired in onActivityCreated, which follows onCreateView, so the view exists; the listener
    // keeps a reference to this fragment.
    requireView().findViewById<LottieAnimationView>(R.id.avLottie).apply {
      addAnimatorListener(IntroAnimationListener(this@IntroFragment))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_intro, container, false)
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }


}
