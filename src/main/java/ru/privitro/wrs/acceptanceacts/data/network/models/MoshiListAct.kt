/*
 * Holds one act in a list, implementing ListAct, with each property tied to its JSON key;
 * existInSap reads "existsInSap", and createDate's DayDate qualifier makes Moshi use the Date
 * adapter registered for that annotation.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus
import ru.privitro.wrs.acceptanceacts.domain.models.ListAct

@JsonClass(generateAdapter = true)
data class MoshiListAct(
    @Json(name = "id") override val id: Long,
    @Json(name = "uid") override val uid: String,
    @Json(name = "shopSap") override val shopSap: String,
    @Json(name = "shopAddress") override val shopAddress: String,
    @DayDate
    @Json(name = "createDate") override val createDate: Date,
    @Json(name = "status") override val status : ActStatus,
    @Json(name = "existsInSap") override val existInSap: Boolean
) : ListAct
