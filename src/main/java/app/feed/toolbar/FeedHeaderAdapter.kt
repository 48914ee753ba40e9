/*
 * Supplies the feed header: a layout whose switch shows and edits a saved popup-shown setting.
 * onCreateView loads the setting into the switch, attaches SwitchCheckedListener, shrinks the text
 * on narrow screens and publishes checkedCallback as the application's widgetInfoCallback so other
 * code can move the switch. onDestroyView removes that hook. The listener saves and broadcasts
 * each change, except that switching on without the SDK permission finishes the activity and hands
 * off to LockRefreshConsumer.
 */
package app.feed.toolbar

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.alroro.app.R
import com.alroro.app.AlroRoApplication
import com.alroro.app.ui.common.views.NoToSansTextView
import app.membership.LockRefreshConsumer
import app.util.AppLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class FeedHeaderAdapter : FeedHeaderViewAdapter {

    /**
     * Set only in onCreateView, and before checkedCallback, which reads it, is published.
     */
    private lateinit var btnSwitch: SwitchCompat

    /*
    * 벅스팝 연동
    * */
    private val checkedCallback : (Boolean) -> Unit= { btnSwitch.setChecked(it) }
    class SwitchCheckedListener(private val context: Context) : CompoundButton.OnCheckedChangeListener{


        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            AppLog.logger.debug("aaa","onCheckChanged()   isChecked: "+isChecked)

            val hasPerm = BuzzAdPop.hasPermission(context)
            // Switching off is always saved, with or without permission.
            if(isChecked && !hasPerm){
                // With a non-Activity context nothing is saved and the switch just stays on.
                if(context is Activity) {
                    context.finish()
                    AlroRoApplication.getInstance().apply {
                        AppLog.logger.debug("aaa", "application  goBuzzPermission()")
                        // Emits once after 100 ms and delivers on the main thread to
                        // LockRefreshConsumer, which is given the application.
                        Observable.timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            // 1. Subscribe to an Observable
                            .subscribe(LockRefreshConsumer<Any>(this))
                    }
                }
            }else{
                AlroRoApplication.getInstance().apply {
                    AppLog.logger.debug("aaa", "application  setBuzzPopShowSetting()")
                    userRepository.setBuzzPopupShown(isChecked)
                    popLifecycleHandler?.onLoadingChanged(isChecked)
                    // This reaches checkedCallback, but the switch already holds isChecked, so
                    // this listener is not fired again.
                    widgetInfoCallback?.invoke(isChecked)
                }
            }
        }
    }

    override fun onBindView(view: View, position: Int) {
        AppLog.logger.debug("aaa","onBindView()")
    }

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.custom_bz_view_feed_header, parent, false)
        btnSwitch = view.findViewById(R.id.btnSwitch)

        val text01 = view.findViewById<NoToSansTextView>(R.id.text01)
        val text02 = view.findViewById<NoToSansTextView>(R.id.text02)


        /*
        * 벅스팝 연동
        * */
        val _app= AlroRoApplication.getInstance()
        AppLog.logger.debug("aaa","application  loadBuzzPopShowSetting()")
        val shown= _app.userRepository.isBuzzPopupShown()
        btnSwitch.setChecked(shown)
        // Loading the stored state before attaching the listener keeps that first setChecked from
        // counting as a user change.
        btnSwitch.setOnCheckedChangeListener(SwitchCheckedListener(context))

        // For example, 720 px at density 2.25 gives 320 dp and size 13, while 360 dp leaves
        // textSize at 0 and the layout's own sizes stand.
        val dpWidth = context.resources.displayMetrics.widthPixels  / context.resources.displayMetrics.density

        var textSize= 0.0f

        if(dpWidth <= 310){
            textSize= 12.0f
        }else if(dpWidth <= 340){
            textSize= 13.0f
        }

        AppLog.logger.debug("aaa","dpWidth: "+ dpWidth + " ")
        if(textSize>0){
            text01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            text02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }

        AppLog.logger.debug("aaa","onCreateView()")
        _app.widgetInfoCallback = this.checkedCallback
        return view;
    }

    override fun onDestroyView() {
        AppLog.logger.debug("aaa", "onDestroyView()")
        // Later setting changes no longer reach this switch.
        AlroRoApplication.getInstance().widgetInfoCallback = null;
    }
}
