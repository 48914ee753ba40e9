/*
 * Binds a store branch row. Five text views and a divider are found in a ConstraintLayout and
 * passed to the base class, and a PlaceholderItem model is stored through setVariable(). Setting
 * the model sets bit 0x1 and the initial pass uses 0x2. executeBindings() takes and clears both
 * bits and acts only on passes that carry one of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tms.viewmodel.PlaceholderItem;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

public class StoreBranchBinding extends StoreInfoBaseBinding {
  /**
   * Only the divider is looked up by id. It lands in slot 6, after the root (0) and the five text
   * views (1 to 5).
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 6);
  }

  public final ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public StoreBranchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private StoreBranchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: branchName is slot 3, branchAddress 2, branchPhone 5,
    // branchHours 4 and branchNote 1.
    super(bindingComponent, root, 0, (View) bindings[6], (NoToSansTextView) bindings[3],
            (NoToSansTextView) bindings[2], (NoToSansTextView) bindings[5],
            (NoToSansTextView) bindings[4], (NoToSansTextView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.branchName.setTag(null);
    this.branchAddress.setTag(null);
    this.branchPhone.setTag(null);
    this.branchHours.setTag(null);
    this.branchNote.setTag(null);
    // Stores this binding on the root, so it can be looked up from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * 0x2 forces the first pass. executeBindings() treats 0x1 and 0x2 alike, because both fall inside mask 0x3.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 7 is the id of the storeBranch variable
    if (7 == variableId) {
      this.mStoreBranch = (PlaceholderItem) variable;
      synchronized(this) {
        // OR-ing keeps 0x2 if the initial pass has not run yet, so that pass still happens.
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
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared under the lock, so a setVariable() call during this pass
      // schedules another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlaceholderItem storeBranch = mStoreBranch;
    java.lang.String storeBranchBranchHoursAndroidStringUnitKor = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (storeBranch != null) {
        // reading the uninitialized lateinit property storeBranchName throws
        Intrinsics.throwUninitializedPropertyAccessException("storeBranchName");
        throw null;
      }
      // branchHours gets R.string.unit_kor formatted with one null argument, read through that
      // view's resources.
      storeBranchBranchHoursAndroidStringUnitKor = branchHours.getResources().getString(R.string.unit_kor, new Object[]{null});
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Of the five texts, only branchHours receives a value; the others are set to null, which
      // leaves them empty.
      TextViewBindingAdapter.setText(this.branchName, (java.lang.String)null);
      TextViewBindingAdapter.setText(this.branchAddress, (java.lang.String)null);
      TextViewBindingAdapter.setText(this.branchPhone, (java.lang.String)null);
      TextViewBindingAdapter.setText(this.branchHours, (java.lang.String)storeBranchBranchHoursAndroidStringUnitKor);
      TextViewBindingAdapter.setText(this.branchNote, (java.lang.String)null);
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
  //   flag 0 (0x1L): storeBranch
  //   flag 1 (0x2L): null
  // flag mapping end
}
