/*
 * Holds two counts, filled and total, exposed to Java as plain fields.
 */
package ru.privitro.wrs.core.model.task

import kotlin.jvm.JvmField

data class GoodsFilled(
    @JvmField val filled: Int,
    @JvmField val total: Int
)
