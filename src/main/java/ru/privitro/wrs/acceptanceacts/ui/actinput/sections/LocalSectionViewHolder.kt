/*
 * Shows one act section as a list row: a title built from the section's task id and name, plus a
 * chip whose colour, text and icon all follow the section's isCorrect flag. The click listener is
 * attached once per holder and reports whichever section was bound most recently.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.sections

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.ItemActInputSectionBinding
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection

class LocalSectionViewHolder(
    private val binding: ItemActInputSectionBinding,
    onClick: (LocalActSection) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, so clicks made before then are ignored.
     */
    private var section: LocalActSection? = null

    init {
        binding.rootLayout.setOnClickListener {
            section?.let {
                onClick.invoke(it)
            }
        }
    }

    fun bind(localSection: LocalActSection) {

        // Joins the parts as "id. name"; for example, id 3 with name Doors gives "3. Doors".
        binding.nameText.text = TextUtils.concat(localSection.sectionTaskId, ". ", localSection.sectionTaskName)

        // All three chip attributes switch on the same flag, so a row never mixes the filled and
        // not-filled styles.
        binding.correctChip.run {
            this.setChipBackgroundColorResource(when (localSection.isCorrect) {
                true -> R.color.status_positive
                false -> R.color.status_negative
            })

            this.setText(when (localSection.isCorrect) {
                true -> R.string.aa_filled
                false -> R.string.aa_not_filled
            })

            this.setChipIconResource(when (localSection.isCorrect) {
                true -> R.drawable.ic_check_circle_black_24dp
                false -> R.drawable.ic_error_black_24dp
            })
        }

        // Stored after the views are updated, so a recycled holder's click reports the newly bound
        // section.
        section = localSection
    }

    companion object {

        fun create(parent: ViewGroup, onClick: (LocalActSection) -> Unit): LocalSectionViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = ItemActInputSectionBinding.inflate(layoutInflater, parent, false)

            return LocalSectionViewHolder(binding, onClick)
        }

    }

}
