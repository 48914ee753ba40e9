/*
 * Shows the push message box and routes the close, read-all and push-setting views to one onClick
 * handler. Read-all posts every message TmsManager holds as one readMsg.m request, while onMessage
 * does the same for a single PushMessage. Back returns result code 1000, whereas the close button
 * finishes without setting a result.
 */
package com.alroro.app.ui.tms

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.zalreren.ReadListCallback
import app.zalreren.ReadMsgSender
import app.zalreren.SingleReadMsgCallback
import app.dialog.TmsManager
import app.membership.getBaseUrl
import app.membership.openExternalUrl
import androidx.databinding.ViewDataBinding
import app.navigation.InjectableBindingActivity
import app.push.message.PushMessage
import app.push.notification.NotificationHelper
import app.tms.message.LogResultListener
import app.tms.message.TmsMessageResultListener
import app.util.AppLog
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.ui.common.views.NoToSansTextView
import com.alroro.app.viewmodel.tms.TmsMessageViewModel
import javax.inject.Inject
import javax.inject.Provider
import org.json.JSONArray

class TmsMessageActivity : InjectableBindingActivity<ViewModel, ViewDataBinding>(), View.OnClickListener {
    @Inject lateinit var provider: Provider<TmsMessageViewModel>

    override val layoutId: Int
        get() = R.layout.activity_tms_message

    override fun createViewModel(): ViewModel {
        return provider.get()
    }
    override fun onBackPressed() {
        setResult(1000)
        finish()
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close -> finish()
        R.id.read_all -> {
            // Nothing happens unless a TmsMessageViewModel exists and its user repository reports
            // a logged-in user.
            val vm = viewModel as TmsMessageViewModel?
            if(vm != null && vm.userRepository.isLoggedIn()) {
                AppLog.debug(DEBUG_TAG, "setAllMsgReadDone()")

                val messages = TmsManager.getInstance(this).getMessages()

                // 쪽지 읽음처리
                val msgSender = ReadMsgSender(applicationContext)
                val msgListener = TmsMessageResultListener(this)

                try {
                    val msgInfos = JSONArray()
                    // Null entries are skipped, so msgInfos can be shorter than messages. An empty
                    // array is still sent when nothing remains.
                    for (i in messages.indices) {
                        if (messages[i] != null) {
                            msgInfos.put(NotificationHelper.buildMessageJson( messages[i].msgId) )
                        }
                    }

                    // ReadListCallback gets the sender, the full message list, the array actually
                    // sent and a listener bound to this activity. Any exception while building or
                    // sending the request is only printed.
                    msgSender.manager.request("readMsg.m", msgSender.buildReadsBody(msgInfos), ReadListCallback(msgSender, messages, msgInfos, msgListener))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
            R.id.push_setting -> {
                AppLog.debug(DEBUG_TAG, "goPushSetting()")
                // The activity closes first. The URL is opened with the application context, which
                // does not depend on this activity staying alive.
                finish()
                openExternalUrl(applicationContext, getBaseUrl() + "?page=setting")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(android.R.color.white)

        val policyDesc = getString(R.string.msg_policy_desc)
        val policyDescView = findViewById<NoToSansTextView>(R.id.text_policy_desc)
        policyDescView.text = Html.fromHtml(policyDesc, 0)

        val dm = this@TmsMessageActivity.resources.displayMetrics
        // Despite its name, this is the screen width in dp. For example, 1080 px at density 3.0
        // gives 360 and 900 px at 3.0 gives 300.
        val density = dm.widthPixels / this@TmsMessageActivity.resources.displayMetrics.density


        // Shrink the policy text on narrow screens
        var sizeAdjustment = 0.0f
        // At 310 dp or less the text becomes 10 dp, above 310 up to 340 dp it becomes 11 dp, and
        // wider screens such as 360 keep the layout's size.
        if(density <= 310){
            sizeAdjustment = 10.0f
        } else if (density <= 340){
            sizeAdjustment = 11.0f
        }
        AppLog.debug(DEBUG_TAG, "dpWidth: $density ")
        AppLog.debug(DEBUG_TAG, "descSize: $sizeAdjustment ")
        if(sizeAdjustment > 0){
            findViewById<NoToSansTextView>(R.id.text_policy_desc).setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeAdjustment)
        }

        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<NoToSansTextView>(R.id.read_all).setOnClickListener(this)
        findViewById<NoToSansTextView>(R.id.push_setting).setOnClickListener(this)
    }

    /**
     * Builds a one-element array from this message's msgId and sends it through readMsg.m with a
     * SingleReadMsgCallback. The listener is LogResultListener.instance rather than one bound to
     * this activity.
     */
    override fun onMessage(msg: PushMessage) {
        AppLog.debug(DEBUG_TAG, "setMsgReadDone()")

        val msgSender = ReadMsgSender(applicationContext)
        val msgListener = LogResultListener.instance

        try {
            val msgInfos = JSONArray()
            msgInfos.put(NotificationHelper.buildMessageJson( msg.msgId) )

            msgSender.manager.request("readMsg.m", msgSender.buildReadsBody(msgInfos), SingleReadMsgCallback(msgSender, msg, msgInfos, msgListener))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val DEBUG_TAG = "aaa"
    }
}
