/*
 * Holds the lock screen views that bound code uses: a back button, ten digit keys and a status
 * line. It also holds the view model slot mViewModel. A concrete binding maps the inflated layout
 * and hands each view to the constructor, which keeps these and drops the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.main.LockScreenViewModel;

public abstract class LockScreenBindingBase extends ViewDataBinding {
    public final AppCompatImageView backButton;

    public final NoToSansTextView eightButton;

    public final NoToSansTextView fiveButton;

    public final NoToSansTextView fourButton;

    public final NoToSansTextView nineButton;

    public final NoToSansTextView oneButton;

    /**
     * Not final, and null until the subclass's setVariable stores a model; bound code reads it at
     * bind time and at click time.
     */
    public LockScreenViewModel mViewModel;

    public final NoToSansTextView sevenButton;

    public final NoToSansTextView sixButton;

    public final NoToSansTextView threeButton;

    public final NoToSansTextView twoButton;

    public final NoToSansTextView zeroButton;

    /**
     * Arguments are positional, so a subclass must pass views in exactly this order.
     * llPasswordImage, both guidelines, tvInputLockPassword and tvNumberEmpty are accepted but not
     * kept. _localFieldCount tells ViewDataBinding how many observables this binding may track.
     */
    public LockScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backButton,
                                 LinearLayout llPasswordImage, Guideline numberLayoutTopGuideline,
                                 Guideline titleTopGuideline, NoToSansTextView tvInputLockPassword,
                                 NoToSansTextView statusText, NoToSansTextView eightButton,
                                 NoToSansTextView tvNumberEmpty, NoToSansTextView fiveButton,
                                 NoToSansTextView fourButton, NoToSansTextView nineButton,
                                 NoToSansTextView oneButton, NoToSansTextView sevenButton,
                                 NoToSansTextView sixButton, NoToSansTextView threeButton,
                                 NoToSansTextView twoButton, NoToSansTextView zeroButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.eightButton = eightButton;
        this.fiveButton = fiveButton;
        this.fourButton = fourButton;
        this.nineButton = nineButton;
        this.oneButton = oneButton;
        this.sevenButton = sevenButton;
        this.sixButton = sixButton;
        this.threeButton = threeButton;
        this.twoButton = twoButton;
        this.statusText = statusText;
        this.zeroButton = zeroButton;
    }

    public final NoToSansTextView statusText;

}
