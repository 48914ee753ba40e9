/*
 * Shows the auth information screen as a fragment whose close button is handed to a click listener
 * that receives this fragment.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alroro.app.R
import com.alroro.app.ui.common.views.NoToSansTextView

class AuthInformFragment : Fragment() {

  @JvmField var completionCallback: (() -> Unit)? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Runs after onCreateView, so requireView returns the inflated layout here.
    requireView().findViewById<NoToSansTextView>(R.id.btnClose).apply {
      setOnClickListener(FirstPopupClickListener(this@AuthInformFragment))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_auth_inform, container, false)
  }


  override fun onDestroyView() {
    super.onDestroyView()
  }


}
