/*
 * Holds a column name and its params, and prints them joined by a space as SQL text.
 */
package ru.privitro.wrs.core.model

class FieldDB(
    val name: String,
    val params: String
) {
    private val sqlField: String get() = "$name $params"
    override fun toString(): String = sqlField
}
