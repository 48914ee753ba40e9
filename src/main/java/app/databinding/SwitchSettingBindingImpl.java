/*
 * Binds a title string, enabled and checked observables and a checked-change consumer to a switch
 * row. Each setter, or a change in a registered observable, sets a bit in dirtyFlags and requests
 * a rebind; executeBindings takes and clears the bits under the lock and updates only the affected
 * views. Toggling the switch runs checkedListener, which writes the switch state back into the
 * checked observable, so the value flows in both directions.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import app.membership.BindingUtilsKt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import io.reactivex.functions.Consumer;

public class SwitchSettingBindingImpl extends SwitchSettingBinding {
  public final ConstraintLayout rootLayout;
  /**
   * Reads the switch after it changes and stores the result in checked; when there is no checked
   * observable, the change is dropped. The write reaches onChangeChecked through slot 0, which
   * schedules another pass.
   */
  public InverseBindingListener checkedListener =
    new InverseBindingListener() {
      @Override
      public void onChange() {
        boolean newValue = switchView.isChecked();
        ObservableBoolean acheckedValue = checked;
        if (acheckedValue != null) {
          acheckedValue.set(newValue);
        }
      }
    };
  /**
   * Bits: 0x1 checked, 0x2 enabled, 0x4 checkedSource, 0x8 title, 0x10 full rebind. The
   * constructor's invalidateAll replaces the -1 start value with 0x10.
   */
  public long dirtyFlags = -1L;

  public SwitchSettingBindingImpl(DataBindingComponent _bindingComponent, View view) {
    this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 3, null, null));
  }

  // Receives the views mapped once from the layout and hands them to the super constructor.
  private SwitchSettingBindingImpl(DataBindingComponent _bindingComponent, View view, Object[] bindings) {
    super(_bindingComponent, view, 2, (SwitchCompat) bindings[2], (NoToSansTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.switchView.setTag(null);
    this.titleView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Invalidating last makes the first pass bind the title, switch state, enabled state and
    // listeners together.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is checked, registered in setChecked, and slot 1 is enabled, registered in
    // setVariable. Only fieldId 0 counts as a change.
    switch (localFieldId) {
      case 0 :
        return onChangeChecked((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled = true;
    // Variable ids: 1 checked-change consumer, 5 title, 4 checked, 2 enabled; any other id returns
    // false. Enabled has no setter on the base class, so it is registered and stored inline.
    if (1 == variableId) {
      setCheckedSource((Consumer<Boolean>) variable);
    }
    else if (5 == variableId) {
      setTitle((String) variable);
    }
    else if (4 == variableId) {
      setChecked((ObservableBoolean) variable);
    }
    else if (2 == variableId) {
      ObservableBoolean Enabled = (ObservableBoolean) variable;
      updateRegistration(1, Enabled);
      this.enabled = Enabled;
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(2);
      requestRebind();
    }
    else {
      handled = false;
    }
    return handled;
  }

  @Override
  public void setCheckedSource(Consumer<Boolean> CheckedSource) {
    this.checkedSource = CheckedSource;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void setChecked(ObservableBoolean Checked) {
    updateRegistration(0, Checked);
    this.checked = Checked;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Consumer<Boolean> viewModelCheckedSource = this.checkedSource;
    String viewModelTitle = this.title;
    ObservableBoolean viewModelChecked = this.checked;
    ObservableBoolean viewModelEnabled = this.enabled;
    // A value is read only when its own bit or the full-rebind bit is set. With a null checked
    // observable the switch is set unchecked, and with a null enabled observable the root layout
    // is disabled, since both values stay false.
    boolean checkedValue =
      (dirtyFlags & 0x11L) != 0 && viewModelChecked != null ? viewModelChecked.get() : false;
    boolean enabledValue = false;
    if ((dirtyFlags & 0x12L) != 0 && viewModelEnabled != null) {
      enabledValue = viewModelEnabled.get();
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.rootLayout.setEnabled(enabledValue);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.switchView, checkedValue);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Both the consumer-derived listener and checkedListener are passed on every call, so
      // replacing the consumer keeps the write-back to checked in place.
      CompoundButtonBindingAdapter.setListeners(this.switchView, BindingUtilsKt.createCheckedChangeListener(viewModelCheckedSource), checkedListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
  }
}
