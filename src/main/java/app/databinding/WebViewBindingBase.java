/*
 * Base for bindings of the web view screen. It keeps the back button, sub-container, both progress
 * frames, the sub web container, the title background and the web view as public final fields, so
 * screen code can reach them after inflation. The container and popContainer arguments are
 * accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.inappwebview.InAppBaseWebView;

public abstract class WebViewBindingBase extends ViewDataBinding {
  public final AppCompatImageView backButton;
  public final FrameLayout subWebContainer;
  public final ConstraintLayout subContainer;
  public final FrameLayout subWebProgress;
  public final FrameLayout webProgress;
  public final View titleBackground;
  public final InAppBaseWebView webView;

  public WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageView brokeButton, ConstraintLayout popContainer,
      ConstraintLayout subContainer, FrameLayout subWebProgress, FrameLayout webProgress,
      FrameLayout subWebContainer, View titleBg, InAppBaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The brokeButton argument is exposed as backButton.
    this.backButton = brokeButton;
    this.subContainer = subContainer;
    this.subWebProgress = subWebProgress;
    this.webProgress = webProgress;
    this.subWebContainer = subWebContainer;
    this.titleBackground = titleBg;
    this.webView = webView;

  }
}
