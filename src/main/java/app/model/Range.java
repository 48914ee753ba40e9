/*
 * Holds a start and an end index; start can be changed after construction, but end cannot.
 */
package app.model;

public final class Range {

    public int start;

    public final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
