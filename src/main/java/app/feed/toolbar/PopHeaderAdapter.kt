/*
 * Supplies the pop screen header: four text buttons, each of which finishes the hosting activity
 * and opens an external page at getBaseUrl() plus a page query. onCreateView stores the context,
 * inflates the layout and looks up the four buttons. It then builds the binding from them by hand
 * and registers this adapter as their click listener. onClick relies on mContext, which is set in
 * onCreateView before any listener exists.
 */
package app.feed.toolbar

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenvitec.buzzad.benefit.pop.DefaultPopHeaderViewAdapter
import com.alroro.app.R
import com.alroro.app.ui.common.views.NoToSansTextView
import app.databinding.CustomBzViewPopHeaderBinding
import app.membership.getBaseUrl
import app.membership.openExternalUrl
import app.util.AppLog

/*
* CustomPopHeaderViewAdapter
* */
class PopHeaderAdapter : DefaultPopHeaderViewAdapter(), View.OnClickListener {

    override fun onBindView(view: View, position: Int) {
        super.onBindView(view, position)
        AppLog.logger.debug("aaa","CustomPopHeaderViewAdapter  onBindView()")
    }

    /**
     * Checked in onClick, where clicks do nothing unless it is an Activity.
     */
    private lateinit var mContext: Context
    private lateinit var binding: CustomBzViewPopHeaderBinding

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and is ignored.
        when (v?.id) {

            // All four branches differ only in the page value; for example, a base URL B opens
            // B?page=ingEvents here.
            R.id.btnEvent -> {
                AppLog.logger.debug("aaa","onClick()  btnEvent")
                if(mContext is Activity){
                    val activity = (mContext as Activity)
                    // finish() only schedules the close, so the activity can still serve as the
                    // context for the open call right after.
                    activity.finish()
                    openExternalUrl(activity,  getBaseUrl() + "?page=ingEvents")
                }
            }


            R.id.btnAttend -> {
                AppLog.logger.debug("aaa","onClick()  btnAttend")
                if(mContext is Activity){
                    val activity = (mContext as Activity)
                    activity.finish()
                    openExternalUrl(activity,  getBaseUrl() + "?page=attend")
                }
            }

            R.id.btnRoulette -> {
                AppLog.logger.debug("aaa","onClick()  btnRoulette")
                if(mContext is Activity){
                    val activity = (mContext as Activity)
                    activity.finish()
                    openExternalUrl(activity,   getBaseUrl() + "?page=roulette")
                }
            }

            R.id.btnMyPoint -> {
                AppLog.logger.debug("aaa","onClick()  btnMyPoint")
                if(mContext is Activity){
                    val activity = (mContext as Activity)
                    activity.finish()
                    openExternalUrl(activity,  getBaseUrl() + "?page=pntHistory")
                }
            }
        }
    }

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        AppLog.logger.debug("aaa","CustomPopHeaderViewAdapter  onCreateView()")

        // Must precede the listener setup below so that no click can see it unassigned.
        this.mContext = context

        val inflater= context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view= inflater.inflate(R.layout.custom_bz_view_pop_header, parent, false)

        val id_btnAttend= R.id.btnAttend
        // The nullable cast turns a missing view into null, which raises an exception naming the
        // resource id instead of failing later at setOnClickListener.
        val btnAttend= view.findViewById(id_btnAttend) as NoToSansTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id_btnAttend)))

        val id_btnEvent= R.id.btnEvent
        val btnEvent= view.findViewById(id_btnEvent) as NoToSansTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id_btnEvent)))

        val id_btnMyPoint= R.id.btnMyPoint
        val btnMyPoint = view.findViewById(id_btnMyPoint) as NoToSansTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id_btnMyPoint)))

        val id_btnRoulette= R.id.btnRoulette
        val btnRoulette= view.findViewById(id_btnRoulette) as NoToSansTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id_btnRoulette)))


        // The layout root must be a LinearLayout or the cast throws; the same root is also passed
        // as the last argument.
        val binding1= CustomBzViewPopHeaderBinding(
            view as LinearLayout,
            btnAttend,
            btnEvent,
            btnMyPoint,
            btnRoulette,
            view
        )
        binding = binding1


        // One listener serves all four buttons, which onClick tells apart by id.
        binding.btnEvent.setOnClickListener(this)
        binding.btnAttend.setOnClickListener(this)
        binding.btnRoulette.setOnClickListener(this)
        binding.btnMyPoint.setOnClickListener(this)

        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.logger.debug("aaa","CustomPopHeaderViewAdapter  onDestroyView()")
    }
}
