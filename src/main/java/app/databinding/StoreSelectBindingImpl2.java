/*
 * Binds a tabbed store list screen to a TabbedViewModel. Four tab texts show which tab is
 * selected, a title text shows the view model's title, the recycler view lists its messages, and
 * an included empty view covers the empty case. Six observables are registered as local fields
 * 0–5. Each change, a new view model or a full refresh sets a dirty bit, and executeBindings reads
 * and clears the bits, re-reads only the observables whose mask matches and updates the matching
 * views. Tab clicks go through PositionClickListener instances that call onItemClicked with a
 * fixed id, and onItemClicked forwards to selectTab.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import app.membership.BindingUtilsKt;
import app.ui.clicklistener.PositionClickListener;
import app.tms.viewmodel.TabbedViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ConstantResolver;
import app.viewmodel.ViewModel;
import io.reactivex.functions.Action;

/**
 * Binds the store tab list to a TabbedViewModel. Dirty bits: 0x1 tabNotice, 0x2
 * messages, 0x4 tabAll, 0x8 tabUnread, 0x10 tabRead, 0x20 title, 0x40 viewModel, 0x80 full
 * refresh.
 */
public class StoreSelectBindingImpl2 extends StoreListBindingBase implements PositionClickListener.ItemClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final app.databinding.TextWithSwitchBindingBase mboundView8;
    /**
     * Click listeners are created once in the constructor, each with its own callback id, and are
     * attached to the tabs only on a full refresh.
     */
    public final View.OnClickListener storeOptionListener_1;
    public final View.OnClickListener allStoresListener_1;
    public final View.OnClickListener pointListener_1;
    public final View.OnClickListener retryListener_1;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;

    static {
        // The root in slot 0 includes empty_view, whose binding goes into slot 8 of a 15-slot
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"empty_view"}, new int[]{8}, new int[]{R.layout.empty_view});
        // Views without binding expressions are placed by id in slots 9–14 for the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_based_on_current_location, 9);
        sViewsWithIds.put(R.id.tv_based_on_current_location, 10);
        sViewsWithIds.put(R.id.store_of, 11);
        sViewsWithIds.put(R.id.v_point, 12);
        sViewsWithIds.put(R.id.tv_point, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    public StoreSelectBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private StoreSelectBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 is the number of observable local fields, with ids tabNotice 0, messages 1,
        // tabAll 2, tabUnread 3, tabRead 4 and title 5, as used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 6
                , (android.view.View) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (NoToSansTextView) bindings[11]
                , (NoToSansTextView) bindings[3]
                , (NoToSansTextView) bindings[6]
                , (NoToSansTextView) bindings[10]
                , (NoToSansTextView) bindings[1]
                , (NoToSansTextView) bindings[5]
                , (NoToSansTextView) bindings[4]
                , (NoToSansTextView) bindings[13]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
        );
        actionButton.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView8 = (app.databinding.TextWithSwitchBindingBase) bindings[8];
        // Links the included empty view's binding to this one as its container.
        setContainedBinding(this.mboundView8);
        storeList.setTag(null);
        tabOne.setTag(null);
        tabTwo.setTag(null);
        messageText.setTag(null);
        tabThree.setTag(null);
        tabFour.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        storeOptionListener_1 = new PositionClickListener(this, 3);
        // Callback ids: tabOne's listener uses 1, tabTwo's 4, tabThree's 3 and tabFour's 2.
        // Through onItemClicked, tabOne therefore selects tab 0, tabTwo tab 3, tabThree tab 2 and
        // tabFour tab 1.
        allStoresListener_1 = new PositionClickListener(this, 1);
        pointListener_1 = new PositionClickListener(this, 4);
        retryListener_1 = new PositionClickListener(this, 2);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone triggers a full pass, because every mask tested in executeBindings
            // contains it.
            mDirtyFlags = 0x80L;
        }
        // The included empty view is invalidated too, so its bindings also run in full.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given to updateRegistration; each handler below sets
        // the bit for its own observable.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTabNotice((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelMessages((ObservableArrayList) object, fieldId);
            case 2:
                return onChangeViewModelTabAll((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelTabUnread((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelTabRead((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTabNotice(ObservableBoolean TabbedViewModelTabNotice, int fieldId) {
        // Only fieldId 0, the whole-value change of the observable, marks the field dirty;
        // returning true makes the base class schedule a rebind, while other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessages(ObservableArrayList TabbedViewModelMessages, int fieldId) {
        // For the messages list, every structural change arrives as fieldId 0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabAll(ObservableBoolean TabbedViewModelTabAll, int fieldId) {
        // ObservableBoolean.set notifies only when the value actually changes, so setting a flag
        // to its current value sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabUnread(ObservableBoolean TabbedViewModelTabUnread, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabRead(ObservableBoolean TabbedViewModelTabRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField TabbedViewModelTitle, int fieldId) {
        // ObservableField.set notifies only when the new value is a different reference, so
        // setting the same title object sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted, cast to TabbedViewModel. Bit 0x40 is in every data mask, so a new
        // view model refreshes all data-bound views but not the fixed setup under 0x80.
        if (7 == variableId) {
            this.mViewModel = (TabbedViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(7);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made during the pass sets fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field definitions
        TabbedViewModel viewModel = this.mViewModel;
        ObservableBoolean viewModelTabNotice = null;
        boolean viewModelTabNoticeGet = false;
        ObservableArrayList<ViewModel> viewModelMessages = null;
        boolean viewModelMessagesEmpty = false;
        boolean viewModelMessagesNotEmpty = false;
        ObservableBoolean viewModelTabAll = null;
        boolean viewModelTabAllGet = false;
        ObservableBoolean viewModelTabUnread = null;
        boolean viewModelTabUnreadGet = false;
        ObservableBoolean viewModelTabRead = null;
        boolean viewModelTabReadGet = false;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        Action viewModelNoopAction = null;

        // Any non-zero flag value passes this guard, since all eight bits lie inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each inner mask is the field's own bit plus 0x40 and 0x80, so an observable is
            // re-read when it changed, when the view model was replaced, or on a full refresh.
            // Example: tabRead.set(true) sets 0x10, and only 0xd0 & 0x10 is non-zero, so only
            // tabRead is re-read and only tabThree is updated.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelTabNotice = viewModel.tabNotice;
                }
                // Registering null when there is no view model drops the listener from any earlier
                // observable, and the value then stays false.
                updateRegistration(0, viewModelTabNotice);

                if (viewModelTabNotice != null) {
                    viewModelTabNoticeGet = viewModelTabNotice.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    viewModelMessages = viewModel.messages;
                }
                updateRegistration(1, viewModelMessages);

                if (viewModelMessages != null) {
                    viewModelMessagesEmpty = viewModelMessages.isEmpty();
                }
                // A null messages list leaves empty false, so the list is shown and the empty
                // view's switch flag is false.
                viewModelMessagesNotEmpty = !viewModelMessagesEmpty;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    viewModelTabAll = viewModel.tabAll;
                }
                updateRegistration(2, viewModelTabAll);

                if (viewModelTabAll != null) {
                    viewModelTabAllGet = viewModelTabAll.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelTabUnread = viewModel.tabUnread;
                }
                updateRegistration(3, viewModelTabUnread);

                if (viewModelTabUnread != null) {
                    viewModelTabUnreadGet = viewModelTabUnread.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    viewModelTabRead = viewModel.tabRead;
                }
                updateRegistration(4, viewModelTabRead);

                if (viewModelTabRead != null) {
                    viewModelTabReadGet = viewModelTabRead.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(5, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The no-op action depends only on which view model is bound, so it is read only when
            // the view model is replaced or on a full refresh.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noopAction
                    viewModelNoopAction = viewModel.noopAction;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null action from a null view model is still passed to createClickListener.
            actionButton.setOnClickListener(BindingUtilsKt.createClickListener(viewModelNoopAction));
        }
        // Fixed resources and the tab listeners do not depend on data, so they are set only on a
        // full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            mboundView8.setDescription(getRoot().getResources().getString(R.string.unable_to_find_the_nearest_store));
            BindingUtilsKt.bindDivider(storeList, AppCompatResources.getDrawable(storeList.getContext(), R.drawable.bg_color_e5e5e5_divider));
            BindingUtilsKt.bindLayoutManager(storeList, true, null, false);
            tabOne.setOnClickListener(allStoresListener_1);
            tabTwo.setOnClickListener(pointListener_1);
            tabThree.setOnClickListener(storeOptionListener_1);
            tabFour.setOnClickListener(retryListener_1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // An empty messages list sets the empty view's switch flag and hides storeList; a
            // non-empty list does the opposite. The adapter receives the list itself, with one
            // fixed row layout for every item.
            mboundView8.setShowSwitch(viewModelMessagesEmpty);
            BindingUtilsKt.setVisibleIf(storeList, viewModelMessagesNotEmpty);
            BindingUtilsKt.bindRecyclerViewArrayListAdapter(storeList, viewModelMessages, new ConstantResolver(R.layout.item_recycler_view_order_store_select));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // tabOne follows tabAll, tabTwo tabNotice, tabThree tabRead and tabFour tabUnread;
            // each is set independently, so this code does not enforce a single selected tab.
            tabOne.setSelected(viewModelTabAllGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            tabTwo.setSelected(viewModelTabNoticeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(messageText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            tabThree.setSelected(viewModelTabReadGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            tabFour.setSelected(viewModelTabUnreadGet);
        }
        // Runs the included empty view's bindings after its description and switch flag were set
        // above.
        executeBindingsOn(mboundView8);
    }

    // Click callback ids 1..4 select tabs 0..3
    @Override
    public final void onItemClicked(int callbackId, View sender) {
        // The view model is read at click time, so a click before setVariable, or after it was set
        // to null, does nothing.
        TabbedViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;

        // A callback id outside 1–4 matches no case and is ignored.
        switch (callbackId) {
            case 1: {
                if (viewModelNotNull) {
                    viewModel.selectTab(0);
                }
                break;
            }
            case 2: {
                if (viewModelNotNull) {
                    viewModel.selectTab(1);
                }
                break;
            }
            case 3: {
                if (viewModelNotNull) {
                    viewModel.selectTab(2);
                }
                break;
            }
            case 4: {
                if (viewModelNotNull) {
                    viewModel.selectTab(3);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending when this binding has unprocessed bits or the included empty view
        // has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
