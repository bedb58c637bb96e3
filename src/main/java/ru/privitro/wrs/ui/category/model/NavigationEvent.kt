package ru.privitro.wrs.ui.category.model

import android.util.Pair

/**
 * Sealed hierarchy for navigation events triggered from the category screen.
 */
sealed class NavigationEvent {
    /** Navigate to the checklist screen. */
    object GoToChecklist : NavigationEvent()

    /** Navigate to the next category. */
    data class GoToNextCategory(val checkListId: Long, val categoryId: Long) : NavigationEvent()

    /** Show the dialog with the last check-list's info for a question. */
    data class ShowLastCheckListDialog(
        val lastCheckListId: Long,
        val questionId: Long,
        val info: Pair<Int, Int>
    ) : NavigationEvent()

    /** Open the photo gallery for a question. */
    data class GoToPhotoGallery(
        val checkListId: Long,
        val questionId: Long,
        val isMixedGallery: Boolean
    ) : NavigationEvent()

    /** Navigate back. */
    object GoBack : NavigationEvent()

    /** Open the help screen for a question. */
    data class GoToHelp(
        val rightImage: String,
        val wrongImage: String,
        val questionText: String,
        val questionHint: String
    ) : NavigationEvent()
}
