package app.binding.global;

import app.binding.DataBinder;

/**
 * Assign the binder before any BindingViewHolder binds, because it is read at every bind.
 */
public final class DefaultBinderHolder {

    /**
     * Default data binds, used by every bound view holder.
     */
    public static DataBinder defaultBinder;
}
