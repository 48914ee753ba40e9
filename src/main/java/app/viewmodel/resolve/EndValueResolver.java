/*
 * Returns the end index of a RangeViewModel; any other view model, or null, gives 0.
 */
package app.viewmodel.resolve;

import app.viewmodel.RangeViewModel;
import app.viewmodel.ViewModel;

public final class EndValueResolver implements ValueResolver {

    @Override
    public int resolve(ViewModel vm) {
        if (vm instanceof RangeViewModel) {
            return ((RangeViewModel) vm).endIndex;
        }
        return 0;
    }
}
