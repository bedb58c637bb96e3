/*
 * Declares each good table column as a FieldDB that pairs a column name with its SQLite type text.
 * GoodEntity uses these names as ContentValues and cursor keys and builds its CREATE TABLE
 * statement from them.
 */
package ru.privitro.wrs.core.model.task

import ru.privitro.wrs.core.model.FieldDB

object GoodFields {
    val ID = FieldDB("id", "INTEGER PRIMARY KEY AUTOINCREMENT")
    val RESPONSE_ID = FieldDB("responseId", "INTEGER NOT NULL")
    val NAME = FieldDB("name", "TEXT OT NULL")
    val LOCAL_CODE = FieldDB("localCode", "TEXT NOT NULL")
    val LEFTOVER = FieldDB("leftover", "REAL NOT NULL")
    val QUANTITY = FieldDB("quantity", "INTEGER NOT NULL")
    val AUTHOR_ID = FieldDB("authorId", "INTEGER")
    val IN_SHOP = FieldDB("inShop", "INTEGER")
    val IN_STOCK = FieldDB("inStock", "INTEGER")
    val TOTAL = FieldDB("total", "INTEGER")
    val IS_MANUAL = FieldDB("isManual", "INTEGER")
}
