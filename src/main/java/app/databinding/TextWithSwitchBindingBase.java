package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Set these fields through the setters, since only the setters mark the dirty bits that executeBindings() reads.
 */
public abstract class TextWithSwitchBindingBase extends ViewDataBinding {
  public Boolean showSwitch;

  public String description;

  public TextWithSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDescription(String description);

  public abstract void setShowSwitch(Boolean showSwitch);
}
