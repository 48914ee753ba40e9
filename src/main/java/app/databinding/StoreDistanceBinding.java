/*
 * Binds a store distance row in a ConstraintLayout to an EmptyListItem set through setVariable().
 * Bit 0x1 marks a new model and 0x2 the initial pass, and executeBindings() takes and clears both.
 * Its writes disable the root and all five labels, give two labels a background drawable and a
 * string resource, and set the other three texts to null.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tms.viewmodel.EmptyListItem;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

public class StoreDistanceBinding extends DistanceBaseBinding {
  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public StoreDistanceBinding(DataBindingComponent bindingComponent, View root) {
    // No views are looked up by id; all six slots come from the layout's bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private StoreDistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: excludedLabel 4, excludedLabelAlt 2, useLabel 3, useLabelAlt 5, note 1, root 0.
    super(bindingComponent, root, 0, (NoToSansTextView) bindings[4], (NoToSansTextView) bindings[2],
            (NoToSansTextView) bindings[3], (NoToSansTextView) bindings[5],
            (NoToSansTextView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.excludedLabel.setTag(null);
    this.excludedLabelAlt.setTag(null);
    this.useLabel.setTag(null);
    this.useLabelAlt.setTag(null);
    this.note.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 alone starts the first pass; no model is needed for it.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 7 is the id of the storeDistance variable
    if (7 == variableId) {
      this.mStoreDistance = (EmptyListItem) variable;
      synchronized(this) {
        // OR-ing keeps a pending 0x2, so setting a model before the first pass does not cancel
        // that pass.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(7);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are read and cleared together under the lock, so changes made during the pass
      // schedule the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EmptyListItem storeDistance = mStoreDistance;
    // storeDistanceDirty is non-zero when the model bit or the initial-pass bit is set. It gates
    // the resource reads, and the same 0x3 mask gates the writes below.
    long storeDistanceDirty = dirtyFlags & 0x3L;
    Drawable excludedLabelAltBackground;
    Drawable useLabelBackground;
    java.lang.String excludedLabelAltAndroidStringPointExcluded;
    java.lang.String useLabelAltAndroidStringPointExcludingUse;

    if (storeDistanceDirty != 0) {
      if (storeDistance != null) {
        // reading the uninitialized lateinit property storeDistance throws
        Intrinsics.throwUninitializedPropertyAccessException("storeDistance");
        throw null;
      }
      if (storeDistanceDirty != 0) {
        dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= 0x100L;
      }
      // Both labels load the same bg_point_except_selector drawable, each through its own view's
      // context.
      excludedLabelAltBackground = AppCompatResources.getDrawable(excludedLabelAlt.getContext(), R.drawable.bg_point_except_selector);
      useLabelBackground = AppCompatResources.getDrawable(useLabel.getContext(), R.drawable.bg_point_except_selector);
      // excludedLabelAlt gets the point_excluded text and useLabel the point_excluding_use text,
      // each read through a view's resources.
      excludedLabelAltAndroidStringPointExcluded = excludedLabelAlt.getResources().getString(R.string.point_excluded);
      useLabelAltAndroidStringPointExcludingUse = useLabel.getResources().getString(R.string.point_excluding_use);
    }
    else {
      // With neither bit set these stay null, but the write block below then does not run, so the
      // views keep their last values.
      excludedLabelAltBackground = null;
      useLabelBackground = null;
      excludedLabelAltAndroidStringPointExcluded = null;
      useLabelAltAndroidStringPointExcludingUse = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Every view, the root included, is set disabled on each pass that writes.
      this.root.setEnabled(false);
      this.excludedLabel.setEnabled(false);
      // excludedLabel, useLabelAlt and note are set to null text, which leaves them empty.
      TextViewBindingAdapter.setText(this.excludedLabel, (java.lang.String)null);
      this.excludedLabelAlt.setBackground(excludedLabelAltBackground);
      this.excludedLabelAlt.setEnabled(false);
      TextViewBindingAdapter.setText(this.excludedLabelAlt, (java.lang.String)excludedLabelAltAndroidStringPointExcluded);
      this.useLabel.setBackground(useLabelBackground);
      this.useLabel.setEnabled(false);
      TextViewBindingAdapter.setText(this.useLabel, (java.lang.String)useLabelAltAndroidStringPointExcludingUse);
      this.useLabelAlt.setEnabled(false);
      TextViewBindingAdapter.setText(this.useLabelAlt, (java.lang.String)null);
      this.note.setEnabled(false);
      TextViewBindingAdapter.setText(this.note, (java.lang.String)null);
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
  //   flag 0 (0x1L): storeDistance
  //   flag 1 (0x2L): null
  // flag mapping end
}
