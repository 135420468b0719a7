/*
 * Implements an int progression iterator whose state is only the next value and a flag that ends
 * iteration once last has been returned.
 */
package app.common;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * Iterates from first towards last in steps of step, including last when it is reached.
 */
public final class IntRangeIterator extends IntIterator {

    public final int last;
    public boolean hasMore;
    public int next;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean nonEmpty = true;
        // Empty when the start is already past last in the step's direction. For step 3, first 5
        // and last 2 yield nothing.
        if (step <= 0 ? first < last : first > last) {
            nonEmpty = false;
        }
        this.hasMore = nonEmpty;
        this.next = nonEmpty ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Example: first 1, last 7, step 3 returns 1, 4, 7. Returning 7 clears hasMore, and the
        // next call throws.
        if (value == this.last) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return value;
    }
}
