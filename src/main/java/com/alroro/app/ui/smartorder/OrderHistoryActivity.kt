package com.alroro.app.ui.smartorder

import android.os.Bundle
import app.navigation.BaseActivity
import app.viewmodel.ViewModel
import com.alroro.app.R
import com.alroro.app.viewmodel.smartorder.OrderHistoryViewModel

class OrderHistoryActivity : BaseActivity() {
    override fun createViewModel(): ViewModel {
        return OrderHistoryViewModel(navigator)
    }

    override val layoutId: Int
        get() = R.layout.activity_order_history

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = getColor(android.R.color.white)
    }
}
