/*
 * Moshi qualifier that marks java.util.Date fields to be handled by DateAdapter's UTC format.
 */
package ru.privitro.wrs.geotracker.network

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Date
