/*
 * Declares the argument keys shared by fragment and presenter, and the tap callback the presenter
 * forwards.
 */
package ru.privitro.wrs.ui.category.question.photoHints

interface PhotoHintsView {

    companion object {
        const val POSITION = "position"
        const val QUESTION_ID = "question_id"
        const val CHECKLIST_ID = "checklist_id"
        const val DATA = "data"
    }

    fun onTap()
}
