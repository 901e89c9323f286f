/*
 * Public entry points that pass every call straight to the package-private RangesImplKt, so code
 * outside the package can use the same min, max and range builders with identical results.
 */
package ranges;

import org.jetbrains.annotations.NotNull;

public final class RangesKt extends RangesImplKt {
   public static int maxInt(int a, int b) {
      return RangesImplKt.maxInt(a, b);
   }

   public static long maxLong(long a, long b) {
      return RangesImplKt.maxLong(a, b);
   }

   public static int minInt(int a, int b) {
      return RangesImplKt.minInt(a, b);
   }

   public static long minLong(long a, long b) {
      return RangesImplKt.minLong(a, b);
   }

   @NotNull
   public static IntProgression downTo(int from, int to) {
      return RangesImplKt.downTo(from, to);
   }

   @NotNull
   public static IntRange until(int from, int to) {
      return RangesImplKt.until(from, to);
   }

}
