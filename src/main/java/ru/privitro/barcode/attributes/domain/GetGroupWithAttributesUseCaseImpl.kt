/*
 * Builds a GroupWithAttributes view for a product, picking the path by the ProductInfo variant.
 * Both paths read the group and its attributes with parameters through GroupsRepo. The local-code
 * path returns every attribute as fetched when the group has a date attribute, and otherwise keeps
 * only the product's own attributes and parameters, sorted by name. The barcode path keeps only
 * date attributes, sorted by name, and throws if there are none.
 */
package ru.privitro.barcode.attributes.domain

import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.repo.GroupsRepo

class GetGroupWithAttributesUseCaseImpl(
    private val groupsRepo: GroupsRepo,
) : GetGroupWithAttributesUseCase {

    override suspend fun execute(info: ProductInfo): GroupWithAttributes {
        return when(info) {
            is ProductInfo.WithLocalCode -> getByLocalCode(info)
            is ProductInfo.WithBarcode -> getByBarcode(info)
        }
    }

    private suspend fun getByLocalCode(code: ProductInfo.WithLocalCode): GroupWithAttributes {
        val group = groupsRepo.getGroup(code.groupId)
        val attributes = if (hasDateAttributes(code.groupId)) {
            // With a date attribute present, the list is returned unfiltered and in repo order,
            // after a second fetch of the same list.
            groupsRepo.getAttributesWithParametersById(code.groupId)
        } else {
            // Keep only the product's attributes, each narrowed to its actual parameters
            groupsRepo.getAttributesWithParametersById(code.groupId)
                .map { model ->
                    code.attributesWithActualParameters
                        .firstOrNull { actual -> actual.attributeId == model.id }
                        ?.let { actual ->
                            model.parameters = model.parameters
                                .filter { actual.actualParameters.map { it.parameterId }.contains(it.id) }
                            // Reassigns the fetched model's parameters, e.g. ids 1,2,3 with actual
                            // 2 leaves only 2; unmatched attributes yield null and are dropped.
                            model
                        }
                }
                .filterNotNull()
                .sortedBy { it.name }
        }
        return GroupWithAttributes(group.id, group.name, attributes)
    }

    private suspend fun getByBarcode(barcode: ProductInfo.WithBarcode): GroupWithAttributes {
        val group = groupsRepo.getGroup(barcode.groupId)
        // An empty date-only list becomes null through takeIf, so the elvis throws instead of
        // returning an empty view.
        val attributes = groupsRepo.getAttributesWithParametersById(barcode.groupId)
            .filter { it.type == AttributeType.DATE }
            .takeIf { it.isNotEmpty() }
            ?.sortedBy { it.name }
            ?: throw Exception("No attributes with date type in group id: ${barcode.groupId}")
        return GroupWithAttributes(group.id, group.name, attributes)
    }

    /**
     * Fetches the group's full attribute list just to test for any DATE type.
     */
    private suspend fun hasDateAttributes(groupId: Long) =
        groupsRepo.getAttributesWithParametersById(groupId)
            .any { it.type == AttributeType.DATE }

}
