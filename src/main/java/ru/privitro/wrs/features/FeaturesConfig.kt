/*
 * A closed set of feature targets, each with the string id that the host activity matches on.
 */
package ru.privitro.wrs.features

sealed class FeaturesConfig(val id: String) {
    object HardLiquor : FeaturesConfig(HARD_LIQUOR)

    object None : FeaturesConfig("")

    companion object {
        const val HARD_LIQUOR = "HARD_LIQUOR"
    }
}
