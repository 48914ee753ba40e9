/*
 * View model for a message list screen: onCreate first builds the tap handler, then starts a list
 * fetch whose result callback receives this view model and the fetch start time. A tap on an item
 * with a non-empty app link reports the item's data to the navigator, marks the item read once,
 * and opens the link outside the app. emptyVisible starts true and messageCount at 0, and
 * disposables2 is disposed in onDestroy before the superclass runs.
 */
package com.alroro.app.viewmodel.tms

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.message.BuzzPopupPrefs
import app.message.ContextHolder
import app.membership.openExternalUrl
import app.message.MessageListCallback
import app.service.ApiService
import app.tms.item.MessageListLoadFunction
import app.tms.item.TmsMessageItem
import app.tms.message.ItemCallback
import app.util.AppLog
import app.zalreren.MessageListFetcher
import com.alroro.app.AlroRoApplication
import com.minolio.android.mvvm.viewmodel.LifecycleObservableArrayListViewModel
import io.reactivex.disposables.CompositeDisposable

class TmsMessageViewModel(
    @JvmField val navigator: ApiService,
    private val tmsRepository: ContextHolder,
    val userRepository: BuzzPopupPrefs
) :
    LifecycleObservableArrayListViewModel() {

    val disposables2 = CompositeDisposable()

    /**
     * Starts true, so the empty state shows until something sets it to false.
     */
    val emptyVisible = ObservableBoolean(true)

    val messageCount: ObservableInt = ObservableInt(0)

    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: ItemCallback

    override fun onCreate() {
        super.onCreate()

        //메시지 클릭
        itemClickListener = object : ItemCallback {
            override fun accept(model: TmsMessageItem) {
                AppLog.debug(
                    "aaa", "msgItemClick   title: ${model.data.pushTitle}  appLink: " +
                            "${model.data.appLink}"
                )

                val appLink = model.data.appLink
                // A null or empty link makes the tap do nothing at all, not even mark the item
                // read.
                if (!appLink.isNullOrEmpty()) {
                    navigator.onMessageTapped(model.data)

                    //읽음처리
                    if (model.data.readYn != "Y") {
                        model.data.readYn = "Y"
                        model.showNoticeOnly.set(false)
                    }

                    openExternalUrl(
                        AlroRoApplication.getInstance(),
                        appLink
                    )


                }
            }
        }


        AppLog.debug("aaa", "getTmsMsgs()")

        //메시지 목록 조회
        val time = System.currentTimeMillis()
        val tmsMessageListCallback = MessageListLoadFunction(this, time)
        MessageListFetcher(tmsRepository.context)
            .start(
                MessageListCallback(
                    tmsRepository,
                    tmsMessageListCallback
                )
            )

    }

    override fun onDestroy() {
        // Disposed before super.onDestroy(); a disposed CompositeDisposable also disposes anything
        // added to it afterwards.
        disposables2.dispose()
        super.onDestroy()

    }

}
