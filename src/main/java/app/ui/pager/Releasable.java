/*
 * One-method contract that tells an object to let go of what it holds.
 */
package app.ui.pager;

public interface Releasable {
    void release();
}
