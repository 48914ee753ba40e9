/*
 * Holds the notification screen's empty-state view, back button and recycler view as fields, along
 * with the bound NotificationViewModel that the subclass sets. The constructor also accepts the
 * divider, guideline, title background and title text, but does not keep them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.notification.NotificationViewModel;

public abstract class NotificationBindingBase extends ViewDataBinding {
  public final View emptyLayout;
  public final AppCompatImageView backButton;
  public final RecyclerView recyclerView;
  /**
   * Written by the subclass's setVariable and read on each binding pass.
   */
  public NotificationViewModel viewModel;

  public NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View emptyLayout, Guideline emptyViewBottomGuideline,
      AppCompatImageView backButton, RecyclerView recyclerView,
      View titleBg, NoToSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.backButton = backButton;
    this.recyclerView = recyclerView;

  }
}
