/*
 * Holds int and long min and max helpers and builders for descending and half-open int ranges. On
 * ties, max and min return their first argument.
 */
package ranges;

import org.jetbrains.annotations.NotNull;

class RangesImplKt extends RangesBase {

    public static int maxInt(int a, int b) {
        return a >= b ? a : b;
    }


    public static long maxLong(long a, long b) {
        return a >= b ? a : b;
    }


    public static int minInt(int a, int b) {
        return a <= b ? a : b;
    }

    public static long minLong(long a, long b) {
        return a <= b ? a : b;
    }

    public static @NotNull IntProgression downTo(int from, int to) {
        // Counts down by 1, so downTo(5, 2) yields 5, 4, 3, 2.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public static @NotNull IntRange until(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range;
        // otherwise until(0, 3) covers 0, 1 and 2.
        if (to <= Integer.MIN_VALUE) return IntRange.Companion.getEmpty();
        return new IntRange(from, to - 1);
    }

}
