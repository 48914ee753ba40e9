/*
 * Loads notifications page by page from the repository and hands each page to
 * NotificationLoadObserver, or failures to NotificationErrorObserver, on the main thread. The
 * first page is requested during construction. A scroll listener requests later pages and uses
 * lastPage to avoid asking for a page twice. Every subscription goes into the view model's
 * disposables, which onDestroy clears, while onStart refreshes hasData from the repository.
 */
package com.alroro.app.viewmodel.notification

import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.membership.addDisposable
import app.message.NotificationRepository
import app.notification.NotificationErrorObserver
import app.notification.NotificationLoadObserver
import app.service.ApiService
import app.ui.pager.paging.PagingScrollListener
import com.minolio.android.mvvm.viewmodel.LifecycleObservableArrayListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import java.text.SimpleDateFormat

/***
 * 설정 - 멤버십 - 알림
 */
class NotificationViewModel(@JvmField val navigator: ApiService,
                            private val repository: NotificationRepository):LifecycleObservableArrayListViewModel() {

    /**
     * onLoadMore compares the adapter's item count against this value; while it is 0, no further
     * page is ever requested.
     */
    var totalPages = 0
    /**
     * Highest page index already handled by onLoadMore, so repeated scroll callbacks for the same
     * page are ignored.
     */
    var lastPage = 0
    var hasData = ObservableBoolean(false)

    companion object {
        // Page number and size are sent as strings; the defaults ask for page 1 with 10 items.
        fun loadNotifications(model: NotificationViewModel, pageNo:Int = 1, size:Int = 10) {

            // Both formats are built fresh on each call and given to the load observer.
            val sdfDt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val sdf = SimpleDateFormat("yyyy.MM.dd")

            val disposable = model.repository.loadNotifications(pageNo.toString(), size.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NotificationLoadObserver<Any>(model, sdf, sdfDt),
                    NotificationErrorObserver<Any>(model))

            // The subscription is tied to the model's disposables, so it lives only as
            // long as that container.
            model.disposables.addDisposable(disposable)
        }
    }

    init {
        loadNotifications(this)

        //스크롤 이동 처리하기 위한 리스너 설정
        scrollListener = object : PagingScrollListener.OnLoadMoreListener {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Both conditions must hold: more items may remain and the page is newer than the
                // last one handled.
                if (totalItemsCount < totalPages && page > lastPage) {
                    lastPage = page
                    // The listener's page is shifted by one, so a callback with page 1 requests
                    // page 2, because page 1 was already loaded in init.
                    loadNotifications(this@NotificationViewModel, (page + 1))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing here stops any pending page result from reaching the destroyed screen.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        // Re-read on every start, so the flag follows repository changes made while the screen was
        // stopped.
        hasData.set(repository.hasData())
    }

    val closeAction: Action = Action {
        navigator.closeScreen()
    }
}
