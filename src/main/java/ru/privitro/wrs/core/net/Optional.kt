/*
 * Wraps a possibly null value; the private constructor leaves empty() and of() as the only ways to
 * create one.
 */
package ru.privitro.wrs.core.net

import kotlin.jvm.JvmStatic

class Optional<T> private constructor(
    val value: T?
) {
    companion object {
        @JvmStatic
        fun <T> empty(): Optional<T> {
            return Optional(null)
        }

        @JvmStatic
        fun <T> of(o: T): Optional<T> {
            return Optional(o)
        }
    }
}
