/*
 * Runs the goods-acceptance workflow between the remote API and the local Room database. An order
 * is downloaded once and stored as a full graph, and box and item scans are then resolved and
 * status-updated against that local copy. Each scan first tries an exact data-matrix match and
 * then falls back to process rules stored by fetchProcessRules, which are turned into SQL queries.
 * Every return path of checkBox, openBoxToVerify and verifyItem appends a history row.
 * finishAcceptance later builds one request from boxes, history and cached rejection reasons, and
 * deletes the local order only after that request returns.
 */
package ru.privitro.wrs.acceptancegoods.data.repository

import androidx.lifecycle.map
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Date
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.common.OrderStatus
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.common.exceptions.IncorrectGoodStatusException
import ru.privitro.wrs.acceptancegoods.common.format
import ru.privitro.wrs.acceptancegoods.common.toBase64
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxHistoryEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemHistoryEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ProcessRuleEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.RejectionReasonEntity
import ru.privitro.wrs.acceptancegoods.data.remote.AcceptanceGoodsApi
import ru.privitro.wrs.acceptancegoods.data.remote.model.request.BoxHistoryRequest
import ru.privitro.wrs.acceptancegoods.data.remote.model.request.BoxRequest
import ru.privitro.wrs.acceptancegoods.data.remote.model.request.FinishAcceptanceRequest
import ru.privitro.wrs.acceptancegoods.data.remote.model.request.GoodRequest
import ru.privitro.wrs.acceptancegoods.data.remote.model.request.ItemHistoryRequest
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.FullOrderResponse
import ru.privitro.wrs.acceptancegoods.di.AcceptanceGoodsDb
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxResult
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxToVerifyResult
import ru.privitro.wrs.acceptancegoods.domain.model.ScanItemResult

/**
 * Holds no mutable state of its own: all progress lives in the database, so every caller sees
 * writes made through any other method here.
 */
class OrdersRepository(private val api: AcceptanceGoodsApi, internal val db: AcceptanceGoodsDb) {
    suspend fun getRemoteGoods(orderNumber: String) = api.getSimpleGoods(orderNumber)

    suspend fun isOrderSavedLocally(orderNumber: String) =
        db.ordersDao.isOrderSavedLocally(orderNumber)

    /**
     * Starting and restarting differ only in which API call supplies the FullOrderResponse; both
     * save it through the same transactional path.
     */
    suspend fun startAcceptance(orderNumber: String) {
        val order = api.startAcceptance(orderNumber)
        saveToDatabase(order)
    }

    suspend fun restartAcceptance(orderNumber: String) {
        val order = api.getFullOrder(orderNumber)
        saveToDatabase(order)
    }

    private suspend fun saveToDatabase(order: FullOrderResponse) {
        // withTransaction rolls back every insert if any one fails, so a half-written order graph
        // is never left behind.
        db.withTransaction {
            insertOrderGraph(order)
        }
    }

    suspend fun getLocalOrder(orderNumber: String) =
        db.ordersDao.getOrder(orderNumber)

    fun getLocalGoodsLiveData(orderNumber: String, searchQuery: String) =
        db.goodsDao.getFullGoodsLiveData(orderNumber, searchQuery)

    fun getLocalGoodsLiveData(orderNumber: String) =
        db.goodsDao.getFullGoodsLiveData(orderNumber)

    suspend fun getLocalGoods(orderNumber: String) =
        db.goodsDao.getFullGoods(orderNumber)

    /**
     * Validates a box scanned during the first pass over an order and moves it from NEW to FOUND.
     */
    suspend fun checkBox(dataMatrix: String, orderNumber: String): ScanBoxResult {

        // Uses every BOX rule regardless of the good's group, unlike openBoxToVerify, which
        // narrows rules to the good's group.
        val processRules = db.processRulesDao.getProcessRuleByType("BOX")

        val box = findBoxWithRules(dataMatrix, orderNumber, processRules)

        if (box != null) {

            val good = db.goodsDao.getGoodByLocalCode(box.goodLocalcode)
            if (good != null) {
                if (good.orderNumber == orderNumber) {
                    // Any status other than NEW, such as FOUND, ACCEPTED or REJECTED, is left
                    // unchanged and reported as already found.
                    if (box.status != BoxStatus.NEW) {
                        logBoxHistory(orderNumber, dataMatrix, true, good.localcode)

                        return ScanBoxResult.AlreadyFound
                    } else {
                        val updatedBox = box.copy(status = BoxStatus.FOUND)

                        db.boxesDao.update(updatedBox)

                        logBoxHistory(orderNumber, dataMatrix, true, good.localcode)

                        return ScanBoxResult.Success
                    }
                }
            }
        }

        // Reached when no box matches, its good is missing, or the good belongs to another order;
        // the row is logged without a localcode.
        logBoxHistory(orderNumber, dataMatrix, false)

        return ScanBoxResult.NotInThisOrder
    }

    private suspend fun logBoxHistory(
        orderNumber: String,
        dataMatrix: String,
        found: Boolean,
        localcode: String? = null
    ) {
        // The scan time is taken at logging time, not at the moment the code was read.
        val scanTime = Date().format()
        db.historyDao.insertBoxHistory(BoxHistoryEntity(orderNumber, localcode, dataMatrix, found, scanTime))
    }

    private suspend fun logItemHistory(
        orderNumber: String,
        boxDataMatrix: String,
        dataMatrix: String,
        found: Boolean,
        localcode: String? = null
    ) {
        val scanTime = Date().format()
        db.historyDao.insertItemHistory(ItemHistoryEntity(orderNumber, localcode, boxDataMatrix, dataMatrix, found, scanTime))
    }

    /**
     * Opens a box for item verification. It succeeds only when the scanned box belongs to the
     * given good.
     */
    suspend fun openBoxToVerify(
        dataMatrix: String,
        goodLocalcode: String,
        orderNumber: String
    ): ScanBoxToVerifyResult<String> {
        var processRules = listOf<ProcessRuleEntity>()

        // A good without a group gets an empty rule list, so only the exact data-matrix lookup can
        // match.
        val groupId = db.goodsDao.getGroupId(goodLocalcode)
        groupId?.let {
            processRules = db.processRulesDao.getProcessRulesByGroupId(it, "BOX")
        }

        val box = findBoxWithRules(dataMatrix, orderNumber, processRules)

        if (box != null) {
            // A box that belongs to another good falls through to NotInThisGood, but is still
            // logged as not found.
            if (box.goodLocalcode == goodLocalcode) {
                when (box.status) {
                    BoxStatus.FOUND -> {
                        logBoxHistory(orderNumber, dataMatrix, true, box.goodLocalcode)

                        return ScanBoxToVerifyResult.Success(box.dataMatrix)
                    }
                    // A NEW box is promoted to FOUND here, so opening it for verification also
                    // counts as finding it.
                    BoxStatus.NEW -> {
                        if (box.status == BoxStatus.NEW) {
                            val updatedBox = box.copy(status = BoxStatus.FOUND)

                            db.boxesDao.update(updatedBox)
                        }

                        logBoxHistory(orderNumber, dataMatrix, true, box.goodLocalcode)

                        return ScanBoxToVerifyResult.Success(box.dataMatrix)
                    }
                    else -> {
                        logBoxHistory(orderNumber, dataMatrix, true, box.goodLocalcode)

                        return ScanBoxToVerifyResult.AlreadyVerified
                    }
                }
            }
        }

        logBoxHistory(orderNumber, dataMatrix, false)

        return ScanBoxToVerifyResult.NotInThisGood
    }

    private suspend fun findBoxWithRules(
        dataMatrix: String,
        orderNumber: String,
        processRules: List<ProcessRuleEntity>
    ): BoxEntity? {
        // The exact match wins. Rules are then tried in list order and the first hit returns.
        // Example: with rules [r1, r2], where r1 matches nothing and r2 matches, the box from r2
        // is returned. An empty list yields null.
        var box = db.boxesDao.getBox(dataMatrix, orderNumber)
        if (box == null) {
            for (i in processRules.indices) {
                val query =
                    getQueryForRule(dataMatrix, orderNumber, processRules[i], "boxes")
                box = db.boxesDao.getBoxWithRules(query)

                if (box != null) {
                    return box
                }
            }
        }

        return box
    }

    // The rule is an SQL expression over the table's columns that is compared with the scanned code
    private fun getQueryForRule(
        dataMatrix: String,
        orderNumber: String,
        processRule: ProcessRuleEntity,
        tableName: String
    ): SimpleSQLiteQuery {
        // Bound values must follow the placeholder order: orderNumber first, then dataMatrix.
        // LIMIT 1 keeps the first row when a rule matches several.
        val query =
            ("SELECT * FROM $tableName WHERE orderNumber = ? AND ${processRule.rule} = ?" +
                    " LIMIT 1")
        return SimpleSQLiteQuery(query, arrayOf<Any>(orderNumber, dataMatrix))
    }

    /**
     * Marks one item inside an opened box as verified. The item must belong to exactly that box.
     */
    suspend fun verifyItem(
        dataMatrix: String,
        boxDataMatrix: String,
        goodLocalcode: String,
        orderNumber: String
    ): ScanItemResult {
        var processRules = listOf<ProcessRuleEntity>()

        val groupId = db.goodsDao.getGroupId(goodLocalcode)
        groupId?.let {
            processRules = db.processRulesDao.getProcessRulesByGroupId(it, "ITEM")
        }

        // Same search as findBoxWithRules, done inline over the items table with ITEM rules.
        var item = db.itemsDao.getItem(dataMatrix, orderNumber)
        if (item == null) {
            for (i in processRules.indices) {
                val query =
                    getQueryForRule(dataMatrix, orderNumber, processRules[i], "items")

                item = db.itemsDao.getItemWithRules(query)

                if (item != null) {
                    break
                }
            }
        }

        if (item != null) {
            // An item found in a different box of the same order is reported as NotInThisBox and
            // logged as not found.
            if (item.boxDataMatrix == boxDataMatrix) {
                if (item.verified) {
                    // The history row records the goodLocalcode passed in, not a code read from
                    // the item.
                    logItemHistory(orderNumber, boxDataMatrix, dataMatrix, true, goodLocalcode)
                    return ScanItemResult.AlreadyVerified
                } else {
                    val updatedItem = item.copy(verified = true)

                    db.itemsDao.update(updatedItem)

                    logItemHistory(orderNumber, boxDataMatrix, dataMatrix, true, goodLocalcode)
                    return ScanItemResult.Success
                }
            }
        }

        logItemHistory(orderNumber, boxDataMatrix, dataMatrix, false)
        return ScanItemResult.NotInThisBox
    }

    /**
     * Removes local orders that the server reports as CLOSED and returns how many were removed.
     */
    suspend fun deleteStaleLocalOrders(): Int {
        val localOrders = db.ordersDao.getLocalOrderNumbers()

        if (localOrders.isEmpty()) {
            return 0
        }

        // A null response is treated as an empty map, so nothing is deleted and 0 is returned. The
        // mapping converts the common OrderStatus into the domain enum one-to-one.
        val orderStatuses = (api.getOrdersStatuses(localOrders) ?: mapOf()).mapValues {
            when (it.value) {
                OrderStatus.NEW -> ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus.NEW

                OrderStatus.IN_PROGRESS -> ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus.IN_PROGRESS

                OrderStatus.CLOSED -> ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus.CLOSED
            }
        }

        var deletedCount = 0

        // Orders missing from the response, or in NEW or IN_PROGRESS, are kept. Example: {A:
        // CLOSED, B: IN_PROGRESS} deletes A and returns 1.
        for (orderStatus in orderStatuses) {
            if (orderStatus.value == ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus.CLOSED) {
                db.ordersDao.deleteOrderByNumber(orderStatus.key)

                deletedCount += 1
            }
        }

        return deletedCount
    }

    fun getLocalGood(localcode: String) =
        db.goodsDao.getFullGoodByLocalCode(localcode)

    fun getLocalBox(dataMatrix: String, orderNumber: String) =
        db.boxesDao.getFullBox(dataMatrix, orderNumber)

    /**
     * The read and the write share a transaction so no other write lands between them; an unknown
     * box is a no-op.
     */
    suspend fun updateBoxStatus(
        dataMatrix: String,
        orderNumber: String,
        status: BoxStatus
    ) {
        db.withTransaction {
            val box = db.boxesDao.getBox(dataMatrix, orderNumber)

            box?.let {
                db.boxesDao.update(it.copy(status = status))
            }
        }
    }

    /**
     * Only ACCEPTED boxes are counted; FOUND boxes are not.
     */
    suspend fun getVerifiedBoxesCount(
        goodLocalcode: String,
        orderNumber: String
    ) =
        db.boxesDao.getBoxesByLocalcode(goodLocalcode, orderNumber)
            .count {
                it.status == BoxStatus.ACCEPTED
            }

    suspend fun getVerifiedItemsCount(
        dataMatrix: String,
        orderNumber: String
    ) =
        db.itemsDao.getItemsByBox(dataMatrix, orderNumber).count { it.verified }


    /**
     * An unknown box returns without changes. Otherwise the box is rejected with the reason and
     * every item in it loses its verified flag, so a later recheck starts from zero.
     */
    suspend fun rejectBox(dataMatrix: String, orderNumber: String, reason: String) {
        val box = db.boxesDao.getBox(dataMatrix, orderNumber) ?: return

        db.boxesDao.update(box.copy(status = BoxStatus.REJECTED, reason = reason))

        var items = ArrayList<ItemEntity>()

        val boxItems = db.itemsDao.getItemsByBox(box.dataMatrix, orderNumber)

        for (boxItem in boxItems) {
            items.add(boxItem.copy(verified = false))
        }

        db.itemsDao.update(items)
    }


    /**
     * Applies rejectBox's changes to every box of the good inside one transaction. Items from all
     * boxes are collected first and written in one call after the boxes.
     */
    suspend fun rejectAllBoxesOfGood(
        goodLocalcode: String,
        orderNumber: String,
        reason: String
    ) {
        db.withTransaction {
            var items = ArrayList<ItemEntity>()

            val boxes = db.boxesDao.getBoxesByLocalcode(goodLocalcode, orderNumber)

            val mappedBoxes = boxes.map {
                val boxItems = db.itemsDao.getItemsByBox(it.dataMatrix, orderNumber)

                for (boxItem in boxItems) {
                    items.add(boxItem.copy(verified = false))
                }

                it.copy(status = BoxStatus.REJECTED, reason = reason)
            }

            db.boxesDao.update(mappedBoxes)

            db.itemsDao.update(items)
        }
    }

    /**
     * Returns every box of the good to NEW and clears its reason; item verified flags are left as
     * they are.
     */
    suspend fun resetStatusOfBoxes(
        goodLocalcode: String,
        orderNumber: String
    ) {
        db.withTransaction {
            val boxes = db.boxesDao.getBoxesByLocalcode(goodLocalcode, orderNumber)

            val mappedBoxes = boxes.map {
                it.copy(status = BoxStatus.NEW, reason = null)
            }

            db.boxesDao.update(mappedBoxes)
        }
    }

    /**
     * If the API call throws, the cached reasons are not touched, because the write happens only
     * after mapping succeeds.
     */
    suspend fun fetchRejectionReasons(): List<RejectionReasonEntity> {
        val rejectionReasons = api.getRejectionReasons().map {
            RejectionReasonEntity.mapFromRemote(it)
        }

        db.rejectionsDao.updateReasons(rejectionReasons)

        return rejectionReasons
    }

    suspend fun fetchProcessRules(): List<ProcessRuleEntity> {
        val processRules = api.getProcessRules().map {
            ProcessRuleEntity.mapFromRemote(it)
        }

        db.processRulesDao.updateRules(processRules)

        return processRules
    }

    /**
     * The filter runs again on each LiveData emission, so observers only ever see reasons of the
     * requested type.
     */
    fun getRejections(
        type: RejectionType
    ) =
        db.rejectionsDao.getRejectionReasons()
            .map {
                it.filter {
                    it.type == type
                }
            }

    suspend fun getReasonsByType(type: RejectionType) =
        db.rejectionsDao.getRejectReasonsByType(type.name)

    /**
     * True only when each of the four types has at least one reason. finishAcceptance takes the
     * first GOOD_BOX reason and needs that one to exist.
     */
    suspend fun isAllReasonsExists(): Boolean {
        val goodReasons = getReasonsByType(RejectionType.GOOD)
        val boxReasons = getReasonsByType(RejectionType.BOX)
        val goodItemReasons = getReasonsByType(RejectionType.GOOD_ITEM)
        val goodBoxReasons = getReasonsByType(RejectionType.GOOD_BOX)

        return goodReasons.isNotEmpty()
                && boxReasons.isNotEmpty()
                && goodItemReasons.isNotEmpty()
                && goodBoxReasons.isNotEmpty()
    }

    fun getAllBoxesOfOrder(orderNumber: String) =
        db.boxesDao.getBoxesByOrderNumber(orderNumber)

    /**
     * Builds the final report from local state, sends it, and then drops the local order.
     */
    suspend fun finishAcceptance(orderNumber: String, status: Int) {
        // Data matrices are Base64-encoded before sending; scan times and found flags pass through
        // unchanged.
        val boxHistory = db.historyDao.getBoxHistory(orderNumber).map {
            BoxHistoryRequest(it.dataMatrix.toBase64(), it.found, it.scanDateTime, it.localcode)
        }

        val itemHistory = db.historyDao.getItemHistory(orderNumber).map {
            ItemHistoryRequest(
                it.boxDataMatrix.toBase64(),
                it.itemDataMatrix.toBase64(),
                it.found, it.scanDateTime, it.localcode
            )
        }

        val goods = db.goodsDao.getFullGoods(orderNumber).map { good ->
            val goodStatus = good.getStatus(status)
            // first() throws NoSuchElementException when no GOOD_BOX reason is cached. The name is
            // used as the default reason for boxes still NEW.
            val rejectionReason = getReasonsByType(RejectionType.GOOD_BOX).first().name

            // Example for PARTIALLY_ACCEPTED with boxes NEW, FOUND and ACCEPTED: the second
            // argument becomes false, false, true and the third false, true, true. The NEW box
            // gets the default reason and the others keep their own.
            val boxes = good.boxes.map { box ->
                when (goodStatus) {
                    GoodStatus.ACCEPTED -> BoxRequest(
                        box.boxId,
                        box.status == BoxStatus.ACCEPTED,
                        true
                    )
                    GoodStatus.REJECTED -> {
                        val reason =
                            if (box.status == BoxStatus.NEW) rejectionReason else box.reason
                        BoxRequest(
                            box.boxId,
                            false,
                            false,
                            reason
                        )
                    }
                    GoodStatus.PARTIALLY_ACCEPTED -> {
                        val localReason =
                            if (box.status == BoxStatus.NEW) rejectionReason else box.reason

                        BoxRequest(
                            box.boxId,
                            box.status == BoxStatus.ACCEPTED,
                            box.status == BoxStatus.ACCEPTED || box.status == BoxStatus.FOUND,
                            localReason
                        )
                    }
                    else -> throw IncorrectGoodStatusException()
                }
            }

            // The count is the number of box requests whose status flag is true.
            GoodRequest(
                boxes,
                boxes.count { it.status },
                good.good.localcode,
                goodStatus
            )
        }

        // The order is deleted only after this call returns. If it throws, the local order and its
        // history stay in place and can be sent again.
        api.finishAcceptance(
            FinishAcceptanceRequest(orderNumber, goods, boxHistory, itemHistory)
        )

        db.ordersDao.deleteOrderByNumber(orderNumber)
    }

    suspend fun getRemoteInvoice(orderNumber: String) =
        api.getInvoice(orderNumber)

    /**
     * Clears cached orders, rejection reasons and process rules through three separate DAO calls.
     */
    suspend fun deleteAll() {
        db.ordersDao.deleteAll()

        db.rejectionsDao.deleteAll()

        db.processRulesDao.deleteAll()
    }
}
