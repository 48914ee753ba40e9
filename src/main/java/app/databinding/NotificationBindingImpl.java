/*
 * Binds the notification list screen to a NotificationViewModel. The view model's items list fills
 * the recycler view, an empty-state layout appears when the list is empty, and the back button
 * runs the close action. Dirty bits are 0x1 for a change inside the observed items list, 0x2 for a
 * new view model and 0x4 for a full refresh. onFieldChange and setVariable set these bits, and
 * executeBindings reads and clears them in one pass. The included empty_view binding is
 * invalidated, polled and executed together with this one.
 */
package app.databinding;

import android.view.View;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.notification.NotificationViewModel;
import app.membership.BindingUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import app.binding.ConstantResolver;
import app.viewmodel.ViewModel;
import io.reactivex.functions.Action;

public class NotificationBindingImpl extends NotificationBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final app.databinding.TextWithSwitchBindingBase mboundView4;
    public long mDirtyFlags = -1L;

    static {
        // The root in slot 0 includes empty_view, whose binding is stored in slot 4 of a 9-slot
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"empty_view"}, new int[]{4}, new int[]{R.layout.empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bg, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.empty_view_bottom_guideline, 8);
    }

    public NotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observable fields: the items list, registered as local
        // field 0.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.view.View) bindings[5]
                , (NoToSansTextView) bindings[6]
        );
        emptyLayout.setTag(null);
        backButton.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView4 = (app.databinding.TextWithSwitchBindingBase) bindings[4];
        // Links the included empty-state binding to this one as its container.
        setContainedBinding(this.mboundView4);
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone triggers a full pass, because each mask tested in executeBindings (0x7,
            // 0x6, 0x4) contains it.
            mDirtyFlags = 0x4L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNotifications((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNotifications(ObservableArrayList ViewModelNotifications, int fieldId) {
        // Any content change of the list arrives with fieldId 0 and sets bit 0x1; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; setting it marks 0x2 and requests a rebind, while any other id
        // returns false.
        if (7 == variableId) {
            this.viewModel = (NotificationViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        // Flags are copied and cleared under the lock, so changes made during the pass set fresh
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field definitions
        Action viewModelCloseAction = null;
        ObservableArrayList<ViewModel> viewModelNotifications = null;
        boolean viewModelNotificationsEmpty = false;
        boolean viewModelNotificationsNotEmpty = false;
        NotificationViewModel viewModel = this.viewModel;


        // Unlike the close action, the items list is re-read on every pass, whichever of 0x1, 0x2
        // or 0x4 was set.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.closeAction
                    viewModelCloseAction = viewModel.getCloseAction();
                }
            }
            if (viewModel != null) {
                viewModelNotifications = viewModel.items;
            }
            // Re-registers on the current list; when there is no view model, passing null removes
            // the listener from any earlier list.
            updateRegistration(0, viewModelNotifications);

            if (viewModelNotifications != null) {
                viewModelNotificationsEmpty = viewModelNotifications.isEmpty();
            }
            // With a null view model the list is null, so empty stays false and notEmpty becomes
            // true: the recycler view is shown and the empty layout hidden.
            viewModelNotificationsNotEmpty = !viewModelNotificationsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an empty items list gives empty = true, so emptyLayout is shown, the
            // included view's switch flag is set and recyclerView is hidden; a list with one item
            // reverses all three.
            BindingUtilsKt.setVisibleIf(emptyLayout, viewModelNotificationsEmpty);
            mboundView4.setShowSwitch(viewModelNotificationsEmpty);
            BindingUtilsKt.setVisibleIf(recyclerView, viewModelNotificationsNotEmpty);
            // Every item uses the same row layout, supplied through a ConstantResolver.
            BindingUtilsKt.bindRecyclerViewArrayListAdapter(recyclerView, viewModelNotifications, new ConstantResolver(R.layout.item_recycler_view_notification));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only for a new view model or a full refresh; changes to the list alone leave
            // the back button's listener as it is.
            backButton.setOnClickListener(BindingUtilsKt.createClickListener(viewModelCloseAction));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The empty message, divider drawable and layout manager never depend on data, so they
            // are applied once, on a full refresh.
            mboundView4.setDescription(getRoot().getResources().getString(R.string.no_new_notifications));
            BindingUtilsKt.bindDivider(recyclerView, AppCompatResources.getDrawable(recyclerView.getContext(), R.drawable.bg_color_888888_divider));
            BindingUtilsKt.bindLayoutManager(recyclerView, true, null, false);
        }
        // Runs the included empty view's bindings after its description and switch flag were set
        // above.
        executeBindingsOn(mboundView4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
