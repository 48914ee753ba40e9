package app.binding.global;

import androidx.databinding.ViewDataBinding;

import com.alroro.app.BR;

import app.binding.DataBinder;
import app.viewmodel.ViewModel;

/**
 * The default binder DefaultBinderHolder hands to view holders and pager adapters: it sets the
 * row's view model as the layout's viewModel variable.
 */
public final class ViewModelDataBinder implements DataBinder {
    @Override
    public void bind(ViewDataBinding binding, ViewModel vm) {
        binding.setVariable(BR.viewModel, vm);
    }
}
