/*
 * The same four integer-coded stages as FormState; fromState returns the matching constant, or
 * null for null or an unmatched code.
 */
package ru.privitro.wrs.data.formCollectionData

enum class FormStates(val state: Int) {
    UPDATE(0),
    SENDING_DATE(1),
    SENDING_RESOLUTIONS(2),
    SENDING_ANSWERS(3);

    companion object {

        @JvmStatic
        fun fromState(value: Int?) = value?.let { data -> FormStates.values().firstOrNull { it.state == data } }
    }
}
