package ru.privitro.wrs.core.util

import android.database.Cursor

/**
 * Reads a column of the current row by name. A NULL value gives null; an unknown column name throws
 * IllegalArgumentException.
 */
fun Cursor.getItemLong(columnName: String): Long? {
    val index = getColumnIndexOrThrow(columnName)
    return if (isNull(index)) null else getLong(index)
}

fun Cursor.getItemInt(columnName: String): Int? {
    val index = getColumnIndexOrThrow(columnName)
    return if (isNull(index)) null else getInt(index)
}

fun Cursor.getItemFloat(columnName: String): Float? {
    val index = getColumnIndexOrThrow(columnName)
    return if (isNull(index)) null else getFloat(index)
}

fun Cursor.getItemString(columnName: String): String? {
    val index = getColumnIndexOrThrow(columnName)
    return if (isNull(index)) null else getString(index)
}

/**
 * The flag is stored as an INTEGER: any non-zero value is true, NULL is false.
 */
fun Cursor.getItemBoolean(columnName: String): Boolean {
    val index = getColumnIndexOrThrow(columnName)
    return !isNull(index) && getInt(index) != 0
}
