/*
 * A RecyclerView holder that keeps the generated binding for its row and fills it from a view
 * model through the global default binder.
 */
package app.binding.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DataBinder;
import app.binding.global.DefaultBinderHolder;
import app.viewmodel.ViewModel;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindViewModel(ViewModel vm) {
        DataBinder defaultBinder = DefaultBinderHolder.defaultBinder;
        // The default binder must be set before the first bind, or every bind throws.
        if (defaultBinder == null) {
            throw new IllegalStateException("you must set default binder.");
        }
        defaultBinder.bind(binding, vm);
        // Pushes the bound values to the views now rather than on the next frame, so a recycled
        // row does not briefly show its previous model.
        binding.executePendingBindings();
    }

}
