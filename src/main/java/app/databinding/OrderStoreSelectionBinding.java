/*
 * Abstract ViewDataBinding that keeps final references to three icon images, a NoSwipeViewPager
 * and a CustomTextTabLayout, plus a public OrderStoreSelectionViewModel field that starts null.
 */
package app.databinding;

import android.view.View;

public abstract class OrderStoreSelectionBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatImageView mIconOne;

  public final androidx.appcompat.widget.AppCompatImageView mIconTwo;

  public final androidx.appcompat.widget.AppCompatImageView mIconThree;

  public final com.alroro.app.ui.common.views.NoSwipeViewPager mPager;

  public final com.alroro.app.ui.common.views.CustomTextTabLayout mTabLayout;

  public com.alroro.app.viewmodel.smartorder.OrderStoreSelectionViewModel mViewModel;

  /**
   * Hands the root and the observable-slot count to ViewDataBinding, then keeps five of the seven
   * views passed in. mViewModel is not set here and stays null until assigned.
   */
  public OrderStoreSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView iconOne,
      androidx.appcompat.widget.AppCompatImageView iconTwo,
      androidx.appcompat.widget.AppCompatImageView iconThree,
      com.alroro.app.ui.common.views.NoSwipeViewPager pager, View tabBottomSpace,
      com.alroro.app.ui.common.views.CustomTextTabLayout tabLayout,
      com.alroro.app.ui.common.views.NoToSansTextView textView16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIconOne = iconOne;
    this.mIconTwo = iconTwo;
    this.mIconThree = iconThree;
    this.mPager = pager;
    this.mTabLayout = tabLayout;
  }
}
