/*
 * Orders suppliers by their template value with compareValues, so a null template sorts before any
 * non-null one.
 */
package ru.privitro.wrs.goodsordering.ui.supplier

import kotlin.comparisons.compareValues

import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier

internal class SupplierTemplateComparator : Comparator<Supplier> {
    override fun compare(o1: Supplier, o2: Supplier): Int {
        return compareValues(o1.template, o2.template)
    }

}
