/*
 * Copies a Range's start and end into final fields when constructed, so later changes to
 * Range.start are not seen here.
 */
package app.viewmodel;

import app.model.Range;

public abstract class RangeViewModel extends ViewModelBase {

    public final int endIndex;

    public final int startIndex;

    public RangeViewModel(Range info) {
        this.startIndex = info.start;
        this.endIndex = info.end;
    }
}
