/*
 * Runtime JSON qualifier that marks Date values for the day-format adapter.
 */
package ru.privitro.wrs.acceptanceacts.data.network.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DayDate
