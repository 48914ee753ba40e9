/*
 * Base binding for a number-pad lock screen. It holds the cancel and forgot images, the hint text
 * and ten digit keys, plus the view model the subclass binds from. The subclass passes in every
 * view it found in the layout, and this class keeps the ones that the subclass's bindings and
 * click handler use.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.settings.InputLockPasswordViewModel;

public abstract class InputLockBaseBinding extends ViewDataBinding {
  /**
   * Close control; the subclass gives it a click listener built from the view model's close
   * action.
   */
  public final AppCompatImageView cancelButton;

  /**
   * The subclass gives it a listener built from the view model's delete action.
   */
  public final AppCompatImageView forgotButton;

  /**
   * The subclass sets this text from the view model's guide type each time that value changes.
   */
  public final NoToSansTextView passwordHint;

  public final NoToSansTextView digitEightButton;

  public final NoToSansTextView digitFiveButton;

  public final NoToSansTextView digitFourButton;

  public final NoToSansTextView digitNineButton;

  public final NoToSansTextView digitOneButton;

  public final NoToSansTextView digitSevenButton;

  public final NoToSansTextView digitSixButton;

  public final NoToSansTextView digitThreeButton;

  public final NoToSansTextView digitTwoButton;

  public final NoToSansTextView digitZeroButton;

  /**
   * Assigned by the subclass's setVariable() under id 7. It may be null, and the click handler checks for
   * that.
   */
  public InputLockPasswordViewModel mViewModel;

  /**
   * Of the twenty views it takes, only thirteen are kept as fields: the two images, the hint and
   * the ten digit keys.
   */
  public InputLockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelButton, AppCompatImageView forgotButton,
      LinearLayout llPasswordImage, Guideline numberLayoutTopGuideline, View titleBg,
      Guideline titleTopGuideline, NoToSansTextView tvInputLockPassword,
      NoToSansTextView passwordHint, NoToSansTextView digitEightButton,
      NoToSansTextView tvNumberEmpty, NoToSansTextView digitFiveButton,
      NoToSansTextView digitFourButton, NoToSansTextView digitNineButton,
      NoToSansTextView digitOneButton, NoToSansTextView digitSevenButton,
      NoToSansTextView digitSixButton, NoToSansTextView digitThreeButton,
      NoToSansTextView digitTwoButton, NoToSansTextView digitZeroButton,
      NoToSansTextView tvTitle) {
    // The base ViewDataBinding records the component, root and local field count; the subclass
    // passes 2 for its two observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.forgotButton = forgotButton;
    this.passwordHint = passwordHint;
    this.digitEightButton = digitEightButton;
    this.digitFiveButton = digitFiveButton;
    this.digitFourButton = digitFourButton;
    this.digitNineButton = digitNineButton;
    this.digitOneButton = digitOneButton;
    this.digitSevenButton = digitSevenButton;
    this.digitSixButton = digitSixButton;
    this.digitThreeButton = digitThreeButton;
    this.digitTwoButton = digitTwoButton;
    this.digitZeroButton = digitZeroButton;
  }
}
