/*
 * Declares the view references and view-model slot for a notification screen: a close icon, a
 * divider and a RecyclerView. The constructor receives seven views but keeps only those three; the
 * other divider, guideline, title background and title text are accepted and not stored, and
 * viewModel starts null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.notification.NotificationViewModel;

public abstract class NotificationBinding extends ViewDataBinding {
  public final View dividerDivider;
  public final AppCompatImageView ivCloseAction;
  public final RecyclerView recyclerView;
  public NotificationViewModel viewModel;

  public NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View dividerDivider, Guideline guideline,
      AppCompatImageView ivCloseAction, RecyclerView recyclerView, View titleBg,
      NoToSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerDivider = dividerDivider;
    this.ivCloseAction = ivCloseAction;
    this.recyclerView = recyclerView;
  }
}
