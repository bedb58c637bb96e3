/*
 * Wraps a CategoryQuestionItem inside the inflated history question layout so that a question can
 * be shown in history. Each call is forwarded to the inner view: afterBuild passes the checklist
 * context and should come before bind, which hands over the BufferQuestion.
 */
package ru.privitro.wrs.ui.history.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.ItemQuestion2HistoryBinding
import ru.privitro.wrs.ui.category.BufferQuestion

class QuestionItem(context: Context) : LinearLayout(context) {

    private val binding: ItemQuestion2HistoryBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_question_2_history, this, true)

    private val questionView = CategoryQuestionItem(context)

    init {

        // The inner view goes into the binding's core container, not directly into this layout.
        binding.core.addView(questionView)

    }

    /**
     * Must receive the checklist id, its finish date and the weighted flag before bind.
     */
    fun afterBuild(
        checklistId:Long,
        finishDate:Long,
        weighted:Boolean

    ) {

        questionView.afterBuild(
            checklistId,
            finishDate,
            weighted

        )

    }

    fun bind(question: BufferQuestion) {
        questionView.bind(question)
    }

}
