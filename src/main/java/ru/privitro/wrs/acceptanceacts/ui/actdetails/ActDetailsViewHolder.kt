/*
 * Binds the three kinds of rows on the act details list: a store info block, section headers and
 * tasks. TYPE maps a list item to a view type number and back. Each nested holder inflates its own
 * layout through create, and its bind fills the views from the item. Date fields are formatted
 * with the SimpleDateFormat that the caller passes in. The task holder also keeps the last bound
 * task, so its photo button can hand that task to the supplied callback.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.ItemActInfoBinding
import ru.privitro.wrs.acceptanceacts.databinding.ItemActInfoHeaderBinding
import ru.privitro.wrs.acceptanceacts.databinding.ItemActInfoTaskBinding
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfoTask
import ru.privitro.wrs.acceptanceacts.ui.asOneLine
import ru.privitro.wrs.acceptanceacts.ui.format
import ru.privitro.wrs.acceptanceacts.ui.setTextOrGone
import ru.privitro.wrs.acceptanceacts.ui.visibleOrGone
import ru.privitro.wrs.acceptanceacts.ui.withTitle

/**
 * "Абстрактный" холдер для списка
 */
sealed class ActDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Заголовок секции
     */
    class Header(
        private val binding: ItemActInfoHeaderBinding,
    ) : ActDetailsViewHolder(binding.root) {
        /**
         * The text is the section name titled with the section id, joined by ". ".
         */
        fun bind(item: ActDetailsListItem.Header) {
            binding.headerName.text = item.section.name.withTitle(item.section.id, ". ")
        }

        companion object {
            /**
             * Inflates with attachToParent false because RecyclerView adds the item view to the
             * parent itself; the other create methods do the same.
             */
            fun create(parent: ViewGroup): Header {
                val view =
                    ItemActInfoHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Header(view)
            }
        }
    }

    /**
     * Заголовок с информацией по магазину в начале
     */
    class Info(
        private val binding: ItemActInfoBinding,
    ) : ActDetailsViewHolder(binding.root) {
        /**
         * Each field is labelled with a string resource taken from the row's context. Dates go
         * through format with the given dateFormat before they are labelled.
         */
        fun bind(item: ActDetailsListItem.Info, dateFormat: SimpleDateFormat) {
            val info = item.info
            val context = itemView.context

            binding.infoName.text = info.name
            // do not set text if null
            binding.infoSap.setTextOrGone(info.shopSap.withTitle(context, R.string.aa_act_info_store_header))
            binding.infoAddress.setTextOrGone(
                info.shopAddress.withTitle(
                    context,
                    R.string.aa_act_info_address_header
                )
            )
            binding.infoCreationDate.setTextOrGone(
                info.actCreateDate.format(dateFormat).withTitle(
                    context,
                    R.string.aa_aa_act_info_creation_date_header
                )
            )
            binding.infoPlannedOpening.setTextOrGone(
                info.openPlanDate.format(dateFormat).withTitle(
                    context,
                    R.string.aa_act_info_planned_opening_date_header
                )
            )
            binding.infoFactOpening.setTextOrGone(
                info.openFactDate.format(dateFormat).withTitle(
                    context,
                    R.string.aa_act_info_fact_opening_date_header
                )
            )
            // Executor and acceptor pass ":\n" as the separator, which contains a line break; the
            // other fields use the default separator of withTitle.
            binding.infoExecutor.setTextOrGone(
                info.executorInfo.withTitle(
                    context,
                    R.string.aa_act_info_executor_header,
                    ":\n"
                )
            )
            binding.infoAcceptor.setTextOrGone(
                info.acceptorInfo.withTitle(
                    context,
                    R.string.aa_act_info_acceptor_header,
                    ":\n"
                )
            )
        }

        companion object {
            fun create(parent: ViewGroup): Info {
                val view =
                    ItemActInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Info(view)
            }
        }
    }

    /**
     * intVal is the number RecyclerView sees as the view type, so the two lookups below must stay
     * in step with these values.
     */
    enum class TYPE(val intVal: Int) {
        INFO(0),
        HEADER(1),
        TASK(2);

        companion object {
            fun viewType(actDetailsListItem: ActDetailsListItem): TYPE {
                // Task and Header items get their own types, and any other item falls to INFO.
                return if (actDetailsListItem is ActDetailsListItem.Task) TASK else if (actDetailsListItem is ActDetailsListItem.Header) HEADER else INFO
            }

            fun forInt(value: Int): TYPE {
                // Unknown numbers also fall back to INFO: 2 gives TASK, 1 gives HEADER, and both 0
                // and 5 give INFO.
                return if (value == TASK.intVal) TASK else if (value == HEADER.intVal) HEADER else INFO
            }
        }
    }

    /**
     * Задание из секции
     */
    class Task(
        private val binding: ItemActInfoTaskBinding,
        private val onPhotoClick: (ActFullInfoTask) -> Unit
    ) : ActDetailsViewHolder(binding.root) {
        /**
         * Holds the last bound task for the click listener. It is null until the first bind, so a
         * click before that does nothing.
         */
        private var task: ActFullInfoTask? = null

        init {
            // The listener is attached once per holder but reads the field on each click, so a
            // recycled holder reports the task of its current row.
            binding.taskPhotoButton.setOnClickListener {
                task?.also(onPhotoClick)
            }
        }

        fun bind(
            item: ActDetailsListItem.Task,
            dateFormat: SimpleDateFormat
        ) {
            task = item.task

            // A local non-null copy that shadows the field for the rest of bind.
            val task = item.task
            val context = itemView.context
            // The separator is empty when numberTaskId is null or blank, and ": " otherwise.
            binding.taskName.setTextOrGone(
                task.name.asOneLine().withTitle(
                    task.numberTaskId ?: "",
                    if (task.numberTaskId.isNullOrBlank()) "" else ": "
                )
            )

            // Standard and fact share one view, joined by a space with TextUtils.concat, which
            // keeps any spans on the parts. If the labelled fact is null, an empty string takes
            // its place.
            binding.taskStandardAndFact.setTextOrGone(
                TextUtils.concat(
                    task.standard.toString().withTitle(context, R.string.aa_act_info_task_standard_header),
                    " ",
                    task.fact?.toString().withTitle(context, R.string.aa_act_info_task_fact_header) ?: ""
                )
            )
            binding.taskVariation.setTextOrGone(
                task.variation?.toString().withTitle(context, R.string.aa_act_info_task_variation_header)
            )
            binding.taskInspection.setTextOrGone(
                task.inspectionDate.format(dateFormat).withTitle(context, R.string.aa_act_info_task_acceptance_header)
            )
            binding.taskDeadline.setTextOrGone(
                task.deadline.format(dateFormat).withTitle(context, R.string.aa_act_info_task_deadline_header)
            )
            binding.taskComment.setTextOrGone(
                task.comment.withTitle(context, R.string.aa_act_info_task_comment_header)
            )

            // Passes true only when photos is neither null nor empty.
            binding.taskPhotoButton.visibleOrGone(!task.photos.isNullOrEmpty())
        }

        companion object {
            fun create(
                parent: ViewGroup,
                onPhotoClick: (ActFullInfoTask) -> Unit
            ): Task {
                val view =
                    ItemActInfoTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return Task(view, onPhotoClick)
            }
        }
    }
}
