/*
 * Backs an order history screen with four tab flags and back, guide and no-op actions. selectTab
 * passes the flag list, the binder and the chosen index to setEachWithIndex. The binder sets a
 * flag true only when the index it is given equals the mapper value.
 */
package com.alroro.app.viewmodel.smartorder

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.membership.addDisposable
import app.service.ApiService
import app.membership.setEachWithIndex
import app.util.ItemBinder
import com.alroro.app.R
import com.minolio.android.mvvm.viewmodel.LifecycleObservableArrayListViewModel
import io.reactivex.functions.Action

class OrderHistoryViewModel(private val navigator: ApiService) :
    LifecycleObservableArrayListViewModel() {

    val title = ObservableField("")
    val tab1Selected =
        ObservableBoolean(
            false
        )
    val tab2Selected =
        ObservableBoolean(
            false
        )
    val tab3Selected =
        ObservableBoolean(
            false
        )
    val tab4Selected =
        ObservableBoolean(
            false
        )
    /**
     * The list order fixes the tab indexes, from 0 for tab1Selected to 3 for tab4Selected.
     */
    val tabSelections =
        listOf(
            tab1Selected,
            tab2Selected,
            tab3Selected,
            tab4Selected
        )
    private val tabSelector =
        OrderHistorySelectionBinder()
    val backAction: Action =
        Action {
            navigator.closeScreen()
        }
    val guideAction: Action =
        Action {
            // The dialog's result is ignored; the subscription is kept in disposables.
            disposables.addDisposable(
                navigator.showLayoutDialog(
                    R.string.smart_order_use_guide_title,
                    R.layout.alert_dialog_content_smart_order_user_guide,
                    R.string.close,
                    R.string.confirm
                ).subscribe { }
            )
        }
    /**
     * It does nothing and gives bindings that need an Action a handler with no effect.
     */
    val noOpAction: Action =
        Action { }

    fun selectTab(index: Int) {
        setEachWithIndex(tabSelections, tabSelector, index)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the item list after the base class's teardown.
        items.clear()
    }

    private class OrderHistorySelectionBinder : ItemBinder<ObservableBoolean, Int> {
        override fun bind(
            observable: ObservableBoolean,
            mapper: Int,
            index: Int
        ) {
            // With mapper 2, only a call with index 2 sets true; calls with indexes 0, 1 and 3 set
            // false.
            observable.set(index == mapper)
        }
    }
}
