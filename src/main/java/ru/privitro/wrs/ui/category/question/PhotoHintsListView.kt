/*
 * Callbacks the presenter uses to report load start, completion, errors and insertions, and to
 * open a chosen hint, plus two id string constants.
 */
package ru.privitro.wrs.ui.category.question

import ru.privitro.wrs.core.model.PhotoHint

interface PhotoHintsListView {

    companion object {
        const val QUESTION_ID = "question_id"
        const val CHECKLIST_ID = "checklist_id"
    }

    fun startInit()

    fun initData()

    fun openPhotoHint(position: Int, data: List<PhotoHint>)

    fun errorLoading()

    fun notifyItemInserted(position: Int)

    fun stopLoading()

    fun notifyItemRemoved(position: Int)
}
