/*
 * Stores first, a precomputed last and step, and passes all three to IntProgressionIterator. The
 * constructor is package-private, so outside code builds one through Companion.fromClosedRange.
 */
package ranges;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * A progression of values of type `Int` from first towards last by step. Its last element is the
 * last one the step reaches, so iterating stops exactly there.
 */
public class IntProgression implements Iterable<Integer> {

    public static final Companion Companion = new Companion();

    private final int first;
    private final int last;
    private final int step;

    IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    /**
     * Java's % keeps the sign of a, so a negative remainder is shifted by b: mod(-1, 3) gives 2. b
     * must not be 0.
     */
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    // the last value of start + k * step that does not pass end
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Example 1 to 9 by 3: mod(9,3)=0 and mod(1,3)=1, and mod(-1,3)=2, so last is 7 (1, 4,
            // 7); when start >= end, end is returned unchanged.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        // Negative step, 10 down to 2 by -3: mod(1-2,3)=2, so last is 4 (10, 7, 4).
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    @Override
    public @NotNull Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    public static final class Companion {

        public @NotNull IntProgression fromClosedRange(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }
    }
}
