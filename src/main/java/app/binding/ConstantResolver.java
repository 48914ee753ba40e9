/*
 * Supplies one fixed int to anything asking through ValueProvider; the view model argument is
 * ignored, so null is accepted too.
 */
package app.binding;

import app.viewmodel.ViewModel;
import app.viewmodel.resolve.ValueProvider;

public final class ConstantResolver implements ValueProvider {

    public final int value;

    public ConstantResolver(int value) {
        this.value = value;
    }

    @Override
    public int resolve(ViewModel vm) {
        return value;
    }

}
