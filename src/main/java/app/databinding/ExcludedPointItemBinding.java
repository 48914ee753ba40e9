package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.notification.NotificationItem;
import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExcludedPointItemBinding extends TextsDataBinding {
  public final LinearLayout layout;

  public long mDirtyFlags = -1L;

  public ExcludedPointItemBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the layout and 1 to 3 are the text views. No id map is passed because every
    // view here carries a binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ExcludedPointItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: slot 2 becomes firstText, slot 3 secondText and slot 1
    // thirdText.
    super(bindingComponent, root, 0, (NoToSansTextView) bindings[2],
            (NoToSansTextView) bindings[3],
            (NoToSansTextView) bindings[1]);
    this.layout = (LinearLayout) bindings[0];
    this.layout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Sets only 0x2, so the first executeBindings() pass runs even before a model is set; with no model it writes
   * null into all three texts.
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
    // Any id other than 7 returns false and leaves the flags untouched.
    boolean variableSet = true;
    // 7 is the id of the model variable
    if (7 == variableId) {
      this.mModel = (NotificationItem) variable;
      synchronized(this) {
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

  /**
   * There are no observed fields, so a change is never reported.
   */
  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that arrives during the writes
    // below marks a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String serverDate = null;
    NotificationItem model = mModel;
    java.lang.String bodyData = null;
    java.lang.String titleData = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        // read model.title
        titleData = model.title;
        // read model.content
        bodyData = model.content;
        // read model.date
        serverDate = model.date;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // firstText shows the body and thirdText the title.
      TextViewBindingAdapter.setText(this.firstText, bodyData);
      TextViewBindingAdapter.setText(this.secondText, serverDate);
      TextViewBindingAdapter.setText(this.thirdText, titleData);
    }
  }

  /**
   * Returns true while any flag is set. Right after construction that is 0x2, until executeBindings() runs.
   */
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
  //   flag 0 (0x1L): model
  //   flag 1 (0x2L): null
  // flag mapping end
}
