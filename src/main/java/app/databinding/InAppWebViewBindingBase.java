/*
 * Abstract data-binding base for a layout that holds a single InAppBaseWebView as a final field.
 * The subclass supplies the web view from slot 1 of its mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alroro.app.inappwebview.InAppBaseWebView;

public abstract class InAppWebViewBindingBase extends ViewDataBinding {
  public final InAppBaseWebView tmsMsgDetailWebview;

  public InAppWebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      InAppBaseWebView tmsMsgDetailWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tmsMsgDetailWebview = tmsMsgDetailWebview;
  }
}
