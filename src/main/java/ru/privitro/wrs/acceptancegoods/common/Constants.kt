/*
 * Shared numeric defaults and the ISO 8601 pattern used by Date.format.
 */
package ru.privitro.wrs.acceptancegoods.common

const val LOCALCODE_TRIM_COUNT = 11
const val DEFAULT_BOXES_TO_VERIFY_PERCENT = 10
const val FORMAT_ISO8601 = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
