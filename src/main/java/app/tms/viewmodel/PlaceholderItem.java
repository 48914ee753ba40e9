/*
 * Marker list entry with no fields or behaviour beyond its type.
 */
package app.tms.viewmodel;

import app.viewmodel.ViewModel;

public final class PlaceholderItem implements ViewModel {
}
