/*
 * Binds a layout whose only mapped view besides the root is the web view in slot 1. It observes
 * nothing and has no variables, so its dirty-flag cycle only records that a rebind was requested
 * and then clears that record.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alroro.app.R;
import com.alroro.app.inappwebview.InAppBaseWebView;
import androidx.databinding.DataBindingComponent;

public class InAppWebViewBindingImpl extends InAppWebViewBindingBase  {

    /**
     * Slot 0 is the root, found by its binding tag, and slot 1 is the web view, found by id, which
     * gives the count of 2 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tms_msg_detail_webview, 1);
    }
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public InAppWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private InAppWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is zero because no observable is ever registered with
        // updateRegistration.
        super(bindingComponent, root, 0
        , (InAppBaseWebView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag set by invalidateAll without writing any view, so hasPendingBindings turns
     * false after one pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
