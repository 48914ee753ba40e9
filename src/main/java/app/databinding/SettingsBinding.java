/*
 * Abstract ViewDataBinding that keeps final references to an icon, a SwitchCompat and a title
 * text, plus a public SettingsViewModel field that starts null until assigned.
 */
package app.databinding;

import android.view.View;

public abstract class SettingsBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView mIcon;

  public final androidx.appcompat.widget.SwitchCompat mSwitch;

  public final com.alroro.app.ui.common.views.NoToSansTextView mTitle;

  public com.alroro.app.viewmodel.settings.SettingsViewModel mViewModel;

  /**
   * Of the fourteen views passed in, only icon, switch_ and title are stored. _localFieldCount
   * goes to ViewDataBinding as the number of observable slots a subclass can register.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton defaultCamera,
      androidx.appcompat.widget.AppCompatImageView backImage,
      androidx.appcompat.widget.AppCompatImageView icon,
      androidx.appcompat.widget.SwitchCompat switch_,
      android.widget.ScrollView settingsContainer, View divider,
      com.alroro.app.ui.common.views.NoToSansTextView versionTitle,
      com.alroro.app.ui.common.views.NoToSansTextView version,
      com.alroro.app.ui.common.views.NoToSansTextView changePasswordTitle,
      com.alroro.app.ui.common.views.NoToSansTextView title,
      com.alroro.app.ui.common.views.NoToSansTextView changePasswordSubtitle,
      com.alroro.app.ui.common.views.NoToSansTextView logoutTitle,
      com.alroro.app.ui.common.views.NoToSansTextView removeBtnTitle,
      com.alroro.app.ui.common.views.NoToSansTextView removeBtnSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIcon = icon;
    this.mSwitch = switch_;
    this.mTitle = title;
  }
}
