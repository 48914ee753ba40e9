package app.binding;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ViewModel;

/**
 * Interface used to hook viewholder and viewmodel.
 *
 * <p>Implementation of this interface should be provided to {@link
 * app.binding.global.DefaultBinderHolder} in order for the viewmodel binding to function.
 */
public interface DataBinder {

    /**
     * Bind data change observables from the given viewmodel.
     *
     * @param binding viewholder providing data binding
     * @param vm view model
     */
    void bind(ViewDataBinding binding, ViewModel vm);
}
