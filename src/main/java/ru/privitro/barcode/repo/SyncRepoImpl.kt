/*
 * Fetches groups from the remote source and stores them locally as groups, attributes and
 * parameters through the DAO. If a last integration date is stored, it is passed as a filter. Each
 * group and each of its attributes is mapped in its own async job started in the caller's
 * coroutine context, so the mappings run concurrently. loadAndSaveGroups awaits the group jobs in
 * list order and inserts everything only after all of them finish. Entries without an id, and
 * attributes without a type, are dropped.
 */
package ru.privitro.barcode.repo

import java.text.ParseException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import ru.privitro.barcode.common.dateFromString
import ru.privitro.barcode.di.SettingsBarcode
import ru.privitro.barcode.models.local.AttributeEntity
import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.local.GroupEntity
import ru.privitro.barcode.models.local.ParameterEntity
import ru.privitro.barcode.models.remote.response.AttributeResponse
import ru.privitro.barcode.models.remote.response.GroupResponse
import ru.privitro.barcode.models.remote.response.ParameterResponse
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.repo.local.GroupsDao
import ru.privitro.barcode.repo.remote.RemoteDataSource

class SyncRepoImpl(
    private val groupsDao: GroupsDao,
    private val remoteDataSource: RemoteDataSource,
    private val settings: SettingsBarcode
) : SyncRepo {

    @Throws(ParseException::class)
    override suspend fun loadAndSaveGroups() {
        // Without a stored integration date all groups are requested
        val lastIntegrationDateString = settings.getLastIntegrationDate()
        val lastIntegrationDate = if (!lastIntegrationDateString.isNullOrEmpty()) {
            // A null or empty stored string skips parsing and leaves the filter null.
            dateFromString(lastIntegrationDateString, "yyyy-MM-dd'T'HH:mm:ss.SSSSZ")
        } else {
            null
        }
        val groups = remoteDataSource.getGroups(lastIntegrationDate)

        val groupsLocal = arrayListOf<GroupEntity>()
        val attributesLocal = arrayListOf<AttributeEntity>()
        val parametersLocal = arrayListOf<ParameterEntity>()

        // Groups with a null id are skipped. Each call starts its job at once, so all groups are
        // mapping before the first await.
        val groupDeferredList = groups.mapNotNull { item ->
            item.id?.let { mapGroup(it, item) }
        }

        // Awaiting in list order keeps the rows in response order. A failed mapping rethrows here,
        // before any insert runs.
        for (groupDefer in groupDeferredList) {
            val group = groupDefer.await()
            groupsLocal.add(GroupEntity(group.id, group.name))
            val attributes = group.attributes
            // Each attribute carries its own parameter list. The loop below flattens these lists
            // into one list for a single insert.
            val parameters = attributes.map { it.parameters }
            attributesLocal.addAll(attributes.map {
                AttributeEntity(
                    it.id,
                    it.type,
                    it.groupId,
                    it.name,
                    it.active
                )
            })
            parameters.forEach {
                parametersLocal.addAll(it)
            }
        }

        // The three inserts run only after every group is fully mapped, so one call writes each
        // table exactly once.
        groupsDao.insertGroups(groupsLocal)
        groupsDao.insertAttributes(attributesLocal)
        groupsDao.insertParameters(parametersLocal)
        // Cancels any group mapping jobs, and their attribute jobs, still active once everything
        // has been awaited.
        groupDeferredList.forEach { it.cancel() }
    }

    private suspend fun mapGroup(groupId: Long, group: GroupResponse): Deferred<GroupWithAttributes> {
        // Wrapping the caller's context makes this job a child of the caller's Job. A failure here
        // therefore also cancels the caller.
        val groupMapping = CoroutineScope(coroutineContext).async {
            GroupWithAttributes(
                groupId,
                group.groupName ?: "",
                mapAttributes(groupId, group.attrs ?: listOf())
            )
        }
        coroutineContext.plus(groupMapping)
        return groupMapping
    }

    private suspend fun mapAttributes(
        groupId: Long,
        attr: List<AttributeResponse>
    ): List<AttributeWithParameters> {
        val attributesLocal = arrayListOf<AttributeWithParameters>()
        val attributeDeferredList = arrayListOf<Deferred<AttributeWithParameters>>()

        // Attributes lacking an id or a type yield null and get no job. Jobs for the rest are
        // collected in attributeDeferredList.
        attr.mapNotNull { attribute ->
            if (attribute.id == null || attribute.type == null) {
                return@mapNotNull null
            }

            val attributeMapping = CoroutineScope(coroutineContext).async {
                val attributeLocal = AttributeWithParameters(
                    attribute.id,
                    groupId,
                    attribute.type,
                    attribute.name ?: "",
                    attribute.date,
                    attribute.isActive ?: false
                )
                // Each attribute's parameters are mapped inside that attribute's own job.
                attributeLocal.parameters = mapParameters(attributeLocal.id, attribute.params ?: listOf())
                attributeLocal
            }
            coroutineContext.plus(attributeMapping)

            return@mapNotNull attributeDeferredList.add(attributeMapping)
        }

        // Awaits in input order, so the returned list follows the response order.
        for (attributeDefer in attributeDeferredList) {
            attributesLocal.add(attributeDefer.await())
        }

        return attributesLocal
    }

    /**
     * Runs synchronously. For example, params [{id=5, name=null, isActive=null}, {id=null}] give
     * [ParameterEntity(5, attributeId, "", false)].
     */
    private fun mapParameters(attributeId: Long, param: List<ParameterResponse>): List<ParameterEntity> {
        return param.mapNotNull {
            it.id?.let { id ->
                ParameterEntity(
                    id,
                    attributeId,
                    it.name ?: "",
                    it.isActive ?: false
                )
            }
        }
    }
}
