/*
 * Lists a checklist's categories, one CategoryItem per category. On every bind, each row asks
 * QuestionRepo for its category's completion, third-answer flag, answer counts, grade, aggregated
 * status and question count, and hands them all to CategoryItem.bind. Tapping a row posts a
 * GoToCategory event on the default EventBus.
 */
package ru.privitro.wrs.ui.checklist

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.data.QuestionRepo
import ru.privitro.wrs.data.valueMidInt
import ru.privitro.wrs.data.valueNoAnswerInt
import ru.privitro.wrs.data.valueNoInt
import ru.privitro.wrs.data.valueYesInt
import ru.privitro.wrs.event.GoToCategory

/**
 * The constructor values are shared by every row: templateId feeds the grade lookup, and
 * gradeProcessor selects weighted status and grade formatting.
 */
@StabilityInferred(parameters = 1)
class CategoryAdapter(
    private val checklistId: Long,
    private val templateId: Long,
    private val state: State,
    private val gradeProcessor: String?,
    private val isInspector: Boolean
) : ListAdapter<Category, CategoryAdapter.CategoryViewHolder>(CategoryDiffCallback()) {

    @StabilityInferred(parameters = 1)
    class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            // Rows are matched by category id, so a renamed category with the same id animates as
            // a change, not a remove and insert.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            // Uses Category equality only; data read from QuestionRepo in bind is not compared, so
            // a change there alone does not rebind an unchanged row.
            return oldItem == newItem
        }
    }


    inner class CategoryViewHolder(val view: CategoryItem) : RecyclerView.ViewHolder(view) {
        fun bind(item: Category) {
            val title = item.name
            val categoryId: Long = item.id
            val categoryComplete = QuestionRepo.getCategoryComplete(checklistId, categoryId)
            val categoryThirdAnswer = QuestionRepo.getCategoryThirdAnswerInfo(
                checklistId,
                categoryId
            )
            val categoryStat = QuestionRepo.getCategoryAnswersStat(checklistId, categoryId)
            val categoryGrade = QuestionRepo.getCategoryGrade(checklistId, categoryId, templateId)
            // Only the exact string "weighted" turns on weighted mode; a null gradeProcessor means
            // unweighted.
            val weighted = "weighted" == gradeProcessor
            val status = QuestionRepo.getCategoryAggregatedStatus(
                checklistId, categoryId,
                weighted
            )
            // Used for needToConfirm: an inspector with 8 questions and 8 unanswered gets true. A
            // missing no-answer entry is null and never equals the count, while the counts passed
            // below default to 0.
            val questionsCount = QuestionRepo.getQuestionsCount(categoryId, checklistId)
            // Answer stat keys: 5 - yes, 0 - no, 200 - mid, 100 - no answer
            val needToConfirm =
                isInspector && categoryStat[valueNoAnswerInt] == questionsCount
            view.bind(
                title,
                categoryComplete,
                categoryThirdAnswer,
                categoryStat[valueYesInt] ?: 0,
                categoryStat[valueNoInt] ?: 0,
                categoryStat[valueMidInt] ?: 0,
                categoryStat[valueNoAnswerInt] ?: 0,
                categoryGrade,
                gradeProcessor,
                status,
                state,
                weighted,
                needToConfirm
            )
            // Set again on each bind, so a recycled view posts the ids of the category it now
            // shows.
            view.setOnClickListener {
                EventBus.getDefault().post(
                    GoToCategory(
                        checklistId,
                        categoryId
                    )
                )
            }
        }
    }


    // Возникает при необходимости создания нового ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val categoryItem = CategoryItem(parent.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CategoryViewHolder(categoryItem)
    }

    // Вызывается RecyclerView для отображения данных на определенной позиции. &&& внутри ViewHolder'a
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // В ListAdapter нужно использовать getItem()
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        // Matches the list getItem reads from.
        return currentList.size // Для ListAdapter используем currentList
    }

}
