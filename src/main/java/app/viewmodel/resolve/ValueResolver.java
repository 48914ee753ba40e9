package app.viewmodel.resolve;

import app.viewmodel.ViewModel;

/**
 * Used to resolve value based on given viewmodel input, then returns the value.
 */
public interface ValueResolver {

    /**
     * Returns the value.
     *
     * @param vm view model input.
     * @return the value.
     */
    int resolve(ViewModel vm);
}
