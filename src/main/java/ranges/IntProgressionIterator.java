/*
 * Walks an int progression from first toward last by step, handing out one value per nextInt call.
 * hasNextValue and next carry the state between calls; iteration ends when next equals last, so
 * last must be reachable from first in whole steps, for example first 1, last 7, step 3 gives 1,
 * 4, 7.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {

    private final int step;
    private final int last;
    private boolean hasNextValue;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // A positive step needs first <= last and a negative one first >= last; otherwise the
        // iterator starts empty.
        this.hasNextValue = step > 0 ? first <= last : first >= last;
        this.next = this.hasNextValue ? first : last;
    }

    public boolean hasNext() {
        return hasNextValue;
    }

    public int nextInt() {
        int value = next;
        // Comparing with last, instead of passing it, keeps next from stepping past last and
        // overflowing near the int limits.
        if (value == last) {
            if (!hasNextValue) throw new NoSuchElementException();
            hasNextValue = false;
        }
        else {
            next += step;
        }
        return value;
    }
}
