/*
 * Network-side shape of an act template: an id, a uid, an optional name and a list of sections,
 * each bound to a JSON key and exposed through ActTemplate.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate

@JsonClass(generateAdapter = true)
data class MoshiActTemplate(
    @field:Json(name = "id") override val id: Long,
    @field:Json(name = "uid") override val uid: String,
    @field:Json(name = "name") override val name: String?,
    @field:Json(name = "sections") override val sections: List<MoshiActTemplateSection>
) : ActTemplate
