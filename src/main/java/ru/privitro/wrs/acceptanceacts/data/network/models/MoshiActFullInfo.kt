/*
 * Network model of an act's full details that implements ActFullInfo and is serialized by Moshi.
 * DayDate on the three date fields routes them through the day-format adapter instead of a default
 * Date adapter.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfo

/**
 * uid is the only non-nullable property, so JSON that lacks it or holds null for it fails. The
 * JSON key accepterInfo feeds the property acceptorInfo.
 */
@JsonClass(generateAdapter = true)
data class MoshiActFullInfo(
    @Json(name = "id") override val id: Long?,
    @Json(name = "uid") override val uid: String,
    @Json(name = "shopAddress") override val shopAddress: String?,
    @Json(name = "shopSap") override val shopSap: String?,
    @DayDate @Json(name = "openPlanDate") override val openPlanDate: Date?,
    @DayDate @Json(name = "openFactDate") override val openFactDate: Date?,
    @Json(name = "name") override val name: String?,
    @Json(name = "executorInfo") override val executorInfo: String?,
    @Json(name = "accepterInfo") override val acceptorInfo: String?,
    @DayDate @Json(name = "actCreateDate") override val actCreateDate: Date?,
    @Json(name = "sections") override val sections: List<MoshiActFullInfoSection>?,
) : ActFullInfo
