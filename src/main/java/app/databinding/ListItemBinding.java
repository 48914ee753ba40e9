/*
 * Holds typed references to the views of one list row (two images, three text views, three divider
 * views and the constraint layout) and a message item variable. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each view; the
 * class is abstract, so a subclass supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.ui.common.views.NoToSansTextView;
import app.tms.item.TmsMessageItem;

public abstract class ListItemBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final View bottomDivider;
  public final ConstraintLayout itemLayout;
  public final NoToSansTextView priceText;
  public final View separator;
  public final ImageView thumbnailImage;
  public final NoToSansTextView subtitleText;
  public final View topDivider;
  public final NoToSansTextView titleText;
  /**
   * The constructor never assigns this field, so it stays null until code outside this class sets
   * it.
   */
  public TmsMessageItem itemAdapter;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout itemLayout, View bottomDivider,
      View separator, NoToSansTextView priceText, NoToSansTextView subtitleText,
      NoToSansTextView titleText, View topDivider, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.bottomDivider = bottomDivider;
    this.itemLayout = itemLayout;
    this.priceText = priceText;
    this.separator = separator;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.titleText = titleText;
  }
}
