/*
 * Maps FormState to its int state and back for database storage, passing null through in both
 * directions.
 */
package ru.privitro.wrs.data.formCollectionData

object DbFormStateConverter {
    @JvmStatic
    fun fromState(state: FormState?): Int? {
        return state?.state
    }

    @JvmStatic
    fun toState(integer: Int?): FormState? {
        return integer?.let { FormState.fromState(it) }
    }
}
