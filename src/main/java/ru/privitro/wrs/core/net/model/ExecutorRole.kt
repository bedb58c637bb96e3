/*
 * Executor roles; each string value matches its constant name exactly.
 */
package ru.privitro.wrs.core.net.model

enum class ExecutorRole(val value: String) {
    SHOP("SHOP"),
    DIVISION("DIVISION"),
    REGION("REGION")
}
