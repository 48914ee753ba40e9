/*
 * Declares a data-binding type for a layout with three NoToSansTextView children, exposed as final
 * fields, and a mutable NotificationItem model field; being abstract, it is created only through a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.notification.NotificationItem;

import com.alroro.app.ui.common.views.NoToSansTextView;

public abstract class TextsDataBinding extends ViewDataBinding {
  public final NoToSansTextView firstText;

  public final NoToSansTextView secondText;

  public final NoToSansTextView thirdText;

  /**
   * Public and not final, unlike the three view fields, so it can be reassigned after
   * construction.
   */
  public NotificationItem mModel;

  /**
   * Passes the binding component, root view and local field count up to ViewDataBinding, then
   * stores the three views.
   */
  public TextsDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoToSansTextView firstText, NoToSansTextView secondText, NoToSansTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
