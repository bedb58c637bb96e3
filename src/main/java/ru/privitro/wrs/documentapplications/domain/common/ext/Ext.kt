/*
 * Derives DocumentReceiveType flags by comparing action exactly with the padded ReceiveType codes.
 * Because the two codes differ, at most one flag is true.
 */
package ru.privitro.wrs.documentapplications.domain.common.ext

import ru.privitro.wrs.documentapplications.domain.common.ReceiveType
import ru.privitro.wrs.documentapplications.domain.models.DocumentReceiveType

val DocumentReceiveType.isReceiveByPostType: Boolean
    get() = action == ReceiveType.POSTAL.value

val DocumentReceiveType.isReceiveByDistributionCenterType: Boolean
    get() = action == ReceiveType.DISTRIBUTION_CENTER.value
