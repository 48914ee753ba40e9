/*
 * Binds a settings screen to a SettingsViewModel and to three included switch-row bindings.
 * setVariable stores the view model, and its observable fields report changes through
 * onFieldChange; each path sets one bit in mDirtyFlags and then a rebind is requested.
 * executeBindings snapshots and clears the bits, recomputes only the values whose masks are hit,
 * re-registers the observables it read, writes the views and finally runs the included bindings.
 * The location switch is bound both ways, with its state going back into viewModel.locationOn
 * through switchListener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.settings.SettingsViewModel;

import app.membership.BindingUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Bit layout of mDirtyFlags: 0x1 versionLabel, 0x2 loggedIn, 0x4 appLockOn, 0x8 pushOn, 0x10
 * updateAvailable, 0x20 marketingOn, 0x40 mobileReceiptOn, 0x80 locationOn, 0x100 a new viewModel,
 * 0x200 invalidateAll. For the first eight bits, the bit is 1 shifted left by the local field
 * index used in onFieldChange and updateRegistration, for example index 3 gives 0x8.
 */
public class SettingsBindingImpl extends SettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 26 slots, the same count passed to mapBindings in the constructor. Slots 0 to 11 are
        // views found by tag, 12 to 14 are included rows, and 15 to 25 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The first argument is the slot of the parent view. The rows in slots 12 and 13
        // (pushItem, marketingItem) are included inside slot 4, marketingLayout, and slot 14
        // (receiptItem) is included inside slot 8, extraLayout. mapBindings stores each included
        // row as its own binding object rather than a plain view.
        sIncludes.setIncludes(4, 
            new String[] {"item_view_text_with_switch_type", "item_view_text_with_switch_type"},
            new int[] {12, 13},
            new int[] {R.layout.item_view_text_with_switch_type, R.layout.item_view_text_with_switch_type});
        sIncludes.setIncludes(8, 
            new String[] {"item_view_text_with_switch_type"},
            new int[] {14},
            new int[] {R.layout.item_view_text_with_switch_type});
        // Views with no binding expression are found by resource id instead of by tag. Only the
        // slot numbers matter to the constructor, which casts each slot to the type the base class
        // expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bg, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.sv_content, 17);
        sViewsWithIds.put(R.id.tv_push_alert_guide, 18);
        sViewsWithIds.put(R.id.tv_marketing_alert_guide, 19);
        sViewsWithIds.put(R.id.tv_use_location_info, 20);
        sViewsWithIds.put(R.id.bt_view_terms, 21);
        sViewsWithIds.put(R.id.tv_other_setting_title, 22);
        sViewsWithIds.put(R.id.tv_app_lock_settings, 23);
        sViewsWithIds.put(R.id.iv_arrow, 24);
        sViewsWithIds.put(R.id.tv_version_info, 25);
    }
    public final ConstraintLayout rootLayout;
    public final NoToSansTextView updateStatusText;
    public final LinearLayout pushLayout;
    public final LinearLayout marketingLayout;
    public final SwitchSettingBinding pushItem;
    public final SwitchSettingBinding marketingItem;
    public final ConstraintLayout termsLayout;
    public final AppCompatImageView toggleIcon;
    public final LinearLayout extraLayout;
    public final SwitchSettingBinding receiptItem;
    public final NoToSansTextView receiptText;
    public final NoToSansTextView versionText;
    /**
     * Registered with mSwitch in executeBindings through
     * CompoundButtonBindingAdapter.setListeners. Writing locationOn fires onFieldChange case 7 and
     * a rebind, and the setChecked in that rebind leaves the switch alone because its state
     * already matches, so the round trip stops there.
     */
    public InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back to viewModel.locationOn
            boolean switchIsCheckedLocation = mSwitch.isChecked();
            // mViewModel is read when the switch changes, not captured at bind time, so a view
            // model set later still receives the write. With no view model or no locationOn field,
            // the new state is dropped.
            SettingsViewModel viewModel = mViewModel;

            if ((viewModel != null)) {
                // read viewModel.locationOn
                ObservableBoolean localLocationOn = viewModel.getLocationOn();

                if ((localLocationOn != null)) {
                    localLocationOn.set(switchIsCheckedLocation);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with 0x200.
     */
    public long mDirtyFlags = -1L;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills all 26 slots. It uses binding tags
        // for slots 0 to 11, sIncludes for 12 to 14 and sViewsWithIds for the rest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed fields, matching cases 0 to 7 in onFieldChange and the indices given
        // to updateRegistration in executeBindings(). The casts follow the base constructor's parameter order, and a slot cast to
        // the wrong view type fails when the layout is inflated.
        super(bindingComponent, root, 8
        , (AppCompatButton) bindings[21]
        , (AppCompatImageView) bindings[24]
        , (AppCompatImageView) bindings[1]
        , (SwitchCompat) bindings[5]
        , (ScrollView) bindings[17]
        , (View) bindings[15]
        , (NoToSansTextView) bindings[23]
        , (NoToSansTextView) bindings[19]
        , (NoToSansTextView) bindings[22]
        , (NoToSansTextView) bindings[3]
        , (NoToSansTextView) bindings[18]
        , (NoToSansTextView) bindings[16]
        , (NoToSansTextView) bindings[20]
        , (NoToSansTextView) bindings[25]
        );
        // Each view found by tag has its binding tag cleared once it is held in a field.
        this.mIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.updateStatusText = (NoToSansTextView) bindings[11];
        this.updateStatusText.setTag(null);
        this.pushLayout = (LinearLayout) bindings[2];
        this.pushLayout.setTag(null);
        this.marketingLayout = (LinearLayout) bindings[4];
        this.marketingLayout.setTag(null);
        this.pushItem = (SwitchSettingBinding) bindings[12];
        // setContainedBinding makes the included row forward its own rebind requests to this
        // binding, so the row's executeBindings runs inside this binding's pass through
        // executeBindingsOn. A row that was not found stays null and is not linked.
        if (this.pushItem != null) {
            setContainedBinding(this.pushItem);
        }
        this.marketingItem = (SwitchSettingBinding) bindings[13];
        if (this.marketingItem != null) {
            setContainedBinding(this.marketingItem);
        }
        this.termsLayout = (ConstraintLayout) bindings[6];
        this.termsLayout.setTag(null);
        this.toggleIcon = (AppCompatImageView) bindings[7];
        this.toggleIcon.setTag(null);
        this.extraLayout = (LinearLayout) bindings[8];
        this.extraLayout.setTag(null);
        this.receiptItem = (SwitchSettingBinding) bindings[14];
        if (this.receiptItem != null) {
            setContainedBinding(this.receiptItem);
        }
        this.receiptText = (NoToSansTextView) bindings[9];
        this.receiptText.setTag(null);
        this.versionText = (NoToSansTextView) bindings[10];
        this.versionText.setTag(null);
        this.mSwitch.setTag(null);
        this.mTitle.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this object.
        root.setTag(R.id.dataBinding, this);
        // Sets the 0x200 bit and requests the first full bind; until that pass runs, the views
        // show their layout defaults.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it in. No pending change is lost, because 0x200 is in every
     * mask that executeBindings tests, including the title block that only this bit reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The included rows are invalidated as well, so their own views are rewritten in the same
        // pass.
        pushItem.invalidateAll();
        marketingItem.invalidateAll();
        receiptItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work counts as pending if this binding or any of the three rows still has dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pushItem.hasPendingBindings()) {
            return true;
        }
        if (marketingItem.hasPendingBindings()) {
            return true;
        }
        if (receiptItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 7 is accepted. Bit 0x100 is in every mask except the title block, so a new view
     * model, or null, makes the next pass re-read every field and move each registration to the
     * new observables. Example: after setVariable(7, vm) the 0x301 block reformats the version
     * label, while the titles set under 0x200 stay as they are.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        // 7 is the variable id of viewModel
        if (7 == variableId) {
            this.mViewModel = (SettingsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            // The binding is itself observable, so this tells its own listeners that the viewModel
            // property changed.
            notifyPropertyChanged(7);
            requestRebind();
            variableSet = true;
        }
        else {
            // Any other id is rejected without storing anything.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Called by the base class when a registered observable notifies; the case number is the index
     * given to updateRegistration, and a true result makes the base class request a rebind.
     * Example: viewModel.pushOn.set(true) arrives as case 3 and sets 0x8. The next pass then runs
     * only the 0x308 blocks, so pushItem.setChecked is called and the other views are left alone.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionLabel((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoggedIn((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAppLockOn((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPushOn((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelUpdateAvailable((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMarketingOn((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelMobileReceiptOn((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLocationOn((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Like each handler below, this records its bit only for fieldId 0, the id observables use for
     * a whole-value change; any other id returns false and causes no rebind. The value itself is
     * read again from the view model in executeBindings, not taken from the argument.
     */
    private boolean onChangeViewModelVersionLabel(ObservableField ViewModelVersionLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoggedIn(ObservableBoolean ViewModelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppLockOn(ObservableBoolean ViewModelAppLockOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPushOn(ObservableBoolean ViewModelPushOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpdateAvailable(ObservableBoolean ViewModelUpdateAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketingOn(ObservableBoolean ViewModelMarketingOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileReceiptOn(ObservableBoolean ViewModelMobileReceiptOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationOn(ObservableBoolean ViewModelLocationOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock, so a change that arrives while this pass runs sets
     * fresh bits and is handled by the next pass. Values are computed first under each mask and
     * written to views afterwards under the same mask. Where a block is skipped, its locals keep
     * their defaults, and those defaults are never written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null view model leaves every value at its default: booleans false, fields and actions
        // null. Each updateRegistration below is then given null, which drops that listener.
        SettingsViewModel viewModel = mViewModel;
        Action viewModelIconClick = null;
        boolean viewModelLoggedInGet = false;
        Consumer<Boolean> viewModelLocationToggle = null;
        Consumer<Boolean> viewModelPushToggle = null;
        boolean viewModelLocationOnGet = false;
        ObservableBoolean viewModelMobileReceiptOn = null;
        Action viewModelTermsClick = null;
        Consumer<Boolean> viewModelMarketingToggle = null;
        String androidStringVersionFormatViewModelVersionLabel = null;
        int updateStatusTextColor = 0;
        ObservableBoolean viewModelPushOn = null;
        Consumer<Boolean> viewModelMobileReceiptToggle = null;
        String updateStatusTextResourcesGetString = null;
        String versionFormatViewModelCurrentVersion = null;
        Drawable toggleIconDrawable = null;
        ObservableBoolean viewModelMarketingOn = null;
        // 0x3ff covers the ten bits listed on the class. If none of them is set, the compute phase
        // is skipped and so is every write below, leaving only the included rows to run.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> viewModelVersionLabel = null;
                if (viewModel != null) {
                    // read viewModel.versionLabel
                    viewModelVersionLabel = viewModel.getVersionLabel();
                }
                // Re-registering on each pass keeps the listener on whichever versionLabel object
                // the view model holds now; passing null unregisters slot 0.
                updateRegistration(0, viewModelVersionLabel);

                // The label, which is null when the field is absent, is formatted into
                // R.string.version_format using the versionText resources.
                String viewModelVersionLabelGet = viewModelVersionLabel != null ? viewModelVersionLabel.get() : null;

                // read @string/version_format
                androidStringVersionFormatViewModelVersionLabel = versionText.getResources().getString(R.string.version_format, viewModelVersionLabelGet);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean viewModelLoggedIn = null;
                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.getLoggedIn();
                }
                updateRegistration(1, viewModelLoggedIn);

                if (viewModelLoggedIn != null) {
                    // read viewModel.loggedIn.get()
                    viewModelLoggedInGet = viewModelLoggedIn.get();
                }
            }
            // appLockOn true picks R.drawable.on, and false or a missing field picks
            // R.drawable.off. The drawable is applied under the same 0x304 mask.
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean viewModelAppLockOn = null;
                boolean viewModelAppLockOnGet = false;
                if (viewModel != null) {
                    // read viewModel.appLockOn
                    viewModelAppLockOn = viewModel.getAppLockOn();
                }
                updateRegistration(2, viewModelAppLockOn);

                if (viewModelAppLockOn != null) {
                    // read viewModel.appLockOn.get()
                    viewModelAppLockOnGet = viewModelAppLockOn.get();
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    if(viewModelAppLockOnGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read viewModel.appLockOn.get() ? @drawable/on : @drawable/off
                toggleIconDrawable = AppCompatResources.getDrawable(toggleIcon.getContext(), viewModelAppLockOnGet ? R.drawable.on : R.drawable.off);
            }
            // pushOn is handed to the row as the ObservableBoolean object rather than an unwrapped
            // value, and marketingOn and mobileReceiptOn below are handled the same way.
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pushOn
                    viewModelPushOn = viewModel.getPushOn();
                }
                updateRegistration(3, viewModelPushOn);
            }
            // updateAvailable true gives R.string.need_update with R.color.color_e61407. False or
            // absent gives R.string.currently_the_latest_version with R.color.color_222222. Text
            // and colour are always written together under 0x310.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableBoolean viewModelUpdateAvailable = null;
                boolean viewModelUpdateAvailableGet = false;
                if (viewModel != null) {
                    // read viewModel.updateAvailable
                    viewModelUpdateAvailable = viewModel.getUpdateAvailable();
                }
                updateRegistration(4, viewModelUpdateAvailable);

                if (viewModelUpdateAvailable != null) {
                    // read viewModel.updateAvailable.get()
                    viewModelUpdateAvailableGet = viewModelUpdateAvailable.get();
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if(viewModelUpdateAvailableGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.updateAvailable ? @string/need_update : @string/currently_the_latest_version
                updateStatusTextResourcesGetString = updateStatusText.getResources().getString(viewModelUpdateAvailableGet ? R.string.need_update : R.string.currently_the_latest_version);

                // read viewModel.updateAvailable ? @color/color_e61407 : @color/color_222222
                updateStatusTextColor = updateStatusText.getContext().getColor(viewModelUpdateAvailableGet ? R.color.color_e61407 : R.color.color_222222);
            }
            // These getters return plain values, not observables, so nothing is registered for
            // them. They are re-read only when the view model is replaced (0x100) or the binding
            // is invalidated (0x200), so a later change inside the view model does not reach the
            // views until then.
            if ((dirtyFlags & 0x300L) != 0) {
                String currentVersion = null;
                if (viewModel != null) {
                    viewModelLocationToggle = viewModel.getLocationToggle();
                    viewModelMobileReceiptToggle = viewModel.getMobileReceiptToggle();
                    // receiptText shows getCurrentVersion in the same R.string.version_format,
                    // while versionText shows the observable versionLabel.
                    currentVersion = viewModel.getCurrentVersion();
                    viewModelPushToggle = viewModel.getPushToggle();
                    viewModelTermsClick = viewModel.getOpenTermsAction();
                    viewModelIconClick = viewModel.getCloseAction();
                    viewModelMarketingToggle = viewModel.getMarketingToggle();
                }

                // read @string/version_format
                versionFormatViewModelCurrentVersion = receiptText.getResources().getString(R.string.version_format, currentVersion);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.marketingOn
                    viewModelMarketingOn = viewModel.getMarketingOn();
                }
                updateRegistration(5, viewModelMarketingOn);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mobileReceiptOn
                    viewModelMobileReceiptOn = viewModel.getMobileReceiptOn();
                }
                updateRegistration(6, viewModelMobileReceiptOn);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean localLocationOn = null;
                if (viewModel != null) {
                    // read viewModel.locationOn
                    localLocationOn = viewModel.getLocationOn();
                }
                // Unlike pushOn, locationOn is unwrapped here because it drives mSwitch directly
                // rather than an included row.
                updateRegistration(7, localLocationOn);

                if (localLocationOn != null) {
                    // read viewModel.locationOn.get()
                    viewModelLocationOnGet = localLocationOn.get();
                }
            }
        }
        // Listeners and check sources are replaced together whenever the view model changes or the
        // binding is invalidated; with no view model, they receive null actions and toggles.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mIcon.setOnClickListener(BindingUtilsKt.createClickListener(viewModelIconClick));
            this.pushItem.setCheckedSource(viewModelPushToggle);
            this.marketingItem.setCheckedSource(viewModelMarketingToggle);
            this.termsLayout.setOnClickListener(BindingUtilsKt.createClickListener(viewModelTermsClick));
            this.receiptItem.setCheckedSource(viewModelMobileReceiptToggle);
            TextViewBindingAdapter.setText(this.receiptText, versionFormatViewModelCurrentVersion);
            // The checked-change listener built from locationToggle runs first, then
            // switchListener copies the new state into viewModel.locationOn.
            CompoundButtonBindingAdapter.setListeners(this.mSwitch, BindingUtilsKt.createCheckedChangeListener(viewModelLocationToggle), switchListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, androidStringVersionFormatViewModelVersionLabel);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.updateStatusText, updateStatusTextResourcesGetString);
            this.updateStatusText.setTextColor(updateStatusTextColor);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // One loggedIn flag governs pushLayout, marketingLayout and mTitle.
            BindingUtilsKt.setVisibleIf(this.pushLayout, viewModelLoggedInGet);
            BindingUtilsKt.setVisibleIf(this.marketingLayout, viewModelLoggedInGet);
            BindingUtilsKt.setVisibleIf(this.mTitle, viewModelLoggedInGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.pushItem.setChecked(viewModelPushOn);
        }
        // The row titles are fixed strings, so they are set only on the 0x200 pass from
        // invalidateAll, not when the view model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.pushItem.setTitle(getRoot().getResources().getString(R.string.push_alert));
            this.marketingItem.setTitle(getRoot().getResources().getString(R.string.marketing_alert));
            this.receiptItem.setTitle(getRoot().getResources().getString(R.string.mobile_receipt_only));
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.marketingItem.setChecked(viewModelMarketingOn);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.toggleIcon.setImageDrawable(toggleIconDrawable);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.receiptItem.setChecked(viewModelMobileReceiptOn);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when its state
            // differs, which stops the switchListener round trip from repeating.
            CompoundButtonBindingAdapter.setChecked(this.mSwitch, viewModelLocationOnGet);
        }
        // The rows run after this binding has pushed their titles, check sources and checked
        // fields, so they bind the values set in this pass.
        executeBindingsOn(pushItem);
        executeBindingsOn(marketingItem);
        executeBindingsOn(receiptItem);
    }
}
