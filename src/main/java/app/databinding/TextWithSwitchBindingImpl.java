/*
 * Binds a row layout whose root, toggleLayout, is passed to setVisibleIf with showSwitch and whose
 * labelText shows description. Each setter stores its value, marks its bit and requests a rebind;
 * executeBindings then writes only the views whose bits were hit. Nothing is observed, so
 * onFieldChange never triggers work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.alroro.app.R;
import com.alroro.app.ui.common.views.NoToSansTextView;

import app.membership.BindingUtilsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits: 0x1 showSwitch, 0x2 description, 0x4 invalidateAll. Each write mask pairs one setter bit
 * with 0x4, so a full invalidate rewrites both views.
 */
public class TextWithSwitchBindingImpl extends TextWithSwitchBindingBase  {

    public final LinearLayout toggleLayout;
    public final NoToSansTextView labelText;
    public long mDirtyFlags = -1L;

    public TextWithSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two tagged slots, the root and the label, and no id lookups, hence the null
        // tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextWithSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.toggleLayout = (LinearLayout) bindings[0];
        this.toggleLayout.setTag(null);
        this.labelText = (NoToSansTextView) bindings[1];
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 6 routes to setShowSwitch and id 3 to setDescription, so values set this way also
        // mark dirty bits; any other id returns false.
        boolean variableSet = true;
        // 6 is the variable id of showSwitch, 3 that of description
        if (6 == variableId) {
            setShowSwitch((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowSwitch(Boolean ShowSwitch) {
        this.showSwitch = ShowSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public void setDescription(String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSwitch = this.showSwitch;
        boolean androidXDatabindingViewDataBindingSafeUnboxShowSwitch = false;
        java.lang.String description = this.description;

        // Example: setDescription alone sets 0x2, which misses 0x5, so the visibility call is
        // skipped and only the text is rewritten. A null showSwitch reaches setVisibleIf as false.
        if ((dirtyFlags & 0x5L) != 0) {
                // read showSwitch, null counts as false
                if (showSwitch != null) {
                    androidXDatabindingViewDataBindingSafeUnboxShowSwitch = showSwitch;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingUtilsKt.setVisibleIf(this.toggleLayout, androidXDatabindingViewDataBindingSafeUnboxShowSwitch);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, description);
        }
    }
}
