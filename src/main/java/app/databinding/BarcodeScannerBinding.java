/*
 * Binds a layout whose root is a ConstraintLayout holding one DecoratedBarcodeView. The
 * constructor finds both views, hands the scanner view to the base class and keeps the root. No
 * data is bound, so the dirty flag only records that the first rebind pass is still owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.alroro.app.R;
import androidx.databinding.DataBindingComponent;

public class BarcodeScannerBinding extends BaseBarcodeScannerBinding {
  /**
   * Maps the scanner view's id to slot 1 of the array that mapBindings() fills; slot 0 is the
   * root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
  }

  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public BarcodeScannerBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings() walks the root and fills the two-slot array before the private constructor
    // casts its entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private BarcodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (DecoratedBarcodeView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so the binding can be fetched from
    // the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing is bound, so this only clears the flags; hasPendingBindings() then turns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  // flag mapping
  //   flag 0 (0x1L): null
  // flag mapping end
}
