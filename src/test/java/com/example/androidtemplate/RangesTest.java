/*
 * Checks the small ranges library used from Java: min and max for ints and longs, and the
 * progressions built by downTo, until and fromClosedRange. Progressions are read through the
 * values helper, which caps the read at 20 items so that one iterating too far fails the
 * comparison instead of running forever. The edge cases are negative starts, negative steps, ends
 * that do not fall on a step, and ends near Integer.MAX_VALUE, where stepping past the last value
 * would overflow.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import ranges.IntProgression;
import ranges.RangesKt;

public class RangesTest {

    /** The values iterated, at most 20 (a progression that runs past its end fails fast). */
    private static List<Integer> values(Iterable<Integer> progression) {
        List<Integer> values = new ArrayList<>();
        for (Iterator<Integer> it = progression.iterator(); it.hasNext() && values.size() < 20; ) {
            values.add(it.next());
        }
        return values;
    }

    @Test
    public void maxAndMin() {
        assertEquals(7, RangesKt.maxInt(-3, 7));
        assertEquals(-3, RangesKt.minInt(7, -3));
        assertEquals(Long.MAX_VALUE, RangesKt.maxLong(Long.MAX_VALUE, Long.MIN_VALUE));
        assertEquals(Long.MIN_VALUE, RangesKt.minLong(Long.MAX_VALUE, Long.MIN_VALUE));
    }

    @Test
    public void progressionsIterateTheirValues() {
        assertEquals(Arrays.asList(5, 4, 3, 2, 1), values(RangesKt.downTo(5, 1)));
        assertEquals(Arrays.asList(1, 2, 3), values(RangesKt.until(1, 4)));
        // The exclusive end Integer.MIN_VALUE has no int below it, so the range must come out
        // empty rather than wrap around.
        assertEquals(Arrays.asList(), values(RangesKt.until(0, Integer.MIN_VALUE)));
        // The last value is 10 minus (10 mod 3), so 9, and 10 itself is never reached.
        assertEquals(Arrays.asList(0, 3, 6, 9), values(IntProgression.Companion.fromClosedRange(0, 10, 3)));
    }

    @Test
    public void lastElementIsReachedFromNegativeStartsAndWithoutOverflow() {
        // With a negative start the span is 7; 7 mod 4 is 3, so the last value is -3 - 3 = -6.
        assertEquals(Arrays.asList(-10, -6), values(IntProgression.Companion.fromClosedRange(-10, -3, 4)));
        assertEquals(Arrays.asList(-2, -5, -8), values(IntProgression.Companion.fromClosedRange(-2, -9, -3)));
        // After Integer.MAX_VALUE - 1, another step of 3 would overflow, so iteration must stop on
        // the precomputed last value rather than on a comparison after adding.
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 4, Integer.MAX_VALUE - 1),
                values(IntProgression.Companion.fromClosedRange(Integer.MAX_VALUE - 4, Integer.MAX_VALUE, 3)));
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 1), values(RangesKt.until(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
    }

    @Test
    public void iteratorPastItsEndThrows() {
        Iterator<Integer> iterator = IntProgression.Companion.fromClosedRange(0, 10, 3).iterator();
        // The four next calls consume 0, 3, 6 and 9, leaving the iterator exactly at its end.
        for (int i = 0; i < 4; i++) {
            iterator.next();
        }
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
    }
}
