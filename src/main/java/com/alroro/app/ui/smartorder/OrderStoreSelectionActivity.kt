package com.alroro.app.ui.smartorder

import android.os.Bundle
import app.databinding.OrderStoreSelectionBinding
import app.navigation.BaseActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.smartorder.OrderStoreSelectionViewModel

class OrderStoreSelectionActivity : BaseActivity() {
    override fun createViewModel(): ViewModel {
        return OrderStoreSelectionViewModel(navigator)
    }

    override val layoutId: Int
        get() = R.layout.activity_order_store_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(android.R.color.white)

        (binding as OrderStoreSelectionBinding).mTabLayout.setupWithViewPager((binding as OrderStoreSelectionBinding).mPager)
    }
}
