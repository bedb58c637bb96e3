/*
 * Describes the act preview received over the network as an ActPreviewInfo, with every field
 * nullable so that absent keys simply become null.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import ru.privitro.wrs.acceptanceacts.domain.models.ActPreviewInfo
import java.util.Date

/**
 * With generateAdapter set, Moshi serializes this class through MoshiActPreviewInfoJsonAdapter,
 * and the JSON key accepterInfo is read into acceptorInfo.
 */
@JsonClass(generateAdapter = true)
data class MoshiActPreviewInfo(
    @Json(name = "shopAddress") override val shopAddress: String?,
    @Json(name = "shopSap") override val shopSap: String?,
    @DayDate @Json(name = "openPlanDate") override val openPlanDate: Date?,
    @DayDate @Json(name = "openFactDate") override val openFactDate: Date?,
    @Json(name = "name") override val name: String?,
    @Json(name = "executorInfo") override val executorInfo: String?,
    @Json(name = "accepterInfo") override val acceptorInfo: String?
) : ActPreviewInfo
