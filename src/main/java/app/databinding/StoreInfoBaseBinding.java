/*
 * Base binding for a store branch row. It keeps five text views in final fields, plus the
 * PlaceholderItem the subclass binds them from. The subclass finds the views, passes them in
 * layout-slot order, and does all flag tracking and text updates.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tms.viewmodel.PlaceholderItem;
import com.alroro.app.ui.common.views.NoToSansTextView;

public abstract class StoreInfoBaseBinding extends ViewDataBinding {
  public final NoToSansTextView branchName;

  public final NoToSansTextView branchAddress;

  public final NoToSansTextView branchPhone;

  public final NoToSansTextView branchHours;

  public final NoToSansTextView branchNote;

  /**
   * Set by the subclass's setVariable() under variable id 7.
   */
  public PlaceholderItem mStoreBranch;

  public StoreInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, NoToSansTextView branchName, NoToSansTextView branchAddress,
      NoToSansTextView branchPhone, NoToSansTextView branchHours, NoToSansTextView branchNote) {
    // The base ViewDataBinding is built first with the component, the root and the local field
    // count, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.branchName = branchName;
    this.branchAddress = branchAddress;
    this.branchPhone = branchPhone;
    this.branchHours = branchHours;
    this.branchNote = branchNote;
  }
}
