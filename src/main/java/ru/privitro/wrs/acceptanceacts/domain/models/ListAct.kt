/*
 * Non-null summary of an act in a list: ids, creation date, status, shop and the existInSap flag.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

import java.util.Date

interface ListAct : Unique {
    val uid: String
    val id: Long
    val createDate: Date
    val status: ActStatus
    val shopSap: String
    val shopAddress: String
    val existInSap: Boolean
}
