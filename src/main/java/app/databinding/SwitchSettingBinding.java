/*
 * Defines the contract for a labelled switch row. The switch and title views are fixed at
 * construction, while the title string, the enabled and checked observables and the checked-change
 * consumer are mutable variables. Subclasses implement the three abstract setters; enabled has no
 * setter here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.ui.common.views.NoToSansTextView;
import io.reactivex.functions.Consumer;

public abstract class SwitchSettingBinding extends ViewDataBinding {
  public String title;
  public ObservableBoolean enabled;
  public ObservableBoolean checked;
  public Consumer<Boolean> checkedSource;
  public final SwitchCompat switchView;
  public final NoToSansTextView titleView;

  public SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchView, NoToSansTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.titleView = titleView;
  }

  public abstract void setCheckedSource(Consumer<Boolean> checkedSource);

  public abstract void setChecked(ObservableBoolean checked);

  public abstract void setTitle(String title);
}
