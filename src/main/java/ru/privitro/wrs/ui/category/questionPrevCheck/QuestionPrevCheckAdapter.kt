/*
 * Lists preview-check questions and updates single rows when their author or executor photo URLs
 * arrive later. setData replaces every row. Each photo loader finds the first row whose
 * checklistId matches, stores the URLs on that row's question and redraws only that row. Both
 * photo listeners are passed to every holder the adapter creates.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse

class QuestionPrevCheckAdapter(
    private val authorPhotoListener: ((position: Int, urls: List<String>) -> Unit)? = null,
    private val executorPhotoListener: ((position: Int, urls: List<String>) -> Unit)? = null
) : RecyclerView.Adapter<QuestionPrevCheckViewHolder>() {

    private var items: MutableList<QuestionPrevCheckResponse> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuestionPrevCheckViewHolder.create(parent, authorPhotoListener, executorPhotoListener)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: QuestionPrevCheckViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setData(data: List<QuestionPrevCheckResponse>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun loadAuthorPhotos(checklistId: Long, urls: MutableList<String>) {
        val itemIndex = items.indexOfFirst { it.checklistId == checklistId }
        // The response object is changed in place, so the stored URLs stay on the row when it is
        // rebound later.
        items[itemIndex].question.photosAuthor = urls
        notifyItemChanged(itemIndex)
    }

    fun loadExecutorPhotos(checklistId: Long, urls: MutableList<String>) {
        val itemIndex = items.indexOfFirst { it.checklistId == checklistId }
        items[itemIndex].question.photosExecutor = urls
        notifyItemChanged(itemIndex)
    }

}
