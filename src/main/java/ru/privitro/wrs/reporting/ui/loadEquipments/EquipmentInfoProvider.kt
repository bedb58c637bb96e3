/*
 * Defines a contract for handing out the loaded equipment list, or null.
 */
package ru.privitro.wrs.reporting.ui.loadEquipments

import ru.privitro.wrs.reporting.domain.model.EquipmentSimple

interface EquipmentInfoProvider {
    fun getEquipmentInfo(): List<EquipmentSimple>?
}
