/*
 * Declares typed references for an order-history screen: back and share icons, the order
 * RecyclerView and six text views for count, date, total, name, price and status, plus an
 * OrderHistoryViewModel slot. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and keeps nine of its fifteen views; the four dividers,
 * the count caption and the top info text are accepted and not stored.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alroro.app.ui.common.views.NoToSansTextView;
import com.alroro.app.viewmodel.smartorder.OrderHistoryViewModel;

public abstract class OrderHistoryBinding extends ViewDataBinding {
  public final AppCompatImageView backImage;
  public final NoToSansTextView countText;
  public final NoToSansTextView dateText;
  public final AppCompatImageView shareImage;
  public final RecyclerView orderList;
  public final NoToSansTextView nameText;
  public final NoToSansTextView priceText;
  public final NoToSansTextView statusText;
  public final NoToSansTextView totalText;
  /**
   * The constructor does not assign this field, so it starts null.
   */
  public OrderHistoryViewModel viewModel;

  public OrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, AppCompatImageView backImage, AppCompatImageView shareImage,
      RecyclerView orderList, View statusDivider, NoToSansTextView countText,
      NoToSansTextView countCaptionText, NoToSansTextView dateText, NoToSansTextView totalText,
      NoToSansTextView nameText, NoToSansTextView priceText, NoToSansTextView statusText,
      NoToSansTextView topInfoText, View middleDivider,
      View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.countText = countText;
    this.dateText = dateText;
    this.shareImage = shareImage;
    this.orderList = orderList;
    this.nameText = nameText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.totalText = totalText;
  }
}
