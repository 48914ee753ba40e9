/*
 * Returns the start index of a RangeViewModel; null and every other view model give 0.
 */
package app.viewmodel.resolve;

import app.viewmodel.BaseViewModel;
import app.viewmodel.RangeViewModel;
import app.viewmodel.ViewModel;

public final class StartValueProvider implements ValueProvider {

    @Override
    public int resolve(ViewModel vm) {
        // A BaseViewModel gives 0, and no object can match both branches, since the two classes
        // extend ViewModelBase separately.
        if (vm instanceof BaseViewModel) {
        } else if (vm instanceof RangeViewModel) {
            return ((RangeViewModel) vm).startIndex;
        }
        return 0;
    }

}
