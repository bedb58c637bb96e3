/*
 * Implements the goods DAO over the good table: SQL text and ID or local-code conditions are built
 * here and run through the injected IOperationDB, and GoodEntity.map turns cursor rows into
 * entities. insertAndUpdateAll ties lookup to writes, updating the saved row for each item or
 * inserting it.
 */
package ru.privitro.wrs.core.data.daoTask.good

import android.content.ContentValues
import io.reactivex.Maybe
import kotlinx.coroutines.runBlocking
import ru.privitro.wrs.core.data.IOperationDB
import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.core.model.task.GoodFields
import ru.privitro.wrs.core.model.task.GoodsFilled

class GoodDaoImpl(private val taskDB: IOperationDB) : GoodDao() {

    private val tableName = "good"

    override suspend fun insert(value: GoodEntity) {
        taskDB.insert(tableName, value.getAsContentValues())
    }

    override fun insertAll(list: List<GoodEntity>) {
        for (item in list) taskDB.insert(tableName, item.getAsContentValues())
    }

    override fun updateAll(list: List<GoodEntity>) {
        for (item in list) {
            // Each item updates only the row whose ID equals its own id.
            val condition = GoodFields.ID.name + " = " + item.id
            taskDB.update(tableName, condition, item.getAsContentValues())
        }
    }

    override fun insertAndUpdateAll(list: List<GoodEntity>) {
        // runBlocking lets this plain method call the suspend lookup, update and insert, so the
        // caller waits until the whole list is done.
        runBlocking {
            for (item in list) {
                // Found by response id and local code, and that row is the one updated.
                val saved = getByResponseIdAndLocalCode(item.responseId, item.localCode)
                if(saved != null) {
                    // copy keeps the item's fields but takes the saved row's id, so for an item
                    // with id 0 matching saved row 12, row 12 is updated.
                    update(item.copy(id = saved.id))
                } else {
                    insert(item)
                }
            }
        }

    }

    override suspend fun getByResponseId(response_id: Long): List<GoodEntity> {
        val query =
            "SELECT * FROM " +
                    tableName +
                    " WHERE " + GoodFields.RESPONSE_ID.name + " = " + response_id
        return taskDB.get(query) { cursor -> GoodEntity.map(cursor) }
    }

    override fun getByResponseIdForClose(response_id: Long): List<GoodEntity> {
        val query =
            "SELECT * FROM " +
                    tableName +
                    " WHERE " + GoodFields.RESPONSE_ID.name + " = " + response_id
        return taskDB.get(query) { cursor -> GoodEntity.map(cursor) }
    }

    override fun getByResponseIdRx(response_id: Long): Maybe<List<GoodEntity>> {
        val query =
            "SELECT * FROM " +
                    tableName +
                    " WHERE " + GoodFields.RESPONSE_ID.name + " = " + response_id
        // The query runs when this method is called, not on subscription, and Maybe.just always
        // emits the loaded list, even an empty one.
        return Maybe.just(taskDB.get(query) { cursor -> GoodEntity.map(cursor) })
    }

    override suspend fun getByResponseIdAndLocalCode(
        response_id: Long,
        local_code: String
    ): GoodEntity? {
        // Double quotes are doubled so the code stays inside the SQL literal
        val escapedCode = local_code.replace("\"", "\"\"")
        val query =
            "SELECT * FROM $tableName WHERE ${GoodFields.RESPONSE_ID.name} = $response_id AND ${GoodFields.LOCAL_CODE.name} = \"$escapedCode\"" +
                    " LIMIT 1"
        val list = taskDB.get(query) { cursor -> GoodEntity.map(cursor) }
        // No row gives null, which isGoodSaved and insertAndUpdateAll treat as not stored.
        return if(list.isNotEmpty())
            list.first()
        else null
    }

    override suspend fun isGoodSaved(response_id: Long, local_code: String): Boolean {
        return getByResponseIdAndLocalCode(response_id, local_code) != null
    }

    override fun getInfoGoodsFilled(response_id: Long): GoodsFilled {
        // First count: rows of the response with IN_SHOP or IN_STOCK set; second: all its rows, so
        // 3 filled of 5 gives GoodsFilled(3, 5).
        return GoodsFilled(
            taskDB.getCount("SELECT * FROM $tableName WHERE ${GoodFields.RESPONSE_ID.name} = $response_id AND (${GoodFields.IN_SHOP.name} IS NOT NULL OR ${GoodFields.IN_STOCK.name} IS NOT NULL)"),
            taskDB.getCount("SELECT * FROM $tableName WHERE ${GoodFields.RESPONSE_ID.name} = $response_id")
        )
    }

    override suspend fun update(value: GoodEntity) {
        val condition = GoodFields.ID.name + " = " + value.id
        taskDB.update(tableName, condition, value.getAsContentValues())
    }

    override suspend fun delete(value: GoodEntity): Boolean {
        val condition = GoodFields.ID.name + " = " + value.id
        return taskDB.delete(tableName, condition)
    }

    override suspend fun updateGoodLeftover(local_code: String, leftover: Float) {
        // The condition matches LOCAL_CODE alone, with quotes doubled as in the lookup, so rows
        // with that code under any response id are changed.
        val condition = GoodFields.LOCAL_CODE.name + " = \"" + local_code.replace("\"", "\"\"") + "\""

        // Only LEFTOVER is put, so other columns of the matched rows keep their values.
        val cv = ContentValues()
        cv.put(
            GoodFields.LEFTOVER.name,
            leftover
        )
        taskDB.update(tableName, condition, cv)
    }
}
