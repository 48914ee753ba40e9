/*
 * Binds the store selection screen to a TabbedViewModel. Six observables of the model (four tab
 * flags, a messages list and a title) and the model itself each own a bit in mDirtyFlags.
 * executeBindings clears the flags and updates only the views those bits cover. An included empty
 * view binding is invalidated, checked and executed along with this one. Tab clicks route through
 * PositionClickListener to onItemClicked, which asks the model to select the matching tab.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.membership.BindingUtilsKt;
import app.tms.viewmodel.TabbedViewModel;
import app.ui.clicklistener.PositionClickListener;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import app.binding.ConstantResolver;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import io.reactivex.functions.Action;

public class StoreSelectBindingImpl extends StoreSelectBindingBase implements PositionClickListener.ItemClickCallback {
    /**
     * Slot 0, the root, includes the empty_view layout, whose binding lands in slot 8 of the
     * 15-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9 to 14 hold views that have no bound expression.
     */
    public static final SparseIntArray storeViewIds;
    public final ConstraintLayout mboundView0;
    /**
     * The included binding; its description and showSwitch are set from this binding before its
     * own bindings run.
     */
    public final TextWithSwitchBindingBase emptyView;
    public final View.OnClickListener fourthTabListener;
    public final View.OnClickListener firstTabListener;
    public final View.OnClickListener thirdTabListener;
    public final View.OnClickListener secondTabListener;
    /**
     * Bits: 1 is tabNotice, 2 is messages, 4 is tabAll, 8 is tabUnread, 16 is tabRead, 32 is
     * title, 64 is a new model and 128 is everything. Each mask below is one field's bit plus 64
     * and 128; for example, 194 = 2 + 64 + 128 for messages.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"empty_view"}, new int[]{8}, new int[]{R.layout.empty_view});
        storeViewIds = new SparseIntArray();
        storeViewIds.put(R.id.v_based_on_current_location, 9);
        storeViewIds.put(R.id.tv_based_on_current_location, 10);
        storeViewIds.put(R.id.store_of, 11);
        storeViewIds.put(R.id.v_point, 12);
        storeViewIds.put(R.id.tv_point, 13);
        storeViewIds.put(R.id.divider, 14);
    }

    public StoreSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, storeViewIds));
    }

    private StoreSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the base constructor: messageText is 1, actionButton 2, tabFirst
        // 3, tabSecond 4, tabThird 5, tabFourth 6 and storeList 7. The 6 is the number of
        // observables registered in executeBindings.
        super(bindingComponent, root, 6, (View) bindings[14], (AppCompatImageView) bindings[2], (RecyclerView) bindings[7], (NoToSansTextView) bindings[11], (NoToSansTextView) bindings[3], (NoToSansTextView) bindings[6], (NoToSansTextView) bindings[10], (NoToSansTextView) bindings[1], (NoToSansTextView) bindings[5], (NoToSansTextView) bindings[4], (NoToSansTextView) bindings[13], (View) bindings[9], (View) bindings[12]);
        // Overwritten with 128 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyView = (TextWithSwitchBindingBase) bindings[8];
        if (this.emptyView != null) {
            // Making this binding the container lets the included binding's rebind requests run
            // through this one.
            setContainedBinding(this.emptyView);
        }
        this.storeList.setTag(null);
        this.tabFirst.setTag(null);
        this.tabFourth.setTag(null);
        this.messageText.setTag(null);
        this.tabThird.setTag(null);
        this.tabSecond.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Listener ids 1 to 4 are the cases in onItemClicked; each selects tab id minus 1.
        this.fourthTabListener = new PositionClickListener(this, 4);
        this.firstTabListener = new PositionClickListener(this, 1);
        this.thirdTabListener = new PositionClickListener(this, 3);
        this.secondTabListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is in every mask in executeBindings, so one pass sets all views. The included
            // binding is invalidated too, so its views are redone as well.
            this.mDirtyFlags = 128;
        }
        this.emptyView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 7 is the only variable id accepted. Storing the model sets bit 64, which is in every
        // per-field mask, so the next pass rereads all six observables and noopAction.
        if (7 == variableId) {
            this.mViewModel = (TabbedViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            this.notifyPropertyChanged(7);
            this.requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is tabNotice, 1 messages, 2
        // tabAll, 3 tabUnread, 4 tabRead and 5 title.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTabNotice((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelMessages((ObservableArrayList) object, fieldId);
            case 2:
                return this.onChangeViewModelTabAll((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModelTabUnread((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeViewModelTabRead((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeViewModelTitle((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTabNotice(ObservableBoolean ViewModelTabNotice, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the field dirty; the handlers below
        // follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessages(ObservableArrayList ViewModelMessages, int fieldId) {
        // List edits reach here with fieldId 0, so adding or removing stores marks bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabAll(ObservableBoolean ViewModelTabAll, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabUnread(ObservableBoolean ViewModelTabUnread, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTabRead(ObservableBoolean ViewModelTabRead, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Action viewModelNoopAction;
        ObservableBoolean viewModelTabNotice;
        ObservableArrayList viewModelMessages;
        ObservableBoolean viewModelTabAll;
        boolean viewModelMessagesIsEmpty;
        boolean viewModelTabNoticeGet;
        boolean viewModelTabUnreadGet;
        boolean messagesNullEmpty;
        boolean viewModelTabReadGet;
        ObservableBoolean viewModelTabUnread;
        ObservableBoolean viewModelTabRead;
        boolean viewModelTabAllGet;
        ObservableField<String> viewModelTitle;
        String viewModelTitleGetValue;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes during this pass set fresh
            // bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once, so one pass sees a single model even if setVariable runs
        // meanwhile.
        TabbedViewModel viewModel = this.mViewModel;
        viewModelNoopAction = null;
        viewModelTabNotice = null;
        viewModelMessages = null;
        viewModelTabAll = null;
        viewModelTabUnread = null;
        viewModelTabRead = null;
        viewModelTitle = null;
        viewModelTitleGetValue = null;
        viewModelMessagesIsEmpty = false;
        // Any bit means some read is needed. With none, the else branch supplies defaults, no view
        // is written, and only the included binding is executed.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                if (viewModel != null) {
                    viewModelTabNotice = viewModel.tabNotice;
                }
                // Re-registering slot 0 moves observation to the current model's field. A null
                // model registers null, so an old field stops triggering rebinds; the other slots
                // below work the same way.
                this.updateRegistration(0, viewModelTabNotice);
                // A null model or field reads as false, which leaves the tab unselected.
                viewModelTabNoticeGet = viewModelTabNotice != null && viewModelTabNotice.get();
            } else {
                viewModelTabNoticeGet = false;
            }
            if ((dirtyFlags & 194L) != 0L) {
                if (viewModel != null) {
                    viewModelMessages = viewModel.messages;
                }
                this.updateRegistration(1, viewModelMessages);
                // viewModelMessagesIsEmpty is true only for a non-null empty list, and
                // messagesNullEmpty is its negation. With an empty list the switch is shown and
                // the list is hidden. With a null list isEmpty is false, so the switch is off and
                // the list stays visible.
                viewModelMessagesIsEmpty = viewModelMessages != null && viewModelMessages.isEmpty();
                messagesNullEmpty = !viewModelMessagesIsEmpty;
            } else {
                messagesNullEmpty = false;
            }
            if ((dirtyFlags & 196L) != 0L) {
                if (viewModel != null) {
                    viewModelTabAll = viewModel.tabAll;
                }
                this.updateRegistration(2, viewModelTabAll);
                viewModelTabAllGet = viewModelTabAll != null && viewModelTabAll.get();
            } else {
                viewModelTabAllGet = false;
            }
            if ((dirtyFlags & 200L) != 0L) {
                if (viewModel != null) {
                    viewModelTabUnread = viewModel.tabUnread;
                }
                this.updateRegistration(3, viewModelTabUnread);
                viewModelTabUnreadGet = viewModelTabUnread != null && viewModelTabUnread.get();
            } else {
                viewModelTabUnreadGet = false;
            }
            if ((dirtyFlags & 208L) != 0L) {
                if (viewModel != null) {
                    viewModelTabRead = viewModel.tabRead;
                }
                this.updateRegistration(4, viewModelTabRead);
                viewModelTabReadGet = viewModelTabRead != null && viewModelTabRead.get();
            } else {
                viewModelTabReadGet = false;
            }
            if ((dirtyFlags & 224L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                this.updateRegistration(5, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.get();
                }
            }
            // noopAction is a plain field, reread only when a new model is set or on a full
            // invalidate.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                viewModelNoopAction = viewModel.noopAction;
            }
        } else {
            messagesNullEmpty = false;
            viewModelTitleGetValue = null;
            viewModelNoopAction = null;
            viewModelTabReadGet = false;
            viewModelTabUnreadGet = false;
            viewModelTabNoticeGet = false;
            viewModelTabAllGet = false;
        }
        if ((dirtyFlags & 192L) != 0L) {
            // A new listener is built from the current noopAction, which is null when there is no
            // model.
            this.actionButton.setOnClickListener(BindingUtilsKt.createClickListener(viewModelNoopAction));
        }
        // Runs only on a full invalidate: the empty view text, divider, layout manager and tab
        // listeners do not depend on the model.
        if ((dirtyFlags & 128L) != 0L) {
            this.emptyView.setDescription(getRoot().getResources().getString(R.string.no_stores_of_interest_registered));
            BindingUtilsKt.bindDivider(this.storeList, AppCompatResources.getDrawable(this.storeList.getContext(), R.drawable.bg_color_e5e5e5_divider));
            BindingUtilsKt.bindLayoutManager(this.storeList, true, null, false);
            this.tabFirst.setOnClickListener(this.firstTabListener);
            this.tabFourth.setOnClickListener(this.fourthTabListener);
            this.tabThird.setOnClickListener(this.thirdTabListener);
            this.tabSecond.setOnClickListener(this.secondTabListener);
        }
        if ((dirtyFlags & 194L) != 0L) {
            this.emptyView.setShowSwitch(viewModelMessagesIsEmpty);
            BindingUtilsKt.setVisibleIf(this.storeList, messagesNullEmpty);
            // The adapter is rebound whenever the list or the model changes; a null list is passed
            // on as null.
            BindingUtilsKt.bindRecyclerViewArrayListAdapter(this.storeList, viewModelMessages, new ConstantResolver(R.layout.item_recycler_view_order_store_select));
        }
        if ((dirtyFlags & 196L) != 0L) {
            // Tabs map to flags: first to tabAll, second to tabUnread, third to tabRead and fourth
            // to tabNotice.
            this.tabFirst.setSelected(viewModelTabAllGet);
        }
        if ((dirtyFlags & 193L) != 0L) {
            this.tabFourth.setSelected(viewModelTabNoticeGet);
        }
        if ((dirtyFlags & 224L) != 0L) {
            // A null title, from a null model or field, is passed to the adapter as null.
            TextViewBindingAdapter.setText(this.messageText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 208L) != 0L) {
            this.tabThird.setSelected(viewModelTabReadGet);
        }
        if ((dirtyFlags & 200L) != 0L) {
            this.tabSecond.setSelected(viewModelTabUnreadGet);
        }
        // Runs the included binding's pending work after the values above have been handed to it.
        executeBindingsOn(this.emptyView);
    }

    /**
     * Reads mViewModel at click time and does nothing without one. Positions 1 to 4 select tabs 0
     * to 3, and any other position is ignored.
     */
    @Override
    public final void onItemClicked(int position, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;
        boolean viewModelJavaLangObjectNull2 = false;
        boolean viewModelJavaLangObjectNull3 = false;
        switch (position) {
            case 1: {
                TabbedViewModel viewModel1 = this.mViewModel;
                viewModelJavaLangObjectNull = viewModel1 != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel1.selectTab(0);
                    break;
                }
                break;
            }
            case 2: {
                TabbedViewModel viewModel2 = this.mViewModel;
                viewModelJavaLangObjectNull1 = viewModel2 != null;
                if (viewModelJavaLangObjectNull1) {
                    viewModel2.selectTab(1);
                    break;
                }
                break;
            }
            case 3: {
                TabbedViewModel viewModel3 = this.mViewModel;
                viewModelJavaLangObjectNull2 = viewModel3 != null;
                if (viewModelJavaLangObjectNull2) {
                    viewModel3.selectTab(2);
                    break;
                }
                break;
            }
            case 4: {
                TabbedViewModel viewModel4 = this.mViewModel;
                viewModelJavaLangObjectNull3 = viewModel4 != null;
                if (viewModelJavaLangObjectNull3) {
                    viewModel4.selectTab(3);
                    break;
                }
                break;
            }
        }
    }
}
