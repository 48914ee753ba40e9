/*
 * Base binding that exposes the layout's DecoratedBarcodeView as a final field, set once from the
 * view the subclass found.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BaseBarcodeScannerBinding extends ViewDataBinding {
  public final DecoratedBarcodeView barcodeView;

  public BaseBarcodeScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoratedBarcodeView barcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeView = barcodeView;
  }
}
