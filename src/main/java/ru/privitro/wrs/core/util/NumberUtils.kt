/*
 * Provides null-tolerant string parsing with fallback values, and approximate Double comparison.
 */
package ru.privitro.wrs.core.util

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.abs

@StabilityInferred(parameters = 1)
object NumberUtils {

    @JvmStatic
    fun String?.toIntOrDefault(default: Int = 0): Int {
        // Null and unparsable input both give default; for example, "12a" returns 0.
        return this?.toIntOrNull() ?: default
    }

    @JvmStatic
    fun String?.toDoubleOrDefault(default: Double = 0.0): Double {
        return this?.toDoubleOrNull() ?: default
    }

    @JvmStatic
    fun Double.equalsWithTolerance(other: Double, tolerance: Double = 1E-6): Boolean {
        // The comparison is strict, so a difference exactly equal to tolerance counts as unequal.
        return abs(this - other) < tolerance
    }

}
