/*
 * Lists the states a question can have in the previous checklist.
 */
package ru.privitro.wrs.ui.category.model

enum class LastCheckListStatus {
    ACCEPTED,
    NOT_ACCEPTED,
    NOT_ACCEPTED_OK,
    NOT_AUDITED,
    WITHOUT_ANSWER
}
