/*
 * Enumerates event kinds, each paired with its lowercase string value.
 */
package ru.privitro.wrs.geotracker.domain

enum class EventType(val value: String) {
    TASK("task"),
    CHECKLIST("checklist"),
    ACT("act")
}
