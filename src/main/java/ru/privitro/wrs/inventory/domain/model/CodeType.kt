/*
 * Code type enum; LOCAL's typeName equals its constant name.
 */
package ru.privitro.wrs.inventory.domain.model

enum class CodeType(val typeName: String) {
    LOCAL(typeName = "LOCAL")
}
