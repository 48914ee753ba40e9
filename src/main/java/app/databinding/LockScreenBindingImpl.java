/*
 * Drives the lock screen keypad from a LockScreenViewModel. A change to the model's inputLength or
 * lockState observable, or a new model set through setVariable, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then reads and clears the flags and updates only the views
 * those bits cover. Digit keys go through PositionClickListener back to onItemClicked, which
 * appends the key's string resource to the model. The back button gets a listener built from the
 * model's onBackspace action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.membership.BindingUtilsKt;
import app.membership.state.PasswordStep;
import app.ui.clicklistener.PositionClickListener;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.main.LockScreenViewModel;
import io.reactivex.functions.Action;

public class LockScreenBindingImpl extends LockScreenBindingBase implements PositionClickListener.ItemClickCallback {
    /**
     * Gives mapBindings the layout ids of views that have no bound expression, placing them at
     * slots 19 to 23 of the array the private constructor reads.
     */
    public static final SparseIntArray lockViewIds = new SparseIntArray();

    public final View.OnClickListener eightListener;

    public final View.OnClickListener fiveListener;

    public final View.OnClickListener fourListener;

    public final AppCompatImageView indicator1;

    public final AppCompatImageView indicator2;

    public final AppCompatImageView indicator3;

    public final AppCompatImageView indicator4;

    public final AppCompatImageView indicator5;

    public final AppCompatImageView indicator6;

    public final View.OnClickListener nineListener;

    public final View.OnClickListener oneListener;

    public final View.OnClickListener sevenListener;

    public final View.OnClickListener sixListener;

    public final View.OnClickListener threeListener;

    public final View.OnClickListener twoListener;

    public final View.OnClickListener zeroListener;

    static {
        lockViewIds.put(R.id.title_top_guideline, 19);
        lockViewIds.put(R.id.tv_input_lock_password, 20);
        lockViewIds.put(R.id.ll_password_image, 21);
        lockViewIds.put(R.id.number_layout_top_guideline, 22);
        lockViewIds.put(R.id.tv_number_empty, 23);
    }

    public final ConstraintLayout mboundView0;

    /**
     * Bit flags of pending work: 1 means inputLength changed, 2 means lockState changed, 4 means a
     * new view model was set, and 8 means everything. It starts at -1, but the constructor's
     * invalidateAll replaces it with 8.
     */
    public long mDirtyFlags = -1;

    /**
     * Inflation entry point: mapBindings walks the root view and fills a 24-slot array, which the
     * private constructor casts into fields.
     */
    public LockScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, lockViewIds));
    }

    private LockScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters: 18 is back, 1 is status, 8 to
        // 17 are the keys one to nine then zero, and 19 to 23 are the unbound views. Slots 2 to 7
        // are the six indicators assigned below. The 2 is the number of observables, inputLength
        // and lockState.
        super(bindingComponent, root, 2,  (AppCompatImageView) bindings[18],  (LinearLayout) bindings[21],  (Guideline) bindings[22],  (Guideline) bindings[19],  (NoToSansTextView) bindings[20],  (NoToSansTextView) bindings[1],  (NoToSansTextView) bindings[15],  (NoToSansTextView) bindings[23],  (NoToSansTextView) bindings[12],  (NoToSansTextView) bindings[11],  (NoToSansTextView) bindings[16],  (NoToSansTextView) bindings[8],  (NoToSansTextView) bindings[14],  (NoToSansTextView) bindings[13],  (NoToSansTextView) bindings[10],  (NoToSansTextView) bindings[9],  (NoToSansTextView) bindings[17] );
        // The layout's binding tags have served their purpose once mapBindings has run, so each
        // view's tag is cleared.
        this.backButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.indicator1 = (AppCompatImageView) bindings[2];
        this.indicator1.setTag(null);
        this.indicator2 = (AppCompatImageView) bindings[3];
        this.indicator2.setTag(null);
        this.indicator3 = (AppCompatImageView) bindings[4];
        this.indicator3.setTag(null);
        this.indicator4 = (AppCompatImageView) bindings[5];
        this.indicator4.setTag(null);
        this.indicator5 = (AppCompatImageView) bindings[6];
        this.indicator5.setTag(null);
        this.indicator6 = (AppCompatImageView) bindings[7];
        this.indicator6.setTag(null);
        this.statusText.setTag(null);
        this.eightButton.setTag(null);
        this.fiveButton.setTag(null);
        this.fourButton.setTag(null);
        this.nineButton.setTag(null);
        this.oneButton.setTag(null);
        this.sevenButton.setTag(null);
        this.sixButton.setTag(null);
        this.threeButton.setTag(null);
        this.twoButton.setTag(null);
        this.zeroButton.setTag(null);
        // Storing this binding on the root lets DataBindingUtil.getBinding find it from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.twoListener = new PositionClickListener(this, 2);
        // The id given to each listener is the case onItemClicked switches on: 1 to 9 for those
        // digits and 10 for zero.
        this.zeroListener = new PositionClickListener(this, 10);
        this.eightListener = new PositionClickListener(this, 8);
        this.sixListener = new PositionClickListener(this, 6);
        this.fourListener = new PositionClickListener(this, 4);
        this.fiveListener = new PositionClickListener(this, 5);
        this.oneListener = new PositionClickListener(this, 1);
        this.nineListener = new PositionClickListener(this, 9);
        this.sevenListener = new PositionClickListener(this, 7);
        this.threeListener = new PositionClickListener(this, 3);
        // Marks everything dirty and schedules the first pass, so the first executeBindings sets
        // the listeners, indicators and status text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone is enough, because every mask tested in executeBindings includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, since executeBindings clears them all at once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 7 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows nothing was set. A new model sets bit 4, which is in all three model masks,
        // so the next pass rereads every model field.
        if (7 == variableId) {
            this.mViewModel = (LockScreenViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 for inputLength, 1 for
        // lockState. Returning true asks the binding to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputLength((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLockState((ObservableField<PasswordStep>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLockState(ObservableField<PasswordStep> ViewModelLockState, int fieldId) {
        // Only fieldId 0, a change of the whole observable's value, marks bit 2; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputLength(ObservableField<Integer> ViewModelInputLength, int fieldId) {
        // Same pattern as the handler above, for bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits that a later pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean indicator3Selected = false;
        boolean indicator6Selected = false;
        boolean indicator4Selected = false;
        Integer viewModelInputLengthGetValue = null;
        int viewModelInputLengthUnboxed = 0;
        PasswordStep viewModelLockStateGetValue = null;
        boolean indicator1Selected = false;
        Action viewModelOnBackspace = null;
        boolean indicator2Selected = false;
        boolean indicator5Selected = false;
        ObservableField<PasswordStep> viewModelLockState = null;
        // The model is read once into a local, so the whole pass works on one model even if
        // setVariable runs meanwhile.
        LockScreenViewModel viewModel = mViewModel;
        ObservableField<Integer> viewModelInputLength = null;

        // Example: if only inputLength changed, the flags are 1. The 0xd mask matches, so the
        // indicators update; 0xe and 0xc do not, so the status text and back button are left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.lockState
                    viewModelLockState = viewModel.lockState;
                }
                // Registering slot 1 moves observation to the current model's lockState. With a
                // null model it registers null, so the old model's field no longer triggers
                // rebinds.
                updateRegistration(1, viewModelLockState);

                if (viewModelLockState != null) {
                    // read viewModel.lockState.get()
                    viewModelLockStateGetValue = viewModelLockState.get();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputLength
                    viewModelInputLength = viewModel.inputLength;
                }
                // Slot 0 is re-registered the same way, so an old inputLength stops notifying once
                // its model is replaced.
                updateRegistration(0, viewModelInputLength);

                if (viewModelInputLength != null) {
                    // read viewModel.inputLength.get()
                    viewModelInputLengthGetValue = viewModelInputLength.get();
                }
                // a missing length counts as no digits entered
                viewModelInputLengthUnboxed = viewModelInputLengthGetValue == null ? 0 : viewModelInputLengthGetValue;

                // read (viewModel.inputLength.get()) > (0)
                indicator1Selected = (viewModelInputLengthUnboxed) > (0);
                // read (viewModel.inputLength.get()) > (1)
                indicator2Selected = (viewModelInputLengthUnboxed) > (1);
                // read (viewModel.inputLength.get()) > (2)
                indicator3Selected = (viewModelInputLengthUnboxed) > (2);
                // read (viewModel.inputLength.get()) > (3)
                indicator4Selected = (viewModelInputLengthUnboxed) > (3);
                // read (viewModel.inputLength.get()) > (4)
                indicator5Selected = (viewModelInputLengthUnboxed) > (4);
                // read (viewModel.inputLength.get()) > (5)
                indicator6Selected = (viewModelInputLengthUnboxed) > (5);
            }
            // onBackspace is a plain field, not an observable, so it is read again only when a new
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.onBackspace
                    viewModelOnBackspace = viewModel.onBackspace;
                }
            }
        }

        // Views are written only after all reads, and each block runs only for the bits it depends
        // on.
        if ((dirtyFlags & 0xcL) != 0) {
            // A fresh listener is built on each such pass; with no model, onBackspace stays null
            // and is passed to createClickListener as null.
            this.backButton.setOnClickListener(BindingUtilsKt.createClickListener(viewModelOnBackspace));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Indicator n is selected when at least n digits are entered. With length 3,
            // indicators 1 to 3 are on and 4 to 6 are off; a null length counts as 0, and a length
            // above 6 still shows all six.
            this.indicator1.setSelected(indicator1Selected);
            this.indicator2.setSelected(indicator2Selected);
            this.indicator3.setSelected(indicator3Selected);
            this.indicator4.setSelected(indicator4Selected);
            this.indicator5.setSelected(indicator5Selected);
            this.indicator6.setSelected(indicator6Selected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // lockState's value may be null here when the model or its field is null;
            // setPasswordGuideText receives it unchanged.
            BindingUtilsKt.setPasswordGuideText(this.statusText, viewModelLockStateGetValue);
        }
        // The digit listeners never change, so they are attached only on a full invalidate, bit 8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.eightButton.setOnClickListener(eightListener);
            this.fiveButton.setOnClickListener(fiveListener);
            this.fourButton.setOnClickListener(fourListener);
            this.nineButton.setOnClickListener(nineListener);
            this.oneButton.setOnClickListener(oneListener);
            this.sevenButton.setOnClickListener(sevenListener);
            this.sixButton.setOnClickListener(sixListener);
            this.threeButton.setOnClickListener(threeListener);
            this.twoButton.setOnClickListener(twoListener);
            this.zeroButton.setOnClickListener(zeroListener);
        }
    }

    /**
     * Reads mViewModel at click time, so a key pressed before a model is set does nothing. Each
     * case appends the string resource for its key, looked up through that key's resources. A
     * position with no case is ignored.
     */
    @Override
    public final void onItemClicked(int position, View callbackArg_0) {
        switch(position) {
            case 2: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.twoButton.getResources().getString(R.string.two));
                }
                break;
            }
            // Position 10 is the zero key, as set up in the constructor.
            case 10: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.zeroButton.getResources().getString(R.string.zero));
                }
                break;
            }
            case 8: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.eightButton.getResources().getString(R.string.eight));
                }
                break;
            }
            case 6: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.sixButton.getResources().getString(R.string.six));
                }
                break;
            }
            case 4: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.fourButton.getResources().getString(R.string.four));
                }
                break;
            }
            case 5: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.fiveButton.getResources().getString(R.string.five));
                }
                break;
            }
            case 1: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.oneButton.getResources().getString(R.string.one));
                }
                break;
            }
            case 9: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.nineButton.getResources().getString(R.string.nine));
                }
                break;
            }
            case 7: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.sevenButton.getResources().getString(R.string.seven));
                }
                break;
            }
            case 3: {
                // viewModel
                LockScreenViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(this.threeButton.getResources().getString(R.string.three));
                }
                break;
            }
        }
    }
}
