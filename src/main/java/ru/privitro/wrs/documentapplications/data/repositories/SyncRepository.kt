/*
 * Copies five reference lists from the remote API into the local Room database. sync runs one
 * private step per list, and each step fetches its list, maps every item with mapToEntity and
 * hands the result to the matching DAO's insertAll.
 */
package ru.privitro.wrs.documentapplications.data.repositories

import ru.privitro.wrs.documentapplications.data.common.mapToEntity
import ru.privitro.wrs.documentapplications.data.remote.DocumentApplicationsApi
import ru.privitro.wrs.documentapplications.data.room.DocumentApplicationsDatabase
import ru.privitro.wrs.documentapplications.domain.repositories.SyncRepositoryI

class SyncRepository(
        private val api: DocumentApplicationsApi,
        private val database: DocumentApplicationsDatabase
) : SyncRepositoryI {

    override suspend fun sync(): Boolean {

        // Steps run one after another in this order; if any call throws, the later steps do not
        // run and the exception reaches the caller.
        syncDocumentTypes()
        syncDocumentPurposes()
        syncDocumentReceiveTypes()
        syncDistributionCenters()
        syncApplicationStatuses()
        // Returns true whenever it returns, so failures show up only as exceptions.
        return true
    }


    private suspend fun syncDocumentTypes() {
        // An empty response is still passed on to insertAll, as an empty list.
        val locs = api.getDocumentTypes().map { it.mapToEntity() }
        database.documentTypeDAO.insertAll(locs)
    }

    private suspend fun syncDocumentPurposes() {
        val locs = api.getDocumentPurposes().map { it.mapToEntity() }
        database.documentPurposeDAO.insertAll(locs)
    }

    private suspend fun syncDocumentReceiveTypes() {
        val locs = api.getDocumentReceiveTypes().map { it.mapToEntity() }
        database.receiveTypeDAO.insertAll(locs)
    }

    private suspend fun syncDistributionCenters() {
        val locs = api.getDistributionCenters().map { it.mapToEntity() }
        database.distributionCenterDAO.insertAll(locs)
    }

    private suspend fun syncApplicationStatuses() {
        val locs = api.getApplicationStatuses().map { it.mapToEntity() }
        database.applicationStatusDAO.insertAll(locs)
    }
}
