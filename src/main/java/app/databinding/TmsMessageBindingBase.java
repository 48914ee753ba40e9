/*
 * Abstract base of a message-list screen binding that holds the TmsMessageViewModel and the four
 * views the subclass writes: the count label, the empty-state container, its animation and the
 * list. The subclass fills these from mapped slots and reads mViewModel on each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.tms.TmsMessageViewModel;

public abstract class TmsMessageBindingBase extends ViewDataBinding {
  /**
   * Set through setVariable in the subclass, which also marks bit 0x8; assigning the field
   * directly does not schedule a rebind.
   */
  public TmsMessageViewModel mViewModel;

  public final NoToSansTextView countText;

  public final ConstraintLayout emptyContainer;

  public final LottieAnimationView lottieEmpty;

  public final RecyclerView messageList;

  public TmsMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, NoToSansTextView countText, ImageView emptyIcon, NoToSansTextView emptyText,
      ConstraintLayout emptyContainer, View infoBg, LottieAnimationView lottieEmpty,
      NoToSansTextView pushSetting, NoToSansTextView readAll, RecyclerView messageList,
      NoToSansTextView textPolicyDesc, NoToSansTextView title, View titleBg, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.emptyContainer = emptyContainer;
    this.lottieEmpty = lottieEmpty;
    this.messageList = messageList;
  }
}
