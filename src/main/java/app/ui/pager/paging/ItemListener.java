/*
 * Empty type; ViewModelAdapter holds one and nulls it on detach.
 */
package app.ui.pager.paging;

public interface ItemListener {
}
