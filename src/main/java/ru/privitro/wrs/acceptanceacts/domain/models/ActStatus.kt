/*
 * Closed set of act states, thirteen constants including UNKNOWN; the enum is also marked Unique.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

enum class ActStatus: Unique {
    NEW,
    SAVED,
    CHECKED_REGION_DIRECTOR,
    CHECKED_BY_DATE,
    FIXING,
    FIXED,
    ACCEPTED,
    EXPORTED,
    DECLINED_BY_ACCOUNTER,
    SEND_TO_ACCEPTION,
    DELETED,
    NOT_SENT,
    UNKNOWN
}
