/*
 * Shows store selection for ordering with an OrderStoreSelectionViewModel built from the
 * navigator. It fills settingsRepository from the application-wide repository the same way
 * OrderHistoryActivity does, then links the tab strip to the pager.
 */
package com.alroro.app.ui.smartorder

import android.os.Bundle
import app.databinding.OrderStoreSelectionBinding
import app.message.PushSettingsStore
import app.navigation.BaseActivity
import com.alroro.app.AlroRoApplication
import androidx.databinding.ViewDataBinding
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.smartorder.OrderStoreSelectionViewModel

class OrderStoreSelectionActivity : BaseActivity<ViewModel, ViewDataBinding>() {
    override fun createViewModel(): ViewModel {
        return OrderStoreSelectionViewModel(navigator)
    }

    override val layoutId: Int
        get() = R.layout.activity_order_store_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not in AppComponent's injector map: the settings store BaseActivity.onResume reads comes from the app's graph.
        val checker = AlroRoApplication.getInstance().appInfoRepositoryProvider.get()
        settingsRepository = PushSettingsStore(checker.preference, checker.service)

        window.navigationBarColor = getColor(android.R.color.white)

        (binding as OrderStoreSelectionBinding).mTabLayout.setupWithViewPager((binding as OrderStoreSelectionBinding).mPager)
    }
}
