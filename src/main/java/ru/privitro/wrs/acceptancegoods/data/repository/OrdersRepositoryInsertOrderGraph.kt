/*
 * Flattens one full order response into an order row and lists of goods, boxes and items, then
 * writes them through the DAOs of db. Each child row is tied to its parent by the order number,
 * the good's localcode and the decoded box number.
 */
package ru.privitro.wrs.acceptancegoods.data.repository

import ru.privitro.wrs.acceptancegoods.common.fromBase64
import ru.privitro.wrs.acceptancegoods.data.local.model.BoxEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.ItemEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.OrderEntity
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.FullOrderResponse

/**
 * Преобразует ответ API в пачку сущностей и вставляет в БД по порядку:
 *   ORDERS -> GOODS -> BOXES -> ITEMS
 */
internal suspend fun OrdersRepository.insertOrderGraph(orderResponse: FullOrderResponse) {
    val order = OrderEntity.mapFromRemote(orderResponse)

    // Collects one GoodEntity per good in the response.
    val orderData = mutableListOf<GoodEntity>()
    val boxData = mutableListOf<BoxEntity>()
    val itemData = mutableListOf<ItemEntity>()

    // For 2 goods with 3 boxes each, and 4 matrixes per box, this loop builds 2 goods, 6 boxes and
    // 24 items.
    orderResponse.goods.forEach { good ->
        orderData.add(GoodEntity.mapFromRemote(good, orderResponse.number))

        good.boxes.forEach { box ->
            val boxNumber = box.dataMatrix.fromBase64()
            // boxNumber is decoded once per box and shared by the box row and every item row
            // inside it, so items match their box.
            boxData.add(
                BoxEntity.mapFromRemote(
                    box,
                    boxNumber,
                    good.localcode,
                    orderResponse.number
                )
            )

            box.itemDataMatrixes.forEach { item ->
                itemData.add(
                    ItemEntity.mapFromRemote(
                        item,
                        boxNumber,
                        orderResponse.number
                    )
                )
            }
        }
    }

    // Every row is built in memory before the first write, so an exception while mapping leaves
    // nothing inserted.
    db.ordersDao.insert(order)
    db.goodsDao.insertAll(orderData)
    db.boxesDao.insertAll(boxData)
    db.itemsDao.insertAll(itemData)
}
