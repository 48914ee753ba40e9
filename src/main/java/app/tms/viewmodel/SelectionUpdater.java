/*
 * Binds one tab flag per call and sets it true only when its index equals the selected value, so a
 * selected value of 2 leaves indexes 0, 1 and 3 false.
 */
package app.tms.viewmodel;

import androidx.databinding.ObservableBoolean;

import app.util.ItemBinder;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionUpdater implements ItemBinder<ObservableBoolean, Integer> {
    @Override
    public void bind(ObservableBoolean observable, Integer value, int index) {
        ObservableBoolean flag = observable;
        int selected = value;
        Intrinsics.checkNotNullParameter(flag, "observable");
        flag.set(index == selected);
    }
}
