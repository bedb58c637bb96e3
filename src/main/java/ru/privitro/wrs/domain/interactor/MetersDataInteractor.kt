/*
 * Handles meter readings for a task: it fetches a shop's meter codes by the shop's sap value and
 * stores them against a task and response, links a response to readings, exposes readings as
 * LiveData, saves per-meter edits, and sends filled readings before closing the task. Every read
 * and write goes through the meters repository, while the shop repo only resolves the shop.
 */
package ru.privitro.wrs.domain.interactor

import androidx.lifecycle.LiveData
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.delegate.IMetersDataCloseManualTaskDelegate
import ru.privitro.wrs.domain.exception.SapException
import ru.privitro.wrs.domain.exception.ShopNotFoundException
import ru.privitro.wrs.domain.model.entity.MeterData
import ru.privitro.wrs.domain.model.remote.MeterDataRemote
import ru.privitro.wrs.repository.MetersDataRepository

class MetersDataInteractor(
    private val metersDataRepository: MetersDataRepository,
    private val shopRepo: ShopRepo,
    private val closeManualTaskDelegate: IMetersDataCloseManualTaskDelegate
) {

    /**
     * A missing shop throws ShopNotFoundException before any repository call; otherwise the
     * fetched codes, even an empty list, are stored under taskId and responseId and returned.
     */
    @Throws(SapException::class, ShopNotFoundException::class)
    suspend fun updateMeterCodes(shopId: Long, taskId: Long, responseId: Long): List<String> {
        val shop = shopRepo.getShopById(shopId) ?: throw ShopNotFoundException()
        val codes = metersDataRepository.getMeterCodes(shop.sap)
        metersDataRepository.addMeters(taskId, responseId, codes)
        return codes
    }

    /**
     * Привязываем идентификатор ответа к показаниям,
     * только если данных показаний ещё нет
     */
    suspend fun updateMetersDataFromResponse(taskId: Long, responseId: Long) {
        // Only a zero count writes, so repeated calls leave existing readings untouched; the map
        // holds a single responseId to taskId entry.
        if (metersDataRepository.getMetersDataCount(responseId) == 0)
            metersDataRepository.updateMetersDataFromResponse(mapOf(responseId to taskId))
    }

    fun getMetersData(id: Long): LiveData<List<MeterData>> =
        metersDataRepository.getMetersLiveData(id)

    /**
     * Restricts the observed readings to the given codes.
     */
    fun getMetersData(id: Long, codes: List<String>): LiveData<List<MeterData>> =
        metersDataRepository.getMetersLiveData(id, codes)

    suspend fun setIndication(id: Long, code: String, indication: Double?) {
        metersDataRepository.setIndication(id, code, indication)
    }

    suspend fun setNote(id: Long, code: String, note: String?) {
        metersDataRepository.setNote(id, code, note)
    }

    /**
     * Отправить заполненные показания и закрыть задание
     */
    @Throws(SapException::class)
    suspend fun sendMetersData(id: Long, meterDataId: Long, codes: List<String>) {
        // Empty codes skip sending but still close the task; only readings the repository reports
        // as filled are mapped to remote form.
        if (codes.isNotEmpty()) {
            metersDataRepository.sendMetersData(
                meterDataId,
                metersDataRepository.getFilledMetersData(meterDataId, codes).map {
                    MeterDataRemote.mapFromLocal(it)
                })
        }
        // Runs only after sending returns normally, so a SapException leaves the task open; the
        // arguments go in the order meterDataId, then id.
        closeManualTaskDelegate.closeManualTask(meterDataId, id)
    }
}
