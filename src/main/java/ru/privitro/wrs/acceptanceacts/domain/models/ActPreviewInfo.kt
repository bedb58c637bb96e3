/*
 * Nullable summary fields of an act: name, both parties, shop, and planned and actual open dates;
 * the interface also extends Unique.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

interface ActPreviewInfo: Unique {
    val name: String?
    val acceptorInfo: String?
    val executorInfo: String?
    val shopSap: String?
    val shopAddress: String?
    val openPlanDate: Date?
    val openFactDate: Date?
}
