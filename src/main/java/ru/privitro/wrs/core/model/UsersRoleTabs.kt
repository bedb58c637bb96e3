/*
 * Gives each role tab a fixed numeric code; read code, not ordinal, because declaration order (2,
 * 1, 0) differs from it.
 */
package ru.privitro.wrs.core.model

enum class UsersRoleTabs(val code: Long) {
    EXECUTOR(2),
    AUTHOR(1),
    OTHER(0)
}
