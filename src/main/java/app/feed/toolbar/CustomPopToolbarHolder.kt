/*
 * Supplies a replacement toolbar view for the pop screen by overriding the default holder: it
 * inflates a custom layout and wires its close button to finish the hosting activity.
 */
package app.feed.toolbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.AppLog
import com.zenvitec.buzzad.benefit.pop.toolbar.DefaultPopToolbarHolder
import com.alroro.app.R

class CustomPopToolbarHolder : DefaultPopToolbarHolder() {
  override fun getView(
      activity: Activity,
      unitId: String
  ): View {
    // Inflated with no parent, so the root's XML layout params are not applied; the cast requires
    // the layout root to be a ViewGroup.
    val view =
      activity.layoutInflater.inflate(R.layout.view_pop_custom_toolbar, null) as ViewGroup

    view.findViewById<View>(com.zenvitec.buzzvideo.R.id.close)
        .setOnClickListener(CloseClickListener(activity))

    return view
  }

  private class CloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
      AppLog.logger.debug("aaa", "click close")

      activity.finish()
    }
  }
}
