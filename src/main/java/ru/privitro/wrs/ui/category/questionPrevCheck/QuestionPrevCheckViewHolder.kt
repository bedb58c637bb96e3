/*
 * Binds one previous-check entry to a list row: date, checklist id, a status label and color
 * derived from the director's acceptance fields, comments, a collapsible description and two
 * collapsible photo strips. Expansion state is stored on the HistoryQuestion itself
 * (isPhotosAuthorOpen, isPhotosExecutorOpen, textExpanded), so a later bind of the same entry
 * restores it. create inflates the row binding and hands the photo click callbacks to the two
 * PhotoAdapter instances.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.HistoryQuestion
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse
import ru.privitro.wrs.lib.databinding.ItemQuestionPrevCheckBinding
import ru.privitro.wrs.util.DateUtil

class QuestionPrevCheckViewHolder(
    private val binding: ItemQuestionPrevCheckBinding,
    onAuthorPhotoClick: ((Int, List<String>) -> Unit)? = null,
    onExecutorPhotoClick: ((Int, List<String>) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each adapter is created once per holder and reattached on every bind; only its URL list
     * changes.
     */
    private val authorPhotoAdapter = PhotoAdapter(onAuthorPhotoClick)
    private val executorPhotoAdapter = PhotoAdapter(onExecutorPhotoClick)
    /**
     * Captured from the inflated layout so a recycled row expanded to Int.MAX_VALUE can be reset
     * on the next bind.
     */
    private val defaultMaxLines = binding.descriptionTv.maxLines

    fun bind(historyPrevCheckResponse: QuestionPrevCheckResponse) {
        val question = historyPrevCheckResponse.question
        binding.run {
            val context = root.context
            dateTv.text = DateUtil.getOnlyDayAndMonth(historyPrevCheckResponse.finishDate)
            idTv.text = context.getString(R.string.fpa_id_checklist, historyPrevCheckResponse.checklistId)
            // status.first is a string resource and status.second a color resource, both resolved
            // against the row's context.
            val status = getStatusInfo(question)
            statusTv.setText(status.first)
            statusTv.setTextColor(ContextCompat.getColor(context, status.second))
            execCommTv.text = question.commentsSupervisor
            dirCommTv.setHtmlText(question.commentsDirector)

            authorPhotoRv.setHasFixedSize(true)
            authorPhotoRv.adapter = authorPhotoAdapter
            // A missing photo list becomes an empty one, so the adapter always receives a list.
            authorPhotoAdapter.setUrls(question.photosAuthor ?: mutableListOf())

            executorPhotoRv.setHasFixedSize(true)
            executorPhotoRv.adapter = executorPhotoAdapter
            executorPhotoAdapter.setUrls(question.photosExecutor ?: mutableListOf())

            // Toggles flip the flag on the question and then redraw. When hasPhotos is not true,
            // the flags are forced closed and the listeners cleared, so a recycled row keeps no
            // handlers from a previous entry.
            if (question.hasPhotos == true) {
                authorPhotoTv.setOnClickListener {
                    question.isPhotosAuthorOpen = !question.isPhotosAuthorOpen
                    setAuthorPhotosVisible(question.isPhotosAuthorOpen)
                }
                executorPhotoTv.setOnClickListener {
                    question.isPhotosExecutorOpen = !question.isPhotosExecutorOpen
                    setExecutorPhotosVisible(question.isPhotosExecutorOpen)
                }
            } else {
                question.isPhotosAuthorOpen = false
                question.isPhotosExecutorOpen = false
                authorPhotoTv.setOnClickListener(null)
                executorPhotoTv.setOnClickListener(null)
            }
            // Applied after the branch so that both paths, including flags kept from earlier
            // binds, set the strip visibility and arrow icon.
            setAuthorPhotosVisible(question.isPhotosAuthorOpen)
            setExecutorPhotosVisible(question.isPhotosExecutorOpen)

            // Reset before measuring. Otherwise a row recycled from an expanded entry would never
            // ellipsize, and the more button would stay hidden.
            descriptionTv.maxLines = defaultMaxLines
            // Shows the "more" button only when the description is cut off and not yet expanded
            descriptionTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // Runs once before the next draw, after the text set below has been laid out. The
                // listener removes itself first so it doesn't fire on every frame.
                override fun onPreDraw(): Boolean {
                    descriptionTv.viewTreeObserver.removeOnPreDrawListener(this)
                    val lineCount = descriptionTv.layout.lineCount
                    // An ellipsis on the last visible line means the text was cut off. An entry
                    // the user already expanded is reopened to full height instead of showing the
                    // more button.
                    if (lineCount > 0 && descriptionTv.layout.getEllipsisCount(lineCount - 1) > 0) {
                        if (!question.textExpanded) {
                            moreTv.visibility = View.VISIBLE
                        } else {
                            descriptionTv.maxLines = Integer.MAX_VALUE
                            moreTv.visibility = View.GONE
                        }
                    } else {
                        moreTv.visibility = View.GONE
                    }
                    return true
                }
            })
            // The text is set after the listener is registered, so the layout checked in onPreDraw
            // reflects this entry's description.
            descriptionTv.text = historyPrevCheckResponse.question.name
            moreTv.setOnClickListener {
                // Storing textExpanded on the question keeps the description open when this row is
                // bound again.
                question.textExpanded = true
                descriptionTv.maxLines = Int.MAX_VALUE
                moreTv.visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides the strip and swaps the right-hand arrow between up and down; the camera icon
     * stays on the left.
     */
    private fun setAuthorPhotosVisible(visible: Boolean) {
        binding.run {
            if (visible) {
                authorPhotoRv.visibility = View.VISIBLE
                authorPhotoTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_camera, 0, R.drawable.ic_arrow_up_pc, 0
                )
            } else {
                authorPhotoRv.visibility = View.GONE
                authorPhotoTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_camera, 0, R.drawable.ic_arrow_down_pc, 0
                )
            }
        }
    }

    private fun setExecutorPhotosVisible(visible: Boolean) {
        binding.run {
            if (visible) {
                executorPhotoRv.visibility = View.VISIBLE
                executorPhotoTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_camera, 0, R.drawable.ic_arrow_up_pc, 0
                )
            } else {
                executorPhotoRv.visibility = View.GONE
                executorPhotoTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_camera, 0, R.drawable.ic_arrow_down_pc, 0
                )
            }
        }
    }

    private enum class ChecklistHistory { ACCEPTED, NOT_ACCEPTED, NOT_ACCEPTED_OK, NOT_AUDITED, WITHOUT_ANSWER }

    /**
     * Cases are checked in order. acceptedByDirector 0 with change false gives WITHOUT_ANSWER when
     * answer is exactly 100.0, else NOT_ACCEPTED_OK. acceptedByDirector above 0 with change true
     * gives ACCEPTED. Anything else, including nulls, gives NOT_ACCEPTED; for example,
     * acceptedByDirector 2 with change false falls through to NOT_ACCEPTED.
     */
    private fun getHistoryStatus(question: HistoryQuestion): ChecklistHistory =
        when {
            question.acceptedByDirector != null && question.acceptedByDirector == 0 && question.change != null && !question.change!! -> {
                if (question.answer != null && question.answer == 100.0) {
                    ChecklistHistory.WITHOUT_ANSWER
                } else {
                    ChecklistHistory.NOT_ACCEPTED_OK
                }
            }
            question.acceptedByDirector != null && question.acceptedByDirector!! > 0 && question.change != null && question.change!! -> {
                ChecklistHistory.ACCEPTED
            }
            else -> {
                ChecklistHistory.NOT_ACCEPTED
            }
        }

    /**
     * Returns an android.util.Pair of string resource and color resource; the when covers every
     * enum value, so it needs no else.
     */
    private fun getStatusInfo(question: HistoryQuestion): Pair<Int, Int> {
        return when(getHistoryStatus(question)) {
            ChecklistHistory.ACCEPTED ->             Pair(
                R.string.fpa_previous_checklist_with_comments_fixed,
                R.color.wrs_question_positive
            )
            ChecklistHistory.NOT_ACCEPTED ->
                Pair(R.string.fpa_previous_checklist_with_comments_not_fixed, R.color.wrs_question_negative)
            ChecklistHistory.NOT_ACCEPTED_OK ->
                Pair(R.string.fpa_status_without_comments, R.color.wrs_question_positive)
            ChecklistHistory.WITHOUT_ANSWER ->
                Pair(R.string.fpa_status_without_answer,  R.color.wrs_question_neutral)
            ChecklistHistory.NOT_AUDITED ->
                Pair(R.string.fpa_previous_checklist_not_audited, R.color.wrs_question_neutral)
        }
    }


    /**
     * Inflates without attaching to the parent, as RecyclerView requires, and forwards the
     * optional click callbacks.
     */
    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            onAuthorPhotoClick: ((Int, List<String>) -> Unit)? = null,
            onExecutorPhotoClick: ((Int, List<String>) -> Unit)? = null
        ) =
            QuestionPrevCheckViewHolder(
                ItemQuestionPrevCheckBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onAuthorPhotoClick,
                onExecutorPhotoClick
            )
    }
}
