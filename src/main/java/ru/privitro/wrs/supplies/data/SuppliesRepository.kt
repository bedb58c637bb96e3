/*
 * Keeps delivery registrations and their supplies in a Room database and exchanges them with a
 * remote RFC API. Supplies are fetched remotely by SAP number. The user's selection is saved by
 * updateLocalSupplies, which in one transaction upserts the registration row and replaces its
 * supply rows. Each single-field edit (dates, pallet counts, comment, completion flag) reads the
 * registration, copies it with the new value and writes it back inside its own transaction.
 * completeRegistration validates the stored registration for the chosen mode, maps it to a request
 * and sends it; it does not set the completed flag, which markAsCompleted sets separately.
 */
package ru.privitro.wrs.supplies.data

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.supplies.common.exceptions.InvalidDataException
import ru.privitro.wrs.supplies.data.local.model.RegistrationEntity
import ru.privitro.wrs.supplies.data.local.model.RegistrationWithSuppliesEntity
import ru.privitro.wrs.supplies.data.mappers.toRfcCompleteRegistrationRequestDTO
import ru.privitro.wrs.supplies.data.mappers.toRfcCompleteRegistrationRequestDTOForRC
import ru.privitro.wrs.supplies.data.mappers.toRfcSuppliesRequestDTO
import ru.privitro.wrs.supplies.data.mappers.toSupplyEntityDBO
import ru.privitro.wrs.supplies.data.remote.SuppliesApi
import ru.privitro.wrs.supplies.data.remote.model.response.RfcCompleteRegistrationResponse
import ru.privitro.wrs.supplies.data.remote.model.response.RfcSuppliesResponse
import ru.privitro.wrs.supplies.di.SuppliesDb
import ru.privitro.wrs.supplies.domain.model.SimpleSupply

/**
 * The database and API are supplied by the caller; the constructor is internal, so instances are
 * created only within this module.
 */
class SuppliesRepository internal constructor(
    private val api: SuppliesApi,
    private val db: SuppliesDb,
    private val appSettings: AppSettings,
) {

    /**
     * Очистка сохраненных данных
     */
    suspend fun deleteAll() {
        // The two deletes are separate calls without a surrounding transaction.
        db.registrationDao.deleteAll()
        db.suppliesDao.deleteAll()
    }

    /**
     * Загрузка поставок с удаленного сервера
     */
    suspend fun getRemoteSupplies(sap: String): RfcSuppliesResponse {
        // The SAP string is wrapped into the RFC request DTO by a mapper before the call.
        return api.getSuppliesRfc(sap.toRfcSuppliesRequestDTO())
    }

    /**
     * Получить сохраненные поставки
     */
    suspend fun getLocalSupplies() = db.suppliesDao.getAll()

    /**
     * Получить регистрацию по id
     */
    suspend fun getRegistration(registrationId: Long) = db.registrationDao.getById(registrationId)

    /**
     * Получить регистрацию по Sap-номеру
     */
    suspend fun getRegistrationBySap(sap: String) = db.registrationDao.getRegistrationBySap(sap)

    /**
     * Данные по регистрации
     */
    suspend fun getFullRegistration(registrationId: Long) = db.registrationDao.getFullRegistration(registrationId)

    /**
     * Обновить или сохранить данные по поставкам
     */
    suspend fun updateLocalSupplies(
        sap: String,
        registrationId: Long?,
        selectedSupplies: List<SimpleSupply>,
        loginSes: String = ""
    ): Result<Long> {
        // Every read and write below runs in one transaction. The early failure returns all happen
        // before the first write, so a failed result leaves the tables unchanged.
        return db.withTransaction {
            // Данные по машине и водителю берутся из первой поставки
            val firstSupply = selectedSupplies.firstOrNull()
            // With an empty selection, firstSupply is null, so the car and driver fields become
            // empty strings and the vehicle type and invoice number become null.
            val carNumber = firstSupply?.carNumber.orEmpty().trim()
            val carBrand = firstSupply?.carBrand.orEmpty().trim()
            val driverName = firstSupply?.driverFullName.orEmpty().trim()
            val driverPhone = firstSupply?.driverNumberPhone.orEmpty().trim()
            val vehicleType = firstSupply?.typeFlow?.type
            // SES login choice: if any supply needs SES and simple signature is available, the
            // preferred username is used and a null value fails; if simple signature is
            // unavailable, loginSes must be non-empty or the call fails. If no supply needs SES,
            // the preferred username is stored as is, even when null.
            val phoneForSes = if (selectedSupplies.any { it.needSes }) {
                val preferredUsername = if (appSettings.getSimpleSignatureAvailable()) {
                    appSettings.getPreferredUsername()
                } else {
                    // The elvis operator on the next line applies to the whole if-expression, but
                    // only the preferred-username branch can yield null. For example, needSes
                    // true, signature unavailable and loginSes "" gives failure "Simple signature
                    // is not available".
                    if (loginSes.isNotEmpty()) loginSes else return@withTransaction Result.failure(Exception("Simple signature is not available"))
                } ?: return@withTransaction Result.failure(Exception("keycloakPreferredUsername is null"))
                preferredUsername
            } else {
                appSettings.getPreferredUsername()
            }
            val invoiceNumber = firstSupply?.registryInvoiceNumber


            // Готовим данные по регистрации

            val newRegistration = RegistrationEntity(
                sap = sap,
                carNumber = carNumber,
                carBrand = carBrand,
                driverName = driverName,
                driverNumberPhone = driverPhone,
                typeFlow = vehicleType,
                loginSes = phoneForSes,
                registryInvoiceNumber = invoiceNumber,
            )

            // Проверяем наличие базовых данных (по средствам номера SAP)
            val existingRegistration = getRegistrationBySap(sap)

            // A registration found by SAP takes precedence over the passed registrationId. The
            // passed id is used only when no row exists for this SAP, and in that branch the
            // registration row itself is not rewritten, so the new car and driver data are not
            // saved.
            val saveRegistrationId = if (existingRegistration!=null) {
                // Если регистрация уже создана, записываем только базовые данные
                val updatableRegistration = newRegistration.copy(
                    id = existingRegistration.id
                )
                // The whole newRegistration, carrying the existing id, is written, so the stored
                // car, driver and SES data are replaced by values from the first selected supply.
                update(updatableRegistration)
                existingRegistration.id
            } else if (registrationId != null) {
                // Если передан id текущей регистрации, то используем его
                registrationId
            } else {
                // Добавляем базовые данные
                createRegistration(newRegistration)
            }
            // Old supply rows for the registration are removed before inserting, so the stored set
            // always equals the current selection; an empty selection leaves the registration with
            // no supplies.
            db.suppliesDao.deleteByRegistrationId(saveRegistrationId)

            // Добавляем поставки
            val suppliesSet = selectedSupplies.map {
                // Each supply is linked to the chosen registration id, whichever branch produced
                // it.
                it.toSupplyEntityDBO(saveRegistrationId)
            }
            db.suppliesDao.insert(suppliesSet)

            return@withTransaction Result.success(saveRegistrationId)
        }
    }

    /**
     * Создаем запись по регистрации
     */
    private suspend fun createRegistration(registration: RegistrationEntity): Long {
        // Returns the id the DAO reports for the inserted row, which becomes the registration id
        // for the supplies.
        return db.registrationDao.insert(registration)
    }

    /**
     * Обновляем запись по регистрации
     */
    private suspend fun update(registration: RegistrationEntity) {
        db.registrationDao.update(registration)
    }

    /**
     * Получение основных данных по базовой регистрации
     */
    fun getRegistrationLiveData(registrationId: Long): LiveData<RegistrationWithSuppliesEntity> {
        // Unlike the suspend getters, this returns LiveData directly, so callers observe the full
        // registration instead of reading it once.
        return db.registrationDao.getFullLiveData(registrationId)
    }

    /**
     * Получение всех регистраций
     */
    fun getAllRegistrations(sap: String) = db.registrationDao.getAllRegistrations(sap)

    /**
     * Подсчет количества регистраций по Sap-номеру
     */
    suspend fun getRegistrationsCount(sap: String) = db.registrationDao.getRegistrationsCount(sap)

    /**
     * Изменение признака видимости Регистрации
     */
    suspend fun updateVisible(registrationId: Long){
        db.registrationDao.updateVisible(registrationId)
    }

    /**
     * Сохраняет дату прибытия ТС
     */
    suspend fun updateArriveDate(registrationId: Long, date: Long, inProcess: Boolean) {
        // Reading and writing inside one transaction keeps a write made between the read and the
        // update from being lost.
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
            // With inProcess false the date is still written (the cancel path), but the arrived
            // flag keeps its old value. For example, arrived=true with inProcess=false stores the
            // new date and leaves arrived true.
            val result = if (inProcess) {
                registration.copy(arriveDate = date, arrived = inProcess)
            } else {
                // Отмена даты
                registration.copy(arriveDate = date)
            }
            db.registrationDao.update(result)
        }
    }

    /**
     * Сохраняет начало разгрузки
     */
    suspend fun updateStartUnloadingDate(registrationId: Long, date: Long, inProcess: Boolean) {
        // Same pattern as updateArriveDate, setting started only when inProcess is true.
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
            val result = if (inProcess) {
                registration.copy(
                    startUnloadingDate = date,
                    started = inProcess
                )
            } else {
                // Отмена даты
                registration.copy(startUnloadingDate = date)
            }
            db.registrationDao.update(result)
        }
    }

    /**
     * Сохраняет конец разгрузки
     */
    suspend fun updateEndUnloadingDate(registrationId: Long, date: Long, inProcess: Boolean) {
        // Same pattern, setting ended only when inProcess is true.
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
            val result = if (inProcess) {
                registration.copy(endUnloadingDate = date, ended = inProcess)
            } else {
                // Отмена даты
                registration.copy(endUnloadingDate = date)
            }
            db.registrationDao.update(result)
        }
    }

    /**
     * Сохраняет дату отбытия
     */
    suspend fun updateDepartureDate(registrationId: Long, date: Long, inProcess: Boolean) {
        // Same pattern, setting departed only when inProcess is true.
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
            val result = if (inProcess) {
                registration.copy(departureDate = date, departed = inProcess)
            } else {
                // Отмена даты
                registration.copy(departureDate = date)
            }
            db.registrationDao.update(result)
        }
    }

    /**
     * Сохраняет количество полученного
     */
    suspend fun updatePalletsGot(registrationId: Long, palletsGotCount: Int) {
        // The count is stored as given; no range check is made here.
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
                .copy(palletsGot = palletsGotCount)
            db.registrationDao.update(registration)
        }
    }

    /**
     * Сохраняет количество отправленного
     */
    suspend fun updatePalletsSent(registrationId: Long, palletsSentCount: Int) {
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
                .copy(palletsSent = palletsSentCount)
            db.registrationDao.update(registration)
        }
    }

    /**
     * Сохраняет количество оставшегося
     */
    suspend fun updatePalletsRemained(registrationId: Long, palletsRemainedCount: Int) {
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
                .copy(palletsRemained = palletsRemainedCount)
            db.registrationDao.update(registration)
        }
    }

    /**
     * Сохраняет комментарий
     */
    suspend fun updateComment(registrationId: Long, comment: String) {
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId)
                .copy(comment = comment)
            db.registrationDao.update(registration)
        }
    }

    /**
     * Удаление Регистрации
     */
    suspend fun deleteRegistration(registrationId: Long) {
        db.registrationDao.delete(registrationId)
    }

    /**
     * Отправляем завершенную регистрацию на сервер
     */
    @Throws(InvalidDataException::class)
    suspend fun completeRegistration(registrationId: Long, isRc: Boolean): RfcCompleteRegistrationResponse {
        // Loads the registration together with its supplies so that validation and mapping see the
        // same snapshot.
        val newData = db.registrationDao.getFullRegistration(registrationId)

        // InvalidDataException is thrown as an object instance; nothing is sent when validation
        // fails.
        if (!newData.checkCompleteData(isRc))
            throw InvalidDataException

        // The RC mode and the regular mode use different mappers from registration plus supplies
        // to the request body.
        return api.completeRegistrationRfc(
            when {
                isRc -> {
                    newData.registration.toRfcCompleteRegistrationRequestDTOForRC(newData.supplies)

                }
                else -> {
                    newData.registration.toRfcCompleteRegistrationRequestDTO(newData.supplies)

                }
            }
        )
    }

    /**
     * Проверяем полноту введенных данных при завершении работы с регистрацией
     */
    private fun RegistrationWithSuppliesEntity.checkCompleteData(isRc: Boolean): Boolean {
        // Dispatches on the mode: RC skips the date checks.
        return when {
            isRc -> checkCompleteDataForRC()
            else -> checkCompleteDataForNotRC()
        }
    }

    /**
     * Checks run in order and the first missing item returns false: all four dates, a non-blank
     * car number and driver name, and at least one supply.
     */
    private fun RegistrationWithSuppliesEntity.checkCompleteDataForNotRC(): Boolean {
        return when {
            registration.arriveDate == null -> {
                // Не указана дата прибытия
                false
            }
            registration.startUnloadingDate == null -> {
                // Не указано начало разгрузки
                false
            }
            registration.endUnloadingDate == null -> {
                // Не указано завершение разгрузки
                false
            }
            registration.departureDate == null -> {
                // Не указана дата отбытия
                false
            }
            registration.carNumber.isBlank() -> {
                // Не указан номер машины
                false
            }
            registration.driverName.isBlank() -> {
                // Не указан водитель
                false
            }
            supplies.isEmpty()-> {
                // Не выбрана хотя бы 1 поставка
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * RC mode requires only a non-blank car number, a non-blank driver name and at least one
     * supply; dates may be null.
     */
    private fun RegistrationWithSuppliesEntity.checkCompleteDataForRC(): Boolean {
        return when {
            registration.carNumber.isBlank() -> {
                // Не указан номер машины
                false
            }
            registration.driverName.isBlank() -> {
                // Не указан водитель
                false
            }
            supplies.isEmpty()-> {
                // Не выбрана хотя бы 1 поставка
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Отмечаем, что регистрация завершена
     */
    suspend fun markAsCompleted(registrationId: Long) {
        // Sets only the completed flag; all other fields are written back unchanged from the row
        // just read.
        db.withTransaction {
            val registration = db.registrationDao.getById(registrationId).copy(
                completed = true
            )
            db.registrationDao.update(registration)
        }
    }

    /**
     * Очистка завершенных регистраций
     */
    suspend fun deleteCompletedRegistrations() {
        // Removes registrations by their completed flag, which markAsCompleted sets.
        db.registrationDao.deleteCompleted()
    }
}
