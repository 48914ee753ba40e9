package app.viewmodel.resolve;

import app.viewmodel.ViewModel;

/**
 * Used to provide value based on given viewmodel input, then returns the value.
 */
public interface ValueProvider {

    /**
     * Returns the value.
     *
     * @param vm view model input.
     * @return the value.
     */
    int resolve(ViewModel vm);
}
