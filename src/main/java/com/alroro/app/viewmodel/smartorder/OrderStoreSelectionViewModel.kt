/*
 * Backs a store selection screen whose item list holds two TabbedViewModel pages, each built from
 * a Range of an item layout and a string resource. The list is filled at construction and cleared
 * on destroy. The back, guide and confirm actions all go through navigator.
 */
package com.alroro.app.viewmodel.smartorder

import app.membership.addDisposable
import app.service.ApiService
import app.tms.viewmodel.TabbedViewModel
import com.alroro.app.R
import com.minolio.android.mvvm.viewmodel.LifecycleObservableArrayListViewModel
import io.reactivex.functions.Action
import app.model.Range

class OrderStoreSelectionViewModel (private val navigator: ApiService) :
    LifecycleObservableArrayListViewModel() {

    val backAction: Action =
        Action {
            navigator.closeScreen()
        }
    val guideAction: Action =
        Action {
            // Shows the same guide dialog as the order history screen and ignores its result.
            disposables.addDisposable(
                navigator.showLayoutDialog(
                    R.string.smart_order_use_guide_title,
                    R.layout.alert_dialog_content_smart_order_user_guide,
                    R.string.close,
                    R.string.confirm
                ).subscribe { }
            )
        }
    val confirmAction: Action =
        Action {
            // Confirming closes the screen through the navigator rather than returning a selection.
            navigator.closeAfterConfirm()
        }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pages built in init after the base class's teardown.
        items.clear()
    }

    init {
        // The order sets the page positions, nearest store first and my interest store second, and
        // both pages share this navigator.
        items.addAll(listOf(
            TabbedViewModel(
                navigator,
                Range(
                    R.layout.item_view_nearest_store,
                    R.string.nearest_store
                )
            ),
            TabbedViewModel(
                navigator,
                Range(
                    R.layout.item_view_my_interest_store,
                    R.string.my_interest_store
                )
            )
        )
        )
    }
}
