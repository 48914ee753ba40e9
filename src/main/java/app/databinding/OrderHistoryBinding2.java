/*
 * Binds the order-history screen to an OrderHistoryViewModel. The screen has a title text, four
 * tab views whose selected state follows four ObservableBoolean flags, back, share and status
 * actions, and a RecyclerView of order rows with an included empty view for an empty list.
 * setVariable stores the view model, the six observables it exposes report changes through
 * onFieldChange, and each observable sets its own bit in mDirtyFlags. executeBindings clears those
 * bits, reads again only the matching view-model fields, updates the affected views and finally
 * runs the included view's bindings. Taps on the four tab views come back through onItemClicked,
 * which asks the view model to select the matching tab.
 */
package app.databinding;

import android.view.View;

import com.alroro.app.R;
import com.alroro.app.viewmodel.smartorder.OrderHistoryViewModel;

import app.membership.BindingUtilsKt;
import app.ui.clicklistener.PositionClickListener;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ConstantResolver;
import app.viewmodel.ViewModel;
import io.reactivex.functions.Action;

public class OrderHistoryBinding2 extends OrderHistoryBinding implements PositionClickListener.ItemClickCallback  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the empty_view layout, whose binding lands at index 10; 17 is
        // the size of the binding array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"empty_view"}, new int[]{10}, new int[]{R.layout.empty_view});
        // These views are found by resource id and stored at indices 11 to 16. They are handed to
        // the superclass but get no bindings in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bg, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.v_period_setting, 13);
        sViewsWithIds.put(R.id.v_order_status, 14);
        sViewsWithIds.put(R.id.tv_order_status, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mClickListener2;
    public final android.view.View.OnClickListener mClickListener4;
    public final android.view.View.OnClickListener mClickListener3;
    public final android.view.View.OnClickListener mClickListener1;
    // ViewDataBinding to bind against child view
    public final app.databinding.TextWithSwitchBindingBase mIncludedEmptyView;
    // State field: one bit per observed field, 0x40 for the view model, 0x80 for one-time setup
    public long mDirtyFlags = -1;

    public OrderHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }
    private OrderHistoryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Six observable slots, one per case in onFieldChange.
        super(bindingComponent, view, 6
                , (android.view.View) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.view.View) bindings[11]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[5]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[15]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[7]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[6]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[3]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[4]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[8]
                , (com.alroro.app.ui.common.views.NoToSansTextView) bindings[12]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[13]
        );
        this.backImage.setTag(null);
        this.shareImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 10 holds the included empty view's binding, which setContainedBinding links to
        // this one as its parent.
        this.mIncludedEmptyView = (app.databinding.TextWithSwitchBindingBase) bindings[10];
        setContainedBinding(this.mIncludedEmptyView);
        this.orderList.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.totalText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The ids tell onItemClicked which tab view was tapped. executeBindings attaches id 1 to
        // dateText, 2 to nameText, 3 to priceText and 4 to totalText.
        this.mClickListener2 = new app.ui.clicklistener.PositionClickListener(this, 2);
        this.mClickListener4 = new app.ui.clicklistener.PositionClickListener(this, 4);
        this.mClickListener3 = new app.ui.clicklistener.PositionClickListener(this, 3);
        this.mClickListener1 = new app.ui.clicklistener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask (0xc1 to 0xe0, and 0x80 itself), so this alone reruns
                // every block. The included view is invalidated as well, so its own bindings run
                // again.
                mDirtyFlags = 0x80L;
        }
        mIncludedEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included empty view also counts, even when this binding's own flags
        // are clear.
        if (mIncludedEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 is title, 1 is
        // orderItems, and 2 to 5 are tab1 to tab4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderItems((androidx.databinding.ObservableList<ViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelTab1Selected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTab2Selected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTab3Selected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTab4Selected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderItems(androidx.databinding.ObservableList<ViewModel> ViewModelOrderItems, int fieldId) {
        // fieldId 0 sets 0x2, which reruns the block with mask 0xc2: the empty-view switch, the
        // list's visibility and its adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTab1Selected(androidx.databinding.ObservableBoolean ViewModelTab1Selected, int fieldId) {
        // Each tab flag has its own bit (0x4, 0x8, 0x10, 0x20), so toggling one tab resets only
        // that one view's selected state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTab2Selected(androidx.databinding.ObservableBoolean ViewModelTab2Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTab3Selected(androidx.databinding.ObservableBoolean ViewModelTab3Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTab4Selected(androidx.databinding.ObservableBoolean ViewModelTab4Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. 0x40 is in every mask except 0x80, so a new view model reads all
        // its fields again and rewires back, share and status, while the one-time setup is
        // skipped.
        if (7 == variableId) {
            this.viewModel = (OrderHistoryViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(7);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives during binding sets bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<ViewModel> viewModelOrderItems = null;
        Action viewModelBackAction = null;
        boolean viewModelTab3SelectedIs = false;
        androidx.databinding.ObservableBoolean viewModelTab2Selected = null;
        OrderHistoryViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleValue = null;
        boolean viewModelTab1SelectedIs = false;
        boolean viewModelTab2SelectedIs = false;
        boolean viewModelOrderItemsIsEmpty = false;
        boolean viewModelOrderItemsNotEmpty = false;
        boolean viewModelTab4SelectedIs = false;
        androidx.databinding.ObservableBoolean viewModelTab3Selected = null;
        androidx.databinding.ObservableBoolean viewModelTab1Selected = null;
        Action viewModelNoOpAction = null;
        androidx.databinding.ObservableBoolean viewModelTab4Selected = null;
        Action viewModelGuideAction = null;

        // 0xff covers all eight bits, so this guard is false only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleValue = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderItems
                        viewModelOrderItems = viewModel.items;
                    }
                    updateRegistration(1, viewModelOrderItems);


                    if (viewModelOrderItems != null) {
                        // read viewModel.orderItems.isEmpty()
                        viewModelOrderItemsIsEmpty = viewModelOrderItems.isEmpty();
                    }
                    // With a null view model the list is null and isEmpty stays false, so notEmpty
                    // becomes true. The list then stays visible and the empty view receives false.
                    viewModelOrderItemsNotEmpty = !viewModelOrderItemsIsEmpty;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tab1Selected
                        viewModelTab1Selected = viewModel.getTab1Selected();
                    }
                    updateRegistration(2, viewModelTab1Selected);


                    if (viewModelTab1Selected != null) {
                        // read viewModel.tab1Selected.get()
                        viewModelTab1SelectedIs = viewModelTab1Selected.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tab2Selected
                        viewModelTab2Selected = viewModel.getTab2Selected();
                    }
                    updateRegistration(3, viewModelTab2Selected);


                    if (viewModelTab2Selected != null) {
                        // read viewModel.tab2Selected.get()
                        viewModelTab2SelectedIs = viewModelTab2Selected.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tab3Selected
                        viewModelTab3Selected = viewModel.getTab3Selected();
                    }
                    updateRegistration(4, viewModelTab3Selected);


                    if (viewModelTab3Selected != null) {
                        // read viewModel.tab3Selected.get()
                        viewModelTab3SelectedIs = viewModelTab3Selected.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tab4Selected
                        viewModelTab4Selected = viewModel.getTab4Selected();
                    }
                    updateRegistration(5, viewModelTab4Selected);


                    if (viewModelTab4Selected != null) {
                        // read viewModel.tab4Selected.get()
                        viewModelTab4SelectedIs = viewModelTab4Selected.get();
                    }
            }
            // The three actions are not registered as observables. They are refreshed only when
            // the view model is set again or on a full invalidate.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backAction
                        viewModelBackAction = viewModel.getBackAction();
                        // read viewModel.guideAction
                        viewModelGuideAction = viewModel.getGuideAction();
                        // read viewModel.noOpAction
                        viewModelNoOpAction = viewModel.getNoOpAction();
                    }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // createClickListener wraps each Action in a click listener. The share image runs
            // guideAction and statusText runs noOpAction.
            this.backImage.setOnClickListener(BindingUtilsKt.createClickListener(viewModelBackAction));
            this.shareImage.setOnClickListener(BindingUtilsKt.createClickListener(viewModelGuideAction));
            this.statusText.setOnClickListener(BindingUtilsKt.createClickListener(viewModelNoOpAction));
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Runs only on setup. The empty view's description, the list divider, the layout
                // manager and the four tab listeners do not depend on the view model.
                this.mIncludedEmptyView.setDescription(getRoot().getResources().getString(R.string.there_is_no_order_history));
                BindingUtilsKt.bindDivider(this.orderList, AppCompatResources.getDrawable(this.orderList.getContext(), R.drawable.bg_color_e5e5e5_divider));
      BindingUtilsKt.bindLayoutManager(this.orderList, true, null, false);
            this.dateText.setOnClickListener(mClickListener1);
            this.priceText.setOnClickListener(mClickListener3);
            this.nameText.setOnClickListener(mClickListener2);
            this.totalText.setOnClickListener(mClickListener4);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The empty view gets isEmpty and the list gets the inverse. With 0 items the empty
            // view receives true and the list is hidden; with 3 items the empty view receives
            // false and the list is shown.
            this.mIncludedEmptyView.setShowSwitch(viewModelOrderItemsIsEmpty);
            BindingUtilsKt.setVisibleIf(this.orderList, viewModelOrderItemsNotEmpty);
                // Rebinds the adapter to the current list each time 0xc2 is dirty, with a
                // ConstantResolver for the order-history row layout.
                BindingUtilsKt.bindRecyclerViewArrayListAdapter(this.orderList,  viewModelOrderItems, new ConstantResolver(R.layout.item_recycler_view_order_history));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                        // Selected state pairs tab1 with dateText, tab2 with nameText, tab3 with
                        // priceText and tab4 with totalText. This is the same pairing the click
                        // ids use, where ids 1 to 4 call selectTab with 0 to 3.
                        this.dateText.setSelected(viewModelTab1SelectedIs);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                        this.priceText.setSelected(viewModelTab3SelectedIs);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                        this.nameText.setSelected(viewModelTab2SelectedIs);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // The view model's title value is shown in countText.
                TextViewBindingAdapter.setText(this.countText, viewModelTitleValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                        this.totalText.setSelected(viewModelTab4SelectedIs);
        }
        // Runs last so the included view sees the description and switch values set above in this
        // same pass.
        executeBindingsOn(mIncludedEmptyView);
    }

    @Override
    public final void onItemClicked(int viewId, android.view.View view) {
        // localize variables for thread safety
        OrderHistoryViewModel viewModel = this.viewModel;

        // Maps a listener id to a zero-based tab: 1 to 0 (dateText), 2 to 1 (nameText), 3 to 2
        // (priceText), 4 to 3 (totalText). The view model is read once at click time, and if none
        // is bound the tap is ignored.
        switch(viewId) {
            case 1: {
                boolean viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {



                    viewModel.selectTab(0);
                }
                break;
            }
            case 2: {
                boolean viewModelBoolean1 = viewModel != null;
                if (viewModelBoolean1) {



                    viewModel.selectTab(1);
                }
                break;
            }
            case 4: {
                boolean viewModelBoolean2 = viewModel != null;
                if (viewModelBoolean2) {



                    viewModel.selectTab(3);
                }
                break;
            }
            case 3: {
                boolean viewModelBoolean3 = viewModel != null;
                if (viewModelBoolean3) {



                    viewModel.selectTab(2);
                }
                break;
            }
        }
    }
}
