/*
 * Parses nullable codes "IN" and "OUT" into directions; null or unknown codes give NONE.
 */
package ru.privitro.wrs.supplies.domain.model

enum class TypeFlow(val type: String?) {
    RECIPIENT("IN"),
    SENDER("OUT"),
    NONE(null);
    companion object {
        fun from(s: String?) = entries.find { it.type == s } ?: NONE
    }
}
