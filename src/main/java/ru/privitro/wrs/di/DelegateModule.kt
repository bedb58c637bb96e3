/*
 * Registers the task delegates with Koin so that both close-manual-task interfaces resolve to one
 * shared CloseManualTaskDelegate. The equipment-requirements interface likewise resolves to one
 * shared CheckEquipmentTaskRequirementsDelegate.
 */
package ru.privitro.wrs.di

import org.koin.dsl.module
import ru.privitro.wrs.delegate.CheckEquipmentTaskRequirementsDelegate
import ru.privitro.wrs.delegate.CloseManualTaskDelegate
import ru.privitro.wrs.delegate.IMetersDataCloseManualTaskDelegate
import ru.privitro.wrs.priceprinting.delegate.IPricePrintingCloseManualTaskDelegate
import ru.privitro.wrs.reporting.ICheckEquipmentTaskRequirementsDelegate

val delegateModule = module {
    single { CloseManualTaskDelegate() }
    single { CheckEquipmentTaskRequirementsDelegate() }
    // Declaring these as factory still returns the singleton above, because each lookup just calls
    // get on the single definition.
    factory<IMetersDataCloseManualTaskDelegate> { get<CloseManualTaskDelegate>() }
    factory<ICheckEquipmentTaskRequirementsDelegate> { get<CheckEquipmentTaskRequirementsDelegate>() }
    factory<IPricePrintingCloseManualTaskDelegate> { get<CloseManualTaskDelegate>() }
}
