@file:JvmName("DateToISOWithTZKt")

package ru.privitro.wrs.core.net.serializers

/**
 * Формат сериализации [Date] в строку для api
 */
const val ISO_WITH_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
