/*
 * Exposes Kotlin's range helpers as plain static methods callable from Java: clamping a number or
 * Comparable with coerceAtLeast, coerceAtMost and coerceIn, and building ranges or progressions
 * with downTo, rangeTo, reversed, step and until. Each method holds no logic or state and passes
 * its arguments unchanged to a static of the same name in RangesKt___RangesKt, except rangeTo,
 * which goes to RangesKt__RangesKt.
 */
package kotlin.ranges;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

/**
 * Although the class extends RangesKt___RangesKt, each overload names the superclass explicitly,
 * because an unqualified call would resolve to the hiding method in this class and recurse
 * forever.
 */
public final class RangesKt extends RangesKt___RangesKt {
   /**
    * Private, so the class only holds static methods and is never instantiated.
    */
   private RangesKt() {
   }

   /**
    * Returns value when it is not below minimumValue, and minimumValue otherwise; for example,
    * coerceAtLeast(-3, 0) gives 0 and coerceAtLeast(7, 0) gives 7.
    */
   public static float coerceAtLeast(float value, float minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
   }

   public static int coerceAtLeast(int value, int minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
   }

   public static long coerceAtLeast(long value, long minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
   }

   public static double coerceAtMost(double value, double maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
   }

   public static float coerceAtMost(float value, float maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
   }

   public static int coerceAtMost(int value, int maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
   }

   public static long coerceAtMost(long value, long maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
   }

   @NotNull
   public static Comparable coerceAtMost(@NotNull Comparable value, @NotNull Comparable maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
   }

   public static double coerceIn(double value, double minimumValue, double maximumValue) {
      return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
   }

   public static float coerceIn(float value, float minimumValue, float maximumValue) {
      return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
   }

   /**
    * Clamps value into [minimumValue, maximumValue]: coerceIn(15, 0, 10) gives 10 and coerceIn(-2,
    * 0, 10) gives 0; Kotlin throws IllegalArgumentException when minimumValue exceeds
    * maximumValue.
    */
   public static int coerceIn(int value, int minimumValue, int maximumValue) {
      return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
   }

   public static int coerceIn(int value, @NotNull ClosedRange range) {
      return RangesKt___RangesKt.coerceIn(value, range);
   }

   public static long coerceIn(long value, long minimumValue, long maximumValue) {
      return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
   }

   public static long coerceIn(long value, @NotNull ClosedRange range) {
      return RangesKt___RangesKt.coerceIn(value, range);
   }

   @SinceKotlin(version = "1.1")
   @NotNull
   public static Comparable coerceIn(@NotNull Comparable value, @NotNull ClosedFloatingPointRange range) {
      return RangesKt___RangesKt.coerceIn(value, range);
   }

   @NotNull
   public static IntProgression downTo(int from, int to) {
      // Builds a descending progression with step -1 that includes both ends: downTo(5, 2) yields
      // 5, 4, 3, 2, and a from below to gives an empty progression.
      return RangesKt___RangesKt.downTo(from, to);
   }

   @SinceKotlin(version = "1.1")
   @NotNull
   public static ClosedFloatingPointRange rangeTo(float from, float to) {
      return RangesKt__RangesKt.rangeTo(from, to);
   }

   @NotNull
   public static IntProgression reversed(@NotNull IntProgression progression) {
      return RangesKt___RangesKt.reversed(progression);
   }

   @NotNull
   public static IntProgression step(@NotNull IntProgression progression, int step) {
      return RangesKt___RangesKt.step(progression, step);
   }

   @NotNull
   public static IntRange until(int from, int to) {
      // The range excludes to: until(0, 3) holds 0, 1 and 2, and until(3, 3) is empty.
      return RangesKt___RangesKt.until(from, to);
   }

   @NotNull
   public static LongRange until(long from, long to) {
      return RangesKt___RangesKt.until(from, to);
   }
}
