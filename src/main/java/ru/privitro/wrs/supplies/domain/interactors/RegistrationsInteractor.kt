/*
 * Connects the supply-registration screens to SuppliesRepository. It merges remote supplies with
 * locally stored ones, works out which wizard step a registration has reached, and maps repository
 * LiveData into domain models. It also sends each timesheet or pallet update to the matching
 * repository call. A repository result that carries a non-blank message is treated as a failure
 * and raised as RfcException.
 */
package ru.privitro.wrs.supplies.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import java.util.TreeMap
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.supplies.common.exceptions.InvalidDataException
import ru.privitro.wrs.supplies.common.exceptions.RfcException
import ru.privitro.wrs.supplies.common.exceptions.RfcExceptionNoMessage
import ru.privitro.wrs.supplies.data.SuppliesRepository
import ru.privitro.wrs.supplies.data.mappers.toDomainRegistrationWithSupplies
import ru.privitro.wrs.supplies.data.mappers.toDomainSimpleSupply
import ru.privitro.wrs.supplies.domain.model.PalletsStep
import ru.privitro.wrs.supplies.domain.model.RegistrationWithSupplies
import ru.privitro.wrs.supplies.domain.model.SimpleSupply
import ru.privitro.wrs.supplies.domain.model.TimesheetStep

class RegistrationsInteractor(
    private val suppliesRepository: SuppliesRepository,
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) {

    /**
     * Wizard steps are numbered 1 to 4 in flow order, and getCurrentStep returns one of them.
     */
    companion object {
        const val STEP_SELECT_SUPPLIES = 1
        const val STEP_CAR_INFO = 2
        const val STEP_TIMESHEET = 3
        const val STEP_PALLETS = 4
    }

    @Throws(RfcException::class)
    suspend fun getSupplies(sap: String, registrationId: Long? = null): TreeMap<String, SimpleSupply> {
        // Local supplies are indexed by number so that each remote supply needs only one map
        // lookup. If two local supplies share a number, the last one wins.
        val localSupplyNumbers = suppliesRepository.getLocalSupplies().associateBy { it.number }
        val remoteSupplies = suppliesRepository.getRemoteSupplies(sap)
        // A non-blank message on the remote result counts as a failure, so the method throws
        // before any result map is built.
        if (!remoteSupplies.getMessage().isNullOrBlank()) throw RfcException(remoteSupplies.getMessage()!!)

        // TreeMap keeps entries sorted by supply number as strings, so "10" comes before "9". A
        // repeated remote number overwrites the earlier entry.
        return TreeMap<String, SimpleSupply>().apply {
            remoteSupplies.getSupplies().forEach {
                val localSupplyNumber = localSupplyNumbers[it.number]
                if (localSupplyNumber != null) {
                    // Each remote supply that is already stored locally costs one extra repository
                    // call. The mapper gets the registration that owns the supply together with
                    // the caller's registrationId.
                    val registration = suppliesRepository.getRegistration(localSupplyNumber.registrationId)
                    put(it.number, it.toDomainSimpleSupply(registration, registrationId))
                } else {
                    put(it.number, it.toDomainSimpleSupply())
                }
            }
        }
    }

    fun getRegistrationLiveData(registrationId: Long): LiveData<RegistrationWithSupplies> {
        return suppliesRepository.getRegistrationLiveData(registrationId).map { it.toDomainRegistrationWithSupplies() }
    }

    suspend fun updateLocalSupplies(sap: String,
                                    registrationId: Long?,
                                    suppliesToInsert: List<SimpleSupply>,
                                    suppliesToDelete: String): Result<Long> {
        return suppliesRepository.updateLocalSupplies(sap, registrationId, suppliesToInsert, suppliesToDelete)
    }

    suspend fun updateVisible(registrationId: Long) = suppliesRepository.updateVisible(registrationId)

    suspend fun getCurrentStep(registrationId: Long?): Int {
        // A null id means no registration has been created yet, so the flow starts at supply
        // selection.
        registrationId ?: return STEP_SELECT_SUPPLIES
        val registration = suppliesRepository.getFullRegistration(registrationId)
        val registrationWithSupplies = registration.toDomainRegistrationWithSupplies()

        // The checks run in order, and the first one that fails picks the step. For example, with
        // supplies present, isVisibleInfo true and isDepartureValid false, the result is
        // STEP_TIMESHEET (3).
        return if (registrationWithSupplies.supplies.isNotEmpty()) {
            when {
                !registrationWithSupplies.isVisibleInfo -> STEP_CAR_INFO
                !registrationWithSupplies.isDepartureValid -> STEP_TIMESHEET
                else -> STEP_PALLETS
            }
        } else {
            STEP_SELECT_SUPPLIES
        }
    }

    fun getAllRegistrations(sap: String): LiveData<List<RegistrationWithSupplies>> {
        // Completed registrations are filtered out again on every emission, so a registration
        // disappears from the list once it is marked completed.
        return suppliesRepository.getAllRegistrations(sap).map { items ->
            items.filter { !it.registration.completed }.map { it.toDomainRegistrationWithSupplies() }
        }
    }

    suspend fun getRegistrationsCount(sap: String) = suppliesRepository.getRegistrationsCount(sap)

    /**
     * The manually flag is passed unchanged to whichever date setter matches the step, and it
     * defaults to false.
     */
    suspend fun updateDate(registrationId: Long, step: TimesheetStep, date: Long, manually: Boolean = false) {
        when(step) {
            TimesheetStep.Arrive -> suppliesRepository.updateArriveDate(registrationId, date, manually)
            TimesheetStep.StartUnloading -> suppliesRepository.updateStartUnloadingDate(registrationId, date, manually)
            TimesheetStep.EndUnloading -> suppliesRepository.updateEndUnloadingDate(registrationId, date, manually)
            TimesheetStep.Departure -> suppliesRepository.updateDepartureDate(registrationId, date, manually)
        }
    }

    suspend fun updatePallets(registrationId: Long, step: PalletsStep, count: Int) {
        when(step) {
            is PalletsStep.Got -> suppliesRepository.updatePalletsGot(registrationId, count)
            is PalletsStep.Sent -> suppliesRepository.updatePalletsSent(registrationId, count)
            is PalletsStep.Remained -> suppliesRepository.updatePalletsRemained(registrationId, count)
        }
    }

    suspend fun updateComment(registrationId: Long, comment: String) = suppliesRepository.updateComment(registrationId, comment)
    suspend fun deleteRegistration(registrationId: Long) = suppliesRepository.deleteRegistration(registrationId)
    /**
     * The registration is marked completed locally only after the repository call succeeds. On
     * failure, a non-blank message raises RfcException, and anything else raises
     * RfcExceptionNoMessage. In both failure cases markAsCompleted is never called.
     */
    @Throws(InvalidDataException::class, RfcException::class, RfcExceptionNoMessage::class)
    suspend fun completeRegistration(registrationId: Long, isSummaryScreen: Boolean) {
        val result = suppliesRepository.completeRegistration(registrationId, isSummaryScreen)
        if (result.isSuccess) {
            suppliesRepository.markAsCompleted(registrationId)
        } else {
            if (result.getMessage().isNullOrBlank().not()) throw RfcException(result.getMessage()!!)
            else throw RfcExceptionNoMessage
        }
    }

    suspend fun deleteCompletedRegistrations() = suppliesRepository.deleteCompletedRegistrations()

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()
}
