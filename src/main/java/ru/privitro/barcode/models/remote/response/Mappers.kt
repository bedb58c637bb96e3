/*
 * Drops DTOs lacking attributeId or parameterId, then groups by attributeId in first-seen order;
 * null input yields an empty list. Example: (1,10),(2,20),(1,11) gives 1→[10,11], 2→[20].
 */
package ru.privitro.barcode.models.remote.response

import ru.privitro.barcode.attributes.domain.model.ActualParameterModel
import ru.privitro.barcode.attributes.domain.model.AttributeWithActualParametersModel

// DTO -> domain model
fun List<AttributeDTO>?.toAttributesWithActualParameters(): List<AttributeWithActualParametersModel> =
    orEmpty()
        .filter { it.attributeId != null && it.parameterId != null }
        .groupBy { it.attributeId }
        .map { (attributeId, list) ->
            AttributeWithActualParametersModel(
                attributeId ?: error("attributeId is null"),
                list.map {
                    // Duplicate parameterIds within one attribute are kept as separate models.
                    ActualParameterModel(
                        it.parameterId ?: error("parameterId is null")
                    )
                }
            )
        }
