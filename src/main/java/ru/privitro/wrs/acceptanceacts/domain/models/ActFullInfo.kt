/*
 * Describes the full read-only view of an act: identity, executor and acceptor info, shop, planned
 * and actual open dates, creation date and nested sections.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

interface ActFullInfo {
    val uid: String
    val id: Long?
    val name: String?
    val executorInfo: String?
    val acceptorInfo: String?
    val shopSap: String?
    val shopAddress: String?
    val openPlanDate: Date?
    val openFactDate: Date?
    val actCreateDate: Date?
    val sections: List<ActFullInfoSection>?
}
