/*
 * Binds the order-store-selection layout to an OrderStoreSelectionViewModel. The three icons get
 * click listeners that wrap the view model's back, guide and confirm actions, and the pager gets a
 * ViewModelPagerAdapter over the view model's items list. Setting the view model, or a change in
 * the observed items list, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the lock and rebinds only the parts they select, while
 * invalidateAll forces a full first pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.alroro.app.R
import com.alroro.app.ui.common.views.CustomTextTabLayout
import com.alroro.app.ui.common.views.NoSwipeViewPager
import com.alroro.app.ui.common.views.NoToSansTextView
import com.alroro.app.viewmodel.smartorder.OrderStoreSelectionViewModel
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import app.membership.createClickListener
import app.ui.pager.Releasable
import app.ui.pager.ViewModelPagerAdapter
import app.binding.global.DefaultBinderHolder
import app.viewmodel.ViewModel
import app.viewmodel.resolve.EndValueResolver
import app.viewmodel.resolve.StartValueProvider
import com.minolio.android.mvvm.MVVMApplication
import io.reactivex.functions.Action

class OrderStoreSelectionBinding2 : OrderStoreSelectionBinding {
    /**
     * Dirty bits: 0x1 means the items list changed, 0x2 means the viewModel variable was set, 0x4
     * is set by invalidateAll(). The value -1 marks everything dirty until the first pass.
     */
    private var mDirtyFlags: Long = -1
    private val rootLayout: ConstraintLayout?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null,
        sViewsWithIds))

    /**
     * mapBindings fills an array of 8 views: index 0 is the root, 1–4 are the icons and pager, and
     * 5–7 come from sViewsWithIds. The 1 passed to super reserves one observed local field, the
     * items list with id 0.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : super(bindingComponent, root, 1, bindings[1] as AppCompatImageView, bindings[2] as AppCompatImageView, bindings[3] as AppCompatImageView, bindings[4] as NoSwipeViewPager, bindings[5] as View, bindings[7] as CustomTextTabLayout, bindings[6] as NoToSansTextView) {
        mDirtyFlags = -1
        mIconOne.tag = null
        mIconTwo.tag = null
        mIconThree.tag = null
        rootLayout = bindings[0] as ConstraintLayout?
        rootLayout!!.tag = null
        mPager.tag = null
        // Storing the binding on the root view lets it be looked up from that view later.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * This assigns 4 instead of OR-ing, so pending bits are replaced. Bit 0x4 lies inside both
     * masks in executeBindings(), so everything is rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * Returns true until executeBindings resets the flags to 0, including the -1 and 4 states set
     * before the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field id 0 is the items list registered through updateRegistration(0, …), so
            // it is the only id handled here.
            0 -> return onChangeViewModelItems(obj as ObservableArrayList<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelItems(viewModelItems: ObservableArrayList<*>?, fieldId: Int): Boolean {
        // A list listener reports fieldId 0, so only that marks the items dirty; returning true
        // tells the base class a rebind is needed.
        return if (fieldId != 0) {
            false
        } else {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Id 7 is the viewModel variable. Any other id returns false, telling the caller this
            // binding does not use it.
            7 -> {
                mViewModel = variable as OrderStoreSelectionViewModel?
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(7)
                requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Two masks decide the work. Mask 7 matches any bit and rebuilds the pager, while mask 6
     * matches only a new view model or invalidateAll and resets the click listeners. For example,
     * an items-only change leaves 0x1: 0x1 and 7 is 1, so the pager is rebuilt, but 0x1 and 6 is
     * 0, so the listeners stay.
     */
    override fun executeBindings() {
        var viewModelGetGuideAction: Action? = null
        var viewModelItems: ObservableArrayList<ViewModel>? = null
        var viewModelGetBackAction: Action? = null
        var viewModelGetConfirmAction: Action? = null
        var zeroFlags = 0L
        val dirtyFlags: Long
        var pagerFlags: Long
        // The flags are taken and cleared in one locked step, so bits set during this pass stay
        // for the next one.
        synchronized(this) {
            pagerFlags = mDirtyFlags
            mDirtyFlags = 0
            dirtyFlags = pagerFlags
        }
        val viewModel = mViewModel
        pagerFlags = dirtyFlags and 7
        var viewModelItemsOnItemsEndValueResolver: EndValueResolver? = null
        var viewModelItemsOnItemsStartValueResolverProvider: StartValueProvider? = null
        if (pagerFlags != zeroFlags) {
            viewModelItemsOnItemsEndValueResolver = EndValueResolver()
            viewModelItemsOnItemsStartValueResolverProvider = StartValueProvider()
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel!!.items
            }
            // This moves the list listener onto the current items, or onto nothing when there is
            // no view model, so later list changes reach onFieldChange.
            updateRegistration(0, viewModelItems)
        }
        if (dirtyFlags and 6 != zeroFlags) {
            if (viewModel != null) {
                // read viewModel.guideAction
                viewModelGetGuideAction = viewModel!!.guideAction
                // read viewModel.backAction
                viewModelGetBackAction = viewModel!!.backAction
                // read viewModel.confirmAction
                viewModelGetConfirmAction = viewModel!!.confirmAction
            }
        }
        if (dirtyFlags and 6 != zeroFlags) {
            mIconOne.setOnClickListener(createClickListener(viewModelGetBackAction))
            mIconTwo.setOnClickListener(createClickListener(viewModelGetGuideAction))
            mIconThree.setOnClickListener(createClickListener(viewModelGetConfirmAction))
        }
        if (pagerFlags != zeroFlags) {
            val pager = mPager
            val items = viewModelItems!!
            // The old adapter is kept here so it can be passed to the application's watcher after
            // the new adapter is attached.
            val previousAdapter = pager.adapter
            val pagerAdapter = ViewModelPagerAdapter(
                items, viewModelItemsOnItemsStartValueResolverProvider!!,
                viewModelItemsOnItemsEndValueResolver, DefaultBinderHolder.defaultBinder)
            // release the adapter being replaced before attaching the new one
            val currentAdapter = pager.adapter
            if (currentAdapter is Releasable) {
                currentAdapter.release()
            }
            // The adapter's observer is added to its list before attaching, so list changes reach
            // the adapter from the start.
            pagerAdapter.viewModels.addOnListChangedCallback(pagerAdapter.observer)
            pager.adapter = pagerAdapter
            if (previousAdapter != null) {
                // The replaced adapter goes to the application's watcher, labelled with its simple
                // class name.
                val application = pager.context.applicationContext as MVVMApplication
                application.watcher.watch(previousAdapter, previousAdapter.javaClass.simpleName)
            }
        }
    }

    companion object {
        /**
         * Maps ids of views with no binding expressions to their slots 5–7 in the bindings array.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title_bg, 5)
            sViewsWithIds.put(R.id.tv_title, 6)
            sViewsWithIds.put(R.id.tl_tabs, 7)
        }
    }
}
