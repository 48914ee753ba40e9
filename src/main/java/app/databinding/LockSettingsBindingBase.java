/*
 * Holds the lock settings screen's views that bound code uses: a switch, an icon, a container,
 * title and description texts, and the root layout. It also holds the LockSettingsViewModel slot
 * mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.settings.LockSettingsViewModel;

public abstract class LockSettingsBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView iconImage;

    public final LinearLayout settingsContainer;

    public LockSettingsViewModel mViewModel;

    public final SwitchCompat lockSwitch;

    public final NoToSansTextView titleText;

    public final NoToSansTextView descriptionText;

    /**
     * Arguments are positional. The parameter named root is kept as rootLayout and is separate
     * from _root, which goes to ViewDataBinding. showHistoryButton, divider and versionText are
     * accepted but not kept.
     */
    public LockSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatImageView showHistoryButton, AppCompatImageView iconImage, LinearLayout settingsContainer, SwitchCompat lockSwitch, View divider, NoToSansTextView titleText, NoToSansTextView descriptionText, NoToSansTextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.iconImage = iconImage;
        this.settingsContainer = settingsContainer;
        this.lockSwitch = lockSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;

    }

}
