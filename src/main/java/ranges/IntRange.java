/*
 * Fixes the step at 1, so lastElement returns endInclusive itself for every start and end.
 */
package ranges;

import org.jetbrains.annotations.NotNull;

/**
 * A range of values of type `Int`, from start to endInclusive by step 1.
 */
public final class IntRange extends IntProgression {

    public static final Companion Companion = new Companion();

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {

        /**
         * With step 1, last stays 0 while first is 1, so first exceeds last and the range is
         * empty; every caller shares this one instance.
         */
        private final IntRange EMPTY = new IntRange(1, 0);

        public @NotNull IntRange getEmpty() {
            return EMPTY;
        }
    }
}
