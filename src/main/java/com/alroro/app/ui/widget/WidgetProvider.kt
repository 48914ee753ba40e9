/*
 * Drives a home-screen widget that shows the user's points and a CODE_128 card barcode when logged
 * in, or a layout that only launches the app otherwise. The reload, login-check and system-update
 * broadcasts each ask the application to load widget info. WidgetLoadCallback stores the result in
 * companion-object state and redraws every instance through updateWidget and buildViews. That
 * state lives in the companion so it is shared across provider objects and callbacks. A reload tap
 * shows a progress view, and buildViews keeps it up for at least 900 ms from the tap, subscribing
 * WidgetUpdateConsumer to a timer for the remainder.
 */
package com.alroro.app.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import app.widget.WidgetUpdateConsumer
import app.util.AppLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.alroro.app.R
import com.alroro.app.AlroRoApplication
import com.alroro.app.api.protocol.response.WidgetInfoResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Implementation of App Widget functionality.
 */
class WidgetProvider : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AppLog.logger.debug("aaa", "onEnabled()")
    }

    /**
     * 위젯 객체가 모두 제거된 경우 실행된다.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        AppLog.logger.debug("aaa", "onDisabled()")
    }

    /**
     * 홈 화면의 위젯 객체를 지우면 위젯 provider 에서 onDeleted 메소드가 호출된다
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AppLog.logger.debug("aaa", "onDeleted()")
    }

    /**
     * Builds views from the cached companion state only, without loading anything; fresh data
     * comes through onReceive.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        if (context == null) {
            return;
        }

        AppLog.logger.debug("aaa", "onUpdate()")

        // There may be multiple widgets active, so update all of them
        appWidgetIds?.forEach { appWidgetId ->
            val views = buildViews(context)

            // Instruct the widget manager to update the widget
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive dispatches the standard widget broadcasts, so an ACTION_APPWIDGET_UPDATE
        // first reaches onUpdate and redraws from cache, then the branch below starts a load that
        // redraws again.
        super.onReceive(context, intent)

        if(context == null || intent == null) {
            return
        }

        val action = intent.action
        AppLog.logger.debug("aaa", "onReceive() action: ${action}")

        if(action == "android.action.WIDGET_ACTION_RELOAD") {
            AppLog.logger.debug("aaa", "onReceive() WIDGET_ACTION_RELOAD")
            // reloading drops extra taps while a load or its minimum display delay is pending,
            // until buildViews clears the flag.
            if(reloading) {
                return
            }

            reloading = true
            // The tap time lets buildViews work out how much longer the progress view must stay
            // visible.
            lastReloadTime = System.currentTimeMillis()
            // Shows the progress view in place of the reload icon on every instance of this widget
            // before the load starts.
            val views = RemoteViews(context.packageName, R.layout.widget).apply {
                setViewVisibility(R.id.imgReload, View.GONE)
                setViewVisibility(R.id.layoutProgress, View.VISIBLE)
            }
            val thisWidget = ComponentName(context, WidgetProvider::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, views)

            val app = AlroRoApplication.getInstance()
            // Kind 0 is a reload, 1 a login check and 2 a system update. The kind changes only the
            // log text and whether a failure clears reloading directly.
            app.loadWidgetInfo2(WidgetLoadCallback(0, this, context))
        }
        else if(action == "android.action.WIDGET_ACTION_LOGIN_CHECK") {
            val app = AlroRoApplication.getInstance()
            app.loadWidgetInfo2(WidgetLoadCallback(1, this, context))
        }
        else if(action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val app = AlroRoApplication.getInstance()
            app.loadWidgetInfo2(WidgetLoadCallback(2, this, context))
        }
    }

    /**
     * Result handler for loadWidgetInfo2, implemented as a Kotlin function type. A success with a
     * non-null response stores login true, points and card number, then redraws. A failure resets
     * to logged out (0 points, empty card) and redraws, which produces the logout layout. A
     * success with a null response changes nothing and does not redraw.
     */
    private class WidgetLoadCallback(val kind: Int, val provider: WidgetProvider, val context: Context): (Boolean, WidgetInfoResponse?) -> Unit {
        override fun invoke(success: Boolean, response: WidgetInfoResponse?) {
            if (kind == 2) {
                if (success) {
                    if (response != null) {
                        AppLog.logger.debug(
                            "aaa",
                            "APPWIDGET_UPDATE , loadWidgetInfo() cardNo: ${response.data.cardNo} , point: ${response.data.ubPoint}"
                        )
                        isLogin = true
                        point = response.data.ubPoint
                        cardNo = response.data.cardNo
                        provider.updateWidget(context)
                    }
                } else {
                    AppLog.logger.debug("aaa", "APPWIDGET_UPDATE,  loadWidgetInfo() fail")
                    isLogin = false
                    point = 0
                    cardNo = ""
                    provider.updateWidget(context)
                }
            } else if (kind == 1) {
                if (success) {
                    if (response != null) {
                        AppLog.logger.debug(
                            "aaa",
                            "WIDGET_ACTION_LOGIN_CHECK , loadWidgetInfo() cardNo: ${response.data.cardNo} , point: ${response.data.ubPoint}"
                        )
                        isLogin = true
                        point = response.data.ubPoint
                        cardNo = response.data.cardNo
                        provider.updateWidget(context)
                    }
                } else {
                    if (response != null) {
                        AppLog.logger.debug(
                            "aaa",
                            "WIDGET_ACTION_LOGIN_CHECK,  loadWidgetInfo() fail   status: ${response.status}  , code: ${response.code}"
                        )
                    } else {
                        AppLog.logger.debug(
                            "aaa",
                            "WIDGET_ACTION_LOGIN_CHECK,  loadWidgetInfo() fail   data is Null"
                        )
                    }
                    isLogin = false
                    point = 0
                    cardNo = ""
                    provider.updateWidget(context)
                }
            } else {
                if (success) {
                    if (response != null) {
                        AppLog.logger.debug(
                            "aaa",
                            "loadWidgetInfo() cardNo: ${response.data.cardNo}  , point: ${response.data.ubPoint}"
                        )
                        isLogin = true
                        point = response.data.ubPoint
                        cardNo = response.data.cardNo
                        provider.updateWidget(context)
                    }
                } else {
                    if (response != null) {
                        AppLog.logger.debug(
                            "aaa",
                            "WIDGET_ACTION_RELOAD,  loadWidgetInfo() fail   status: ${response.status}  , code: ${response.code}"
                        )
                    } else {
                        AppLog.logger.debug(
                            "aaa",
                            "WIDGET_ACTION_RELOAD,  loadWidgetInfo() fail   data is Null"
                        )
                    }

                    // buildViews' logged-out branch also clears reloading during the redraw that
                    // follows.
                    reloading = false
                    isLogin = false
                    point = 0
                    cardNo = ""
                    provider.updateWidget(context)
                }
            }
        }
    }

    /**
     * Redraws all instances at once through the provider's ComponentName, whereas onUpdate updates
     * the given ids one by one.
     */
    fun updateWidget(context: Context) {
        AppLog.logger.debug("aaa", "reqUpdateUi()")

        val views = buildViews(context)
        val thisWidget = ComponentName(context, WidgetProvider::class.java)
        AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, views)
    }

    /**
     * Builds a new RemoteViews from companion state. Logged in, it returns the layout with the
     * reload target, launch targets, points and barcode; logged out, it returns the logout layout,
     * whose whole body opens the app. It also settles reload timing and may schedule a delayed
     * redraw.
     */
    private fun buildViews(context: Context): RemoteViews? {
        AppLog.logger.debug("aaa", "addViews()  isLogin: ${isLogin}")

        if(isLogin) {
            val views =  RemoteViews(context.packageName, R.layout.widget).apply {
                val intent = Intent(context, WidgetProvider::class.java)
                intent.action = "android.action.WIDGET_ACTION_RELOAD"
                // This explicit broadcast returns to this provider, where onReceive matches it by
                // action. Request code 0 with FLAG_UPDATE_CURRENT keeps a single reload
                // PendingIntent.
                val pendingIntentReload = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                setOnClickPendingIntent(R.id.imgReload, pendingIntentReload)

                setOnClickPendingIntent(R.id.layoutBarcode01, createLaunchPendingIntent(context))
                setOnClickPendingIntent(R.id.imgCard01, createLaunchPendingIntent(context))

                // For example, 12345 points gives "12,345P"; the grouping separator follows the
                // default locale.
                setTextViewText(R.id.textPoint, String.format("%,d%s", point, "P"))

                // cardNo is nullable, and a null becomes the text "null" here, which is then
                // encoded.
                val barcodeNo = cardNo.toString()
                if(barcodeNo.length != 0) {
                    try {
                        // These sizes are requested from the encoder; the bitmap below takes the
                        // returned matrix's actual dimensions.
                        val width = 760
                        val height = 235

                        // Any encoder failure is turned into a WriterException, which the outer
                        // catch logs, leaving the barcode image and its text unset.
                        val bitMatrix = try {
                            MultiFormatWriter()
                                    .encode(barcodeNo, BarcodeFormat.CODE_128, width, height, null)
                        } catch (we: WriterException) {
                            throw we
                        } catch (ex: Exception) {
                            throw WriterException(ex)
                        }

                        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
                        for (y in 0..(bitMatrix.height - 1)) {
                            val offset = y * bitMatrix.width
                            for (x in 0..(bitMatrix.width - 1)) {
                                // Set bits become opaque black (0xFF000000) and clear bits opaque
                                // white (0xFFFFFFFF), one ARGB int per pixel in row-major order.
                                pixels[offset + x] = if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                            }
                        }

                        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
                        bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)

                        setImageViewBitmap(R.id.imgBarcode, bitmap)
                        setTextViewText(R.id.textBarcode, formatCardNo(barcodeNo))
                    }catch (e: Exception) {
                        AppLog.logger.error("aaa", "error generate barcode")
                    }

                }

                // If a reload tap was recorded, the time elapsed since it is compared with 900 ms.
                // For example, a load finishing 300 ms after the tap keeps the progress view and
                // schedules a timer for 600 ms, while one taking 1200 ms shows the reload icon at
                // once. lastReloadTime is reset so a later build takes the no-delay path.
                var reloadInterval = 900L
                var needDelay : Boolean
                if(lastReloadTime > 0) {
                    val tempInterval = System.currentTimeMillis() - lastReloadTime
                    lastReloadTime = 0
                    if(tempInterval >= reloadInterval) {
                        reloadInterval = 1000L
                        needDelay = false
                    }else {
                        reloadInterval -= tempInterval
                        needDelay = true
                    }
                }else {
                    reloadInterval = 1000L
                    needDelay = false
                }

                setViewVisibility(R.id.imgReload, if(needDelay) View.GONE else View.VISIBLE)
                setViewVisibility(R.id.layoutProgress, if(needDelay) View.VISIBLE else View.GONE)

                // reloading stays set during the delay, so taps are still ignored; it is cleared
                // only when no delay is needed.
                if(needDelay) {
                    Observable.timer(reloadInterval, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(WidgetUpdateConsumer(this@WidgetProvider, context))
                } else {
                    reloading = false
                }
            }
            return views
        } else {
            // Logged out, the reload state is cleared so the next logged-in build starts without a
            // pending delay.
            reloading = false
            lastReloadTime = 0

            val views = RemoteViews(context.packageName, R.layout.widget_logout).apply {
                val launchIntent = createLaunchPendingIntent(context)
                setOnClickPendingIntent(R.id.layoutMain, launchIntent)
            }

            return views
        }
    }

    /**
     * Opens the app's launcher activity, with CLEAR_TOP and SINGLE_TOP so an existing instance can
     * be brought forward. Request code 0 means every launch target shares one PendingIntent.
     */
    private fun createLaunchPendingIntent(context: Context): PendingIntent {
        var start = context.applicationContext.packageManager.getLaunchIntentForPackage(
                context.packageName
        )
        start?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        start?.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return PendingIntent.getActivity(context, 0, start, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Splits the number into 4-character blocks from the right and joins them with three spaces.
     * For example, "1234567890" yields "7890", then "3456", then the leftover "12", giving "12
     * 3456   7890". Input of up to 4 characters is returned unchanged.
     */
    private fun formatCardNo(src: String): String {
        if(src.length > 4) {
            var arr = arrayListOf<String>()
            var vIdx = src.length - 4

            do {
                arr.add(src.substring(vIdx, vIdx + 4))
                vIdx -= 4

                if(vIdx < 0) {
                    if(vIdx > -4 && vIdx + 4 > 0) {
                        arr.add(src.substring(0, vIdx + 4))
                        break
                    } else {
                        break
                    }
                }
            } while (vIdx >= 0)

            var idx = 0
            var result = ""
            for(value: String in arr.reversed()) {
                if(idx > 0)
                    result += "   "

                result += value
                idx++
            }

            return result
        } else {
            return src
        }
    }

    /**
     * Holds state shared by all provider objects and load callbacks: the last loaded login flag,
     * points and card number, plus the reload tap time and the in-progress flag. reloading is
     * exposed as a plain public field through JvmField.
     */
    companion object {
        private var isLogin = false
        private var point = 0
        private var cardNo: String? = ""
        private var lastReloadTime = 0L
        @JvmField var reloading = false
    }
}
