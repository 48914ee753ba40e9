/*
 * Binds a number-pad lock screen to an InputLockPasswordViewModel. Six dot images show how many
 * digits have been entered, a hint shows the current step, and the cancel and forgot images run
 * the model's close and delete actions. Digit keys go through PositionClickListener objects to
 * onItemClicked(), which reads the key's string resource and appends it to the model. Changes to
 * the model's inputLength or guideType, a new model, and the initial pass each set one bit in
 * mDirtyFlags. executeBindings() takes and clears those bits under the lock, then reruns only the
 * view groups whose masks they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.membership.BindingUtilsKt;
import app.membership.state.PasswordStep;
import app.ui.clicklistener.PositionClickListener;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.settings.InputLockPasswordViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import io.reactivex.functions.Action;

public class InputLockPasswordBinding extends InputLockBaseBinding implements PositionClickListener.ItemClickCallback {
  /**
   * Views without binding expressions are looked up by id and placed in slots 20 to 26 of the
   * bindings array. Slots 0 to 19 hold the root and the views the bindings touch.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bg, 20);
    sViewsWithIds.put(R.id.tv_title, 21);
    sViewsWithIds.put(R.id.title_top_guideline, 22);
    sViewsWithIds.put(R.id.tv_input_lock_password, 23);
    sViewsWithIds.put(R.id.ll_password_image, 24);
    sViewsWithIds.put(R.id.number_layout_top_guideline, 25);
    sViewsWithIds.put(R.id.tv_number_empty, 26);
  }

  public final ConstraintLayout root;

  /**
   * dot1 to dot6 are selected when inputLength is above 0, 1, 2, 3, 4 and 5 in turn, so they fill
   * in order as digits are typed.
   */
  public final AppCompatImageView dot1;

  public final AppCompatImageView dot2;

  public final AppCompatImageView dot3;

  public final AppCompatImageView dot4;

  public final AppCompatImageView dot5;

  public final AppCompatImageView dot6;

  /**
   * The ten digit listeners are kept in fields, so each executeBindings() pass with flag 0x8
   * attaches the same instances.
   */
  public final View.OnClickListener digitEightListener;

  public final View.OnClickListener digitFiveListener;

  public final View.OnClickListener digitFourListener;

  public final View.OnClickListener digitNineListener;

  public final View.OnClickListener digitOneListener;

  public final View.OnClickListener digitSevenListener;

  public final View.OnClickListener digitSixListener;

  public final View.OnClickListener digitThreeListener;

  public final View.OnClickListener digitTwoListener;

  public final View.OnClickListener digitZeroListener;

  /**
   * Starts with all bits set; the constructor's invalidateAll() call replaces that with 0x8 before
   * any pass runs.
   */
  public long mDirtyFlags = -1L;

  public InputLockPasswordBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings() fills the array first, so the private constructor can cast each slot to its
    // view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  private InputLockPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count, and it matches the two cases in onFieldChange(): 0 for inputLength and 1
    // for guideType.
    super(bindingComponent, root, 2, (AppCompatImageView) bindings[1],
            (AppCompatImageView) bindings[19], (LinearLayout) bindings[24],
            (Guideline) bindings[25], (View) bindings[20],
            (Guideline) bindings[22], (NoToSansTextView) bindings[23],
            (NoToSansTextView) bindings[2], (NoToSansTextView) bindings[16],
            (NoToSansTextView) bindings[26], (NoToSansTextView) bindings[13],
            (NoToSansTextView) bindings[12], (NoToSansTextView) bindings[17],
            (NoToSansTextView) bindings[9], (NoToSansTextView) bindings[15],
            (NoToSansTextView) bindings[14], (NoToSansTextView) bindings[11],
            (NoToSansTextView) bindings[10], (NoToSansTextView) bindings[18],
            (NoToSansTextView) bindings[21]);
    this.cancelButton.setTag(null);
    this.forgotButton.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Slots 3 to 8 hold the six dots in order.
    this.dot1 = (AppCompatImageView) bindings[3];
    this.dot1.setTag(null);
    this.dot2 = (AppCompatImageView) bindings[4];
    this.dot2.setTag(null);
    this.dot3 = (AppCompatImageView) bindings[5];
    this.dot3.setTag(null);
    this.dot4 = (AppCompatImageView) bindings[6];
    this.dot4.setTag(null);
    this.dot5 = (AppCompatImageView) bindings[7];
    this.dot5.setTag(null);
    this.dot6 = (AppCompatImageView) bindings[8];
    this.dot6.setTag(null);
    this.passwordHint.setTag(null);
    this.digitEightButton.setTag(null);
    this.digitFiveButton.setTag(null);
    this.digitFourButton.setTag(null);
    this.digitNineButton.setTag(null);
    this.digitOneButton.setTag(null);
    this.digitSevenButton.setTag(null);
    this.digitSixButton.setTag(null);
    this.digitThreeButton.setTag(null);
    this.digitTwoButton.setTag(null);
    this.digitZeroButton.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets code that holds only the view
    // get this binding back.
    root.setTag(R.id.dataBinding, this);
    // The listeners are built once here. They are attached only in an executeBindings() pass that carries flag
    // 0x8, which invalidateAll() sets.
    digitEightListener = new PositionClickListener(this, 8);
    digitFiveListener = new PositionClickListener(this, 5);
    digitFourListener = new PositionClickListener(this, 4);
    digitNineListener = new PositionClickListener(this, 9);
    digitOneListener = new PositionClickListener(this, 1);
    digitSevenListener = new PositionClickListener(this, 7);
    digitSixListener = new PositionClickListener(this, 6);
    digitThreeListener = new PositionClickListener(this, 3);
    digitTwoListener = new PositionClickListener(this, 2);
    // The zero key uses position 10, which matches case 10 in onItemClicked(); positions 1 to 9
    // equal their digits.
    digitZeroListener = new PositionClickListener(this, 10);
    invalidateAll();
  }

  /**
   * 0x8 is the initial-pass flag. It falls in every mask in executeBindings(), so the first pass fills the dots,
   * the hint, the actions and the digit listeners.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x8L;
    }
    // requestRebind() schedules a pass rather than running one, so several calls in a row fold
    // into one executeBindings().
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // A new view model sets 0x4. That reruns the dot, hint and action groups in executeBindings(), but not the
    // digit listener group, which needs 0x8.
    boolean variableSet = true;
    // 7 is the id of the viewModel variable
    if (7 == variableId) {
      this.mViewModel = (InputLockPasswordViewModel) variable;
      synchronized(this) {
        // OR-ing keeps any bits already pending, such as 0x1 from an inputLength change not yet
        // applied.
        mDirtyFlags |= 0x4L;
      }
      // Notifies listeners of this binding that variable 7 changed, then schedules a pass to apply
      // the 0x4 bit.
      notifyPropertyChanged(7);
      requestRebind();
    }
    else {
      // Any other id is not handled here, and returning false reports that.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    // mLocalFieldId is the slot given to updateRegistration() in executeBindings(): 0 for
    // inputLength and 1 for guideType. Returning true makes the base class schedule a rebind.
    switch (mLocalFieldId) {
      case 0 :
        return onChangeViewModelInputLength((ObservableField<Integer>) object, fieldId);
      case 1 :
        // The cast matches the guideType field registered under slot 1 in executeBindings().
        return onChangeViewModelGuideType((ObservableField<PasswordStep>) object, fieldId);
    }
    return false;
  }
  /**
   * Marks the dot group dirty (0x1) when the whole field changed; ObservableField.set() reports
   * field id 0, so other ids are ignored.
   */
  private boolean onChangeViewModelInputLength(ObservableField<Integer> ViewModelInputLength, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
      }
      // Returning true asks for a rebind, and the 0x1 bit then limits that pass to the dot group.
      return true;
    }
    return false;
  }
  /**
   * Same as the inputLength case, but it sets 0x2, which only the hint group's mask 0xe contains.
   */
  private boolean onChangeViewModelGuideType(ObservableField<PasswordStep> ViewModelGuideType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change that arrives during this pass sets
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each flag below is true when more than that many digits have been entered; all stay false
    // unless the 0xd group runs.
    boolean viewModelInputLengthGreaterThan4 = false;
    int inputLengthValue = 0;
    boolean viewModelInputLengthGreaterThan5 = false;
    boolean viewModelInputLengthGreaterThan3 = false;
    boolean viewModelInputLengthGreaterThan1 = false;
    boolean viewModelInputLengthGreaterThan2 = false;
    boolean viewModelInputLengthGreaterThan0 = false;
    // Holds the raw Integer from inputLength, which may be null.
    java.lang.Integer viewModelInputLengthJavaLangObjectNull = null;
    PasswordStep viewModelGuideTypeGetValue = null;
    // The view model is read once, so one pass works from one instance even if setVariable() runs
    // meanwhile.
    InputLockPasswordViewModel viewModel = mViewModel;
    Action viewModelDeleteAction = null;
    Action viewModelCloseAction = null;
    ObservableField<Integer> viewModelInputLength = null;
    ObservableField<PasswordStep> viewModelGuideType = null;

    // 0xf covers all four bits. Every read below sits inside it, and the writes further down use
    // narrower masks.
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd is 0x1 | 0x4 | 0x8, so the dots are recomputed when inputLength changes, when the
      // model changes, or on the initial pass, but not when only guideType changes.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.inputLength
          viewModelInputLength = viewModel.getInputLength();
        }
        // Registers this binding on the current inputLength field under slot 0, replacing any
        // earlier field. A null argument drops the registration, so a replaced model's field stops
        // triggering rebinds.
        updateRegistration(0, viewModelInputLength);


        if (viewModelInputLength != null) {
          // read viewModel.inputLength.getValue()
          viewModelInputLengthJavaLangObjectNull = viewModelInputLength.get();
        }
        // A missing model, a missing field or a null value all count as zero digits, which leaves
        // every dot unselected.
        boolean inputLengthJavaLangObjectNullEmpty = (viewModelInputLengthJavaLangObjectNull) == null;
        if(inputLengthJavaLangObjectNullEmpty) {
                inputLengthValue = 0;
        }
        else {
                // Unboxing happens only on the non-null branch, so a null value never reaches it.
                inputLengthValue = viewModelInputLengthJavaLangObjectNull;
        }
        // Example: inputLength 3 makes the checks above 0, 1 and 2 true and the rest false, so
        // dot1 to dot3 are selected and dot4 to dot6 are not. Any value of 6 or more selects all
        // six.
        viewModelInputLengthGreaterThan2 = inputLengthValue > 2;
        viewModelInputLengthGreaterThan3 = inputLengthValue > 3;
        viewModelInputLengthGreaterThan5 = inputLengthValue > 5;
        viewModelInputLengthGreaterThan1 = inputLengthValue > 1;
        viewModelInputLengthGreaterThan4 = inputLengthValue > 4;
        viewModelInputLengthGreaterThan0 = inputLengthValue > 0;
      }
      // 0xe is 0x2 | 0x4 | 0x8, so the hint is refreshed on a guideType change, a new model, or
      // the initial pass.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.guideType
          viewModelGuideType = viewModel.getGuideType();
        }
        // Slot 1 ties guideType changes to case 1 of onFieldChange().
        updateRegistration(1, viewModelGuideType);


        if (viewModelGuideType != null) {
          // read viewModel.guideType.getValue()
          viewModelGuideTypeGetValue = viewModelGuideType.get();
        }
      }
      // 0xc is 0x4 | 0x8, so the actions are read again only for a new model or the initial pass,
      // since neither observed field affects them.
      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.deleteAction
          viewModelDeleteAction = viewModel.getDeleteAction();
          // read viewModel.closeAction
          viewModelCloseAction = viewModel.getCloseAction();
        }
      }
    }
    // Writes use the same masks as the reads above, so a view is touched only in passes where its
    // values were just read.
    if ((dirtyFlags & 0xcL) != 0) {
      // With no model, both actions stay null, and that null is what reaches
      // createClickListener().
      this.cancelButton.setOnClickListener(BindingUtilsKt.createClickListener(viewModelCloseAction));
      this.forgotButton.setOnClickListener(BindingUtilsKt.createClickListener(viewModelDeleteAction));
    }
    // Each dot's selected state follows its own threshold. Unselected dots are set explicitly too,
    // so deleting digits clears dots as well as filling them.
    if ((dirtyFlags & 0xdL) != 0) {
      this.dot1.setSelected(viewModelInputLengthGreaterThan0);
      this.dot2.setSelected(viewModelInputLengthGreaterThan1);
      this.dot3.setSelected(viewModelInputLengthGreaterThan2);
      this.dot4.setSelected(viewModelInputLengthGreaterThan3);
      this.dot5.setSelected(viewModelInputLengthGreaterThan4);
      this.dot6.setSelected(viewModelInputLengthGreaterThan5);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // viewModelGuideTypeGetValue is null when the model, its field or the field's value is null,
      // and that null is passed on as is.
      BindingUtilsKt.setPasswordGuideText(this.passwordHint, viewModelGuideTypeGetValue);
    }
    // Only the initial-pass bit reattaches the digit listeners. They depend on no model value,
    // because each click reads mViewModel itself.
    if ((dirtyFlags & 0x8L) != 0) {
      this.digitEightButton.setOnClickListener(digitEightListener);
      this.digitFiveButton.setOnClickListener(digitFiveListener);
      this.digitFourButton.setOnClickListener(digitFourListener);
      this.digitNineButton.setOnClickListener(digitNineListener);
      this.digitOneButton.setOnClickListener(digitOneListener);
      this.digitSevenButton.setOnClickListener(digitSevenListener);
      this.digitSixButton.setOnClickListener(digitSixListener);
      this.digitThreeButton.setOnClickListener(digitThreeListener);
      this.digitTwoButton.setOnClickListener(digitTwoListener);
      this.digitZeroButton.setOnClickListener(digitZeroListener);
    }
  }

  /**
   * Runs when a digit key is clicked, with that key's position. Each case re-reads mViewModel and
   * does nothing when it is null; otherwise it loads the key's digit string from the button's
   * resources and passes it to appendDigit(). Positions outside 1 to 10 match no case and are
   * ignored.
   */
  @Override
  public final void onItemClicked(int index, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.appendDigit(digitTwoButton.getResources().getString(R.string.two))
    java.lang.String viewModelAppendDigitDigitTwoButtonGetResourcesGetStringRStringTwo = null;
    // viewModel.appendDigit(digitZeroButton.getResources().getString(R.string.zero))
    java.lang.String viewModelAppendDigitDigitZeroButtonGetResourcesGetStringRStringZero = null;
    // viewModel.appendDigit(digitSixButton.getResources().getString(R.string.six))
    java.lang.String viewModelAppendDigitDigitSixButtonGetResourcesGetStringRStringSix = null;
    // viewModel.appendDigit(digitNineButton.getResources().getString(R.string.nine))
    java.lang.String viewModelAppendDigitDigitNineButtonGetResourcesGetStringRStringNine = null;
    // viewModel.appendDigit(digitOneButton.getResources().getString(R.string.one))
    java.lang.String viewModelAppendDigitDigitOneButtonGetResourcesGetStringRStringOne = null;
    // viewModel
    InputLockPasswordViewModel viewModel = mViewModel;
    // viewModel.appendDigit(digitSevenButton.getResources().getString(R.string.seven))
    java.lang.String viewModelAppendDigitDigitSevenButtonGetResourcesGetStringRStringSeven = null;
    // viewModel.appendDigit(digitEightButton.getResources().getString(R.string.eight))
    java.lang.String viewModelAppendDigitDigitEightButtonGetResourcesGetStringRStringEight = null;
    // viewModel.appendDigit(digitThreeButton.getResources().getString(R.string.three))
    java.lang.String viewModelAppendDigitDigitThreeButtonGetResourcesGetStringRStringThree = null;
    // viewModel.appendDigit(digitFiveButton.getResources().getString(R.string.five))
    java.lang.String viewModelAppendDigitDigitFiveButtonGetResourcesGetStringRStringFive = null;
    // viewModel.appendDigit(digitFourButton.getResources().getString(R.string.four))
    java.lang.String viewModelAppendDigitDigitFourButtonGetResourcesGetStringRStringFour = null;

    // Example: a tap on the zero key arrives as index 10 and appends the R.string.zero text.
    switch(index) {
      case 1: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Skips the append while no view model is bound, so taps before setVariable() are dropped.
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitOneButton.getResources()
            viewModelAppendDigitDigitOneButtonGetResourcesGetStringRStringOne = digitOneButton.getResources().getString(R.string.one);
          }


          // read viewModel.appendDigit(digitOneButton.getResources().getString(R.string.one))
          viewModel.appendDigit(viewModelAppendDigitDigitOneButtonGetResourcesGetStringRStringOne);
        }
        break;
      }
      case 2: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitTwoButton.getResources()
            viewModelAppendDigitDigitTwoButtonGetResourcesGetStringRStringTwo = digitTwoButton.getResources().getString(R.string.two);
          }


          // read viewModel.appendDigit(digitTwoButton.getResources().getString(R.string.two))
          viewModel.appendDigit(viewModelAppendDigitDigitTwoButtonGetResourcesGetStringRStringTwo);
        }
        break;
      }
      case 3: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitThreeButton.getResources()
            viewModelAppendDigitDigitThreeButtonGetResourcesGetStringRStringThree = digitThreeButton.getResources().getString(R.string.three);
          }


          // read viewModel.appendDigit(digitThreeButton.getResources().getString(R.string.three))
          viewModel.appendDigit(viewModelAppendDigitDigitThreeButtonGetResourcesGetStringRStringThree);
        }
        break;
      }
      case 4: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitFourButton.getResources()
            viewModelAppendDigitDigitFourButtonGetResourcesGetStringRStringFour = digitFourButton.getResources().getString(R.string.four);
          }


          // read viewModel.appendDigit(digitFourButton.getResources().getString(R.string.four))
          viewModel.appendDigit(viewModelAppendDigitDigitFourButtonGetResourcesGetStringRStringFour);
        }
        break;
      }
      case 5: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitFiveButton.getResources()
            viewModelAppendDigitDigitFiveButtonGetResourcesGetStringRStringFive = digitFiveButton.getResources().getString(R.string.five);
          }


          // read viewModel.appendDigit(digitFiveButton.getResources().getString(R.string.five))
          viewModel.appendDigit(viewModelAppendDigitDigitFiveButtonGetResourcesGetStringRStringFive);
        }
        break;
      }
      case 6: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitSixButton.getResources()
            viewModelAppendDigitDigitSixButtonGetResourcesGetStringRStringSix = digitSixButton.getResources().getString(R.string.six);
          }


          // read viewModel.appendDigit(digitSixButton.getResources().getString(R.string.six))
          viewModel.appendDigit(viewModelAppendDigitDigitSixButtonGetResourcesGetStringRStringSix);
        }
        break;
      }
      case 7: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitSevenButton.getResources()
            viewModelAppendDigitDigitSevenButtonGetResourcesGetStringRStringSeven = digitSevenButton.getResources().getString(R.string.seven);
          }


          // read viewModel.appendDigit(digitSevenButton.getResources().getString(R.string.seven))
          viewModel.appendDigit(viewModelAppendDigitDigitSevenButtonGetResourcesGetStringRStringSeven);
        }
        break;
      }
      case 8: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitEightButton.getResources()
            viewModelAppendDigitDigitEightButtonGetResourcesGetStringRStringEight = digitEightButton.getResources().getString(R.string.eight);
          }


          // read viewModel.appendDigit(digitEightButton.getResources().getString(R.string.eight))
          viewModel.appendDigit(viewModelAppendDigitDigitEightButtonGetResourcesGetStringRStringEight);
        }
        break;
      }
      case 9: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitNineButton.getResources()
            viewModelAppendDigitDigitNineButtonGetResourcesGetStringRStringNine = digitNineButton.getResources().getString(R.string.nine);
          }


          // read viewModel.appendDigit(digitNineButton.getResources().getString(R.string.nine))
          viewModel.appendDigit(viewModelAppendDigitDigitNineButtonGetResourcesGetStringRStringNine);
        }
        break;
      }
      // The zero key's case; its string comes from R.string.zero through digitZeroButton's
      // resources.
      case 10: {
        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          if (viewModel != null) {
            // read digitZeroButton.getResources()
            viewModelAppendDigitDigitZeroButtonGetResourcesGetStringRStringZero = digitZeroButton.getResources().getString(R.string.zero);
          }


          // read viewModel.appendDigit(digitZeroButton.getResources().getString(R.string.zero))
          viewModel.appendDigit(viewModelAppendDigitDigitZeroButtonGetResourcesGetStringRStringZero);
        }
        break;
      }
    }
  }

  /**
   * Returns true while any flag is set, from construction (0x8) until the next executeBindings() pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  // flag mapping
  //   flag 0 (0x1L): viewModel.inputLength
  //   flag 1 (0x2L): viewModel.guideType
  //   flag 2 (0x4L): viewModel
  //   flag 3 (0x8L): null
  // flag mapping end
}
