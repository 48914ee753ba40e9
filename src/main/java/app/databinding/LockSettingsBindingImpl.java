/*
 * Binds the lock settings screen to a LockSettingsViewModel, which supplies two observable flags,
 * a set of actions and observers, and one included switch-row layout. A change to either flag, or
 * a new view model, sets a bit in mDirtyFlags: 0x1 for biometricEnabled, 0x2 for lockEnabled, 0x4
 * for the view model and 0x8 for a full refresh. requestRebind then schedules executeBindings,
 * which reads those bits to decide which views to touch. The lock switch works both ways:
 * executeBindings pushes biometricEnabled into it, and switchListener writes user toggles back.
 * The included row binding is invalidated, polled for pending work and executed together with this
 * one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.settings.LockSettingsViewModel;
import app.membership.BindingUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LockSettingsBindingImpl extends LockSettingsBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included switch row; it is invalidated, polled and executed in step with this
     * binding.
     */
    public final app.databinding.SwitchSettingBinding mboundView2;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    // Writes the switch's checked state back into viewModel.biometricEnabled
    public InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch's current state; onChange runs after a user toggle, through the
            // listeners that CompoundButtonBindingAdapter.setListeners installs in
            // executeBindings.
            boolean adapterValue = lockSwitch.isChecked();
            LockSettingsViewModel lockSettingsViewModel = mViewModel;
            // If the view model or its flag is missing, the toggle is dropped and nothing is
            // written back.
            if ((lockSettingsViewModel != null ? 1 : 0) != 0) {
                ObservableBoolean biometricEnabled = lockSettingsViewModel.getBiometricEnabled();
                if ((biometricEnabled != null ? 1 : 0) != 0) {
                    biometricEnabled.set(adapterValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-refresh bit 0x8 before any binding pass.
     */
    public long mDirtyFlags = -1L;

    static {
        // The size 12 matches the number of binding slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The view in slot 2 includes item_view_text_with_switch_type, and the included layout's
        // binding is stored in slot 8.
        sIncludes.setIncludes(2, new String[]{"item_view_text_with_switch_type"}, new int[]{8}, new int[]{R.layout.item_view_text_with_switch_type});
        // Views that carry no binding expressions are mapped by id to fixed slots 9–11, so the
        // base class still receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bg, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.iv_arrow, 11);
    }

    public LockSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a 12-slot array, which the private constructor
        // then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LockSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observable local fields: biometricEnabled as id 0 and
        // lockEnabled as id 1, matching onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (android.view.View) bindings[9]
                , (NoToSansTextView) bindings[6]
                , (NoToSansTextView) bindings[4]
                , (NoToSansTextView) bindings[10]
        );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout put on bound views once they have been mapped into fields.
        mboundView0.setTag(null);
        iconImage.setTag(null);
        rootLayout.setTag(null);
        settingsContainer.setTag(null);
        mboundView2 = (app.databinding.SwitchSettingBinding) bindings[8];
        // Links the included row's binding to this one as its container.
        setContainedBinding(this.mboundView2);
        mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        mboundView3.setTag(null);
        lockSwitch.setTag(null);
        titleText.setTag(null);
        descriptionText.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this instance.
        root.setTag(R.id.dataBinding, this);

        // Forces the first binding pass to set every view.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because every mask tested in
            // executeBindings (0xd, 0xc, 0xe, 0x8) contains 0x8.
            mDirtyFlags = 0x8L;
        }
        // The included row is invalidated too, so its own bindings also run in full.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // biometricEnabled and 1 for lockEnabled; any other id is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBiometricEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelLockEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBiometricEnabled(ObservableBoolean ViewModelBiometricEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableBoolean reports, marks the flag
        // dirty; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLockEnabled(ObservableBoolean ViewModelLockEnabled, int fieldId) {
        // Same rule for lockEnabled, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and its value must be a LockSettingsViewModel or null,
        // or the cast throws ClassCastException; other ids return false.
        if (7 == variableId) {
            this.mViewModel = (LockSettingsViewModel) variable;
            synchronized (this) {
                // Every mask that reads from the view model contains 0x4, so a new view model
                // refreshes everything except the fixed title under 0x8.
                mDirtyFlags |= 0x4L;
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
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field definitions
        LockSettingsViewModel viewModel = this.mViewModel;
        Action viewModelCloseAction = null;
        Action viewModelChangeAction = null;
        Consumer<Boolean> viewModelLockObserver = null;
        Consumer<Boolean> viewModelBiometricObserver = null;
        ObservableBoolean viewModelBiometricEnabled = null;
        boolean viewModelBiometricEnabledGet = false;
        ObservableBoolean viewModelLockEnabled = null;
        boolean viewModelLockEnabledGet = false;

        // Example: after biometricEnabled.set(true) only 0x1 is set. 0xd & 0x1 is non-zero, so the
        // flag is re-read and the switch updated, while 0xc & 0x1 and 0xe & 0x1 are zero, so
        // listeners and enabled states are left alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelBiometricEnabled = viewModel.getBiometricEnabled();
                }
                // Runs even with a null view model: registering null drops the listener from any
                // earlier flag, and the value then stays false, so the switch ends up unchecked.
                updateRegistration(0, viewModelBiometricEnabled);

                if (viewModelBiometricEnabled != null) {
                    viewModelBiometricEnabledGet = viewModelBiometricEnabled.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelLockObserver = viewModel.getLockObserver();
                    viewModelChangeAction = viewModel.getChangeAction();
                    viewModelCloseAction = viewModel.getCloseAction();
                    viewModelBiometricObserver = viewModel.getBiometricObserver();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.lockEnabled
                    viewModelLockEnabled = viewModel.getLockEnabled();
                }
                // With no lock flag, viewModelLockEnabledGet stays false and every view below is
                // disabled.
                updateRegistration(1, viewModelLockEnabled);


                if (viewModelLockEnabled != null) {
                    // read viewModel.lockEnabled.get()
                    viewModelLockEnabledGet = viewModelLockEnabled.get();
                }
            }
        }
        // lockEnabled gates the whole row: both layouts, the switch and the texts are enabled or
        // disabled together, and the included row receives the ObservableBoolean itself rather
        // than its value.
        if ((dirtyFlags & 0xeL) != 0) {
            rootLayout.setEnabled(viewModelLockEnabledGet);
            mboundView2.setChecked(viewModelLockEnabled);
            mboundView3.setEnabled(viewModelLockEnabledGet);
            lockSwitch.setEnabled(viewModelLockEnabledGet);
            titleText.setEnabled(viewModelLockEnabledGet);
            descriptionText.setEnabled(viewModelLockEnabledGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Listeners are rebuilt only for a new view model or a full refresh; a null action
            // from a null view model is still passed to createClickListener.
            iconImage.setOnClickListener(BindingUtilsKt.createClickListener(viewModelCloseAction));
            mboundView2.setCheckedSource(viewModelLockObserver);
            mboundView3.setOnClickListener(BindingUtilsKt.createClickListener(viewModelChangeAction));
            // Installs both the checked-change observer and switchListener, so a user toggle
            // notifies biometricObserver and also writes biometricEnabled back.
            CompoundButtonBindingAdapter.setListeners(lockSwitch, BindingUtilsKt.createCheckedChangeListener(viewModelBiometricObserver), switchListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title is a fixed string resource, so it is set only on a full refresh.
            mboundView2.setTitle(getRoot().getResources().getString(R.string.application_lock));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // CompoundButtonBindingAdapter.setChecked skips the call when the state already
            // matches, which stops switchListener from feeding the same value back in a loop.
            CompoundButtonBindingAdapter.setChecked(lockSwitch, viewModelBiometricEnabledGet);
        }
        // Runs the included row's pending bindings in this same pass, after its title, checked
        // flag and checked source were set above.
        executeBindingsOn(mboundView2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included row counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
