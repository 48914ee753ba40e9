/*
 * Binds the main web screen's layout and exposes its container, web view, progress frames,
 * sub-container and popup container through WebViewBindingBase; no data flows in from a view
 * model. The base class is told there are zero observable fields, so onFieldChange never has work
 * to do and executeBindings only clears the dirty flags. invalidateAll and setVariable still
 * follow the usual binding protocol.
 */
package app.databinding;

import android.view.View;

import com.alroro.app.R;
import com.alroro.app.inappwebview.InAppBaseWebView;
import com.alroro.app.viewmodel.main.MainViewModel;
import androidx.databinding.DataBindingComponent;

public class MainWebBindingImpl extends WebViewBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view is located by id into slots 1–9; slot 0 is the root ConstraintLayout, which
        // is why mapBindings is given an array size of 10.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.layoutWebProgress, 3);
        sViewsWithIds.put(R.id.layoutSubContainerMain, 4);
        sViewsWithIds.put(R.id.subWebContainer, 5);
        sViewsWithIds.put(R.id.title_bg, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.layoutSubWebProgress, 8);
        sViewsWithIds.put(R.id.layoutPopContainer, 9);
    }

    public MainWebBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MainWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (iv_back) goes to the base class's brokeButton parameter, which the base class
        // stores as backButton.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (android.view.View) bindings[6]
                , (InAppBaseWebView) bindings[2]
        );
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit keeps the binding pending until the next executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    // The view model is accepted but nothing in this layout binds to it
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returning true for id 7 reports the variable as known; a value other than null that is
        // not a MainViewModel still throws ClassCastException on the cast.
        if (7 == variableId) {
            MainViewModel viewModel = (MainViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observable ever reports a change here.
        return false;
    }
}
