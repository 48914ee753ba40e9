/*
 * Binds the message-list screen to a TmsMessageViewModel. The message count fills countText, and
 * whether it is zero is passed to setVisibleIf for the empty container; emptyVisible drives the
 * empty animation; the items list feeds the RecyclerView adapter call. Observed changes set one
 * bit each through onFieldChange, and executeBindings snapshots the bits, recomputes only the
 * affected values, re-registers the observables and writes the views. The layout manager is bound
 * only on full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.tms.TmsMessageViewModel;

import app.membership.BindingUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import app.binding.ConstantResolver;
import app.viewmodel.ViewModel;

/**
 * Bits of mDirtyFlags: 0x1 emptyVisible, 0x2 messages, 0x4 messageCount, 0x8 a new viewModel, 0x10
 * invalidateAll. Each field mask is its own bit plus 0x18, for example 0x1c for the count, so a
 * view model swap or an invalidate recomputes all three fields.
 */
public class TmsMessageBindingImpl extends TmsMessageBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 14 are found by id and slots 0 to 4 by tag, 15 in total, matching the count
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bg, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.top_bg, 8);
        sViewsWithIds.put(R.id.read_all, 9);
        sViewsWithIds.put(R.id.info_bg, 10);
        sViewsWithIds.put(R.id.text_policy_desc, 11);
        sViewsWithIds.put(R.id.push_setting, 12);
        sViewsWithIds.put(R.id.empty_icon, 13);
        sViewsWithIds.put(R.id.empty_text, 14);
    }
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TmsMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are fifteen slots: the root and four tagged views in slots 0 to 4, and the ten
        // id-found views after them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TmsMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
        , (ImageView) bindings[7]
        , (NoToSansTextView) bindings[1]
        , (ImageView) bindings[13]
        , (NoToSansTextView) bindings[14]
        , (ConstraintLayout) bindings[3]
        , (View) bindings[10]
        , (LottieAnimationView) bindings[4]
        , (NoToSansTextView) bindings[12]
        , (NoToSansTextView) bindings[9]
        , (RecyclerView) bindings[2]
        , (NoToSansTextView) bindings[11]
        , (NoToSansTextView) bindings[6]
        , (View) bindings[5]
        , (View) bindings[8]
        );
        // Tagged views lose their binding tag once they are held in fields.
        this.countText.setTag(null);
        this.emptyContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lottieEmpty.setTag(null);
        this.messageList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x10 and requests the first full bind, which includes the one-time layout manager
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. 0x10 is part of every mask in executeBindings(), so no pending
                // change is lost.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is in every mask except the layout manager's 0x10. Replacing the view model
     * therefore re-reads all three fields and moves each registration to the new observables
     * without resetting the layout manager. Other ids return false and store nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        // 7 is the variable id of viewModel
        if (7 == variableId) {
            this.mViewModel = (TmsMessageViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the indices passed with each field in executeBindings(), so the two must stay
        // aligned.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMessages((ObservableArrayList) object, fieldId);
            case 2 :
                return onChangeViewModelMessageCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler records its bit only for fieldId 0, the id observables use for a whole-value
     * change, and returns true so the base class requests a rebind; other ids are ignored. The
     * value is fetched again in executeBindings rather than taken from the argument.
     */
    private boolean onChangeViewModelEmptyVisible(ObservableBoolean viewModelEmptyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessages(ObservableArrayList viewModelMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageCount(ObservableInt viewModelMessageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock so that changes arriving mid-pass trigger
     * another pass. It computes the values for each hit mask, then writes the views under the same
     * masks, so skipped defaults are never written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, every registration below is given null, which drops its
        // listener, and the views get false, a null list and a count of 0.
        TmsMessageViewModel viewModel = mViewModel;
        boolean viewModelEmptyVisibleGet = false;
        ObservableArrayList<ViewModel> viewModelMessages = null;
        boolean viewModelMessageCountIsZero = false;
        String countTextResourcesGetStringMsgCountViewModelMessageCountGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableBoolean viewModelEmptyVisible = null;

                    if (viewModel != null) {
                        // read viewModel.emptyVisible
                        viewModelEmptyVisible = viewModel.getEmptyVisible();
                    }
                    updateRegistration(0, viewModelEmptyVisible);


                    if (viewModelEmptyVisible != null) {
                        // read viewModel.emptyVisible.get()
                        viewModelEmptyVisibleGet = viewModelEmptyVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // messages is the view model's items field, read directly rather than through
                    // a getter. Registering the list makes list mutations arrive as case 1 and
                    // rerun the adapter call below.
                    if (viewModel != null) {
                        // read viewModel.messages
                        viewModelMessages = viewModel.items;
                    }
                    updateRegistration(1, viewModelMessages);
            }
            // Example: messageCount set to 0 arrives as case 2 and sets 0x4. The 0x1c block then
            // formats R.string.msg_count with 0 and sets the zero flag, which is passed to
            // setVisibleIf for emptyContainer; a count of 3 passes false instead. The animation
            // follows emptyVisible, not the count.
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableInt viewModelMessageCount = null;
                    int viewModelMessageCountGet = 0;

                    if (viewModel != null) {
                        // read viewModel.messageCount
                        viewModelMessageCount = viewModel.getMessageCount();
                    }
                    updateRegistration(2, viewModelMessageCount);


                    if (viewModelMessageCount != null) {
                        // read viewModel.messageCount.get()
                        viewModelMessageCountGet = viewModelMessageCount.get();
                    }


                    // read viewModel.messageCount.get() == 0
                    viewModelMessageCountIsZero = viewModelMessageCountGet == 0;
                    // read @string/msg_count
                    countTextResourcesGetStringMsgCountViewModelMessageCountGet = countText.getResources().getString(R.string.msg_count, Integer.valueOf(viewModelMessageCountGet));
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.countText.setText(countTextResourcesGetStringMsgCountViewModelMessageCountGet);
            BindingUtilsKt.setVisibleIf(this.emptyContainer, viewModelMessageCountIsZero);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingUtilsKt.setVisibleIf(this.lottieEmpty, viewModelEmptyVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A new ConstantResolver for R.layout.tms_message_item is built on each pass that hits
            // 0x1a.
            BindingUtilsKt.bindRecyclerViewArrayListAdapter(this.messageList, viewModelMessages, new ConstantResolver(R.layout.tms_message_item));
        }
        // Reached only through invalidateAll's 0x10, so the layout manager is set up on the first
        // pass and after each invalidate, not when the view model or its fields change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingUtilsKt.bindLayoutManager(this.messageList, true, null, false);
        }
    }
}
