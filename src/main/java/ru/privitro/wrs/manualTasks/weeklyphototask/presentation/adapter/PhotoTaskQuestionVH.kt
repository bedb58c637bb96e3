/*
 * Binds one report question to its row: it shows the question text, a view-photos control when
 * photos exist, and, for open tasks, a take-photo control and a required-attachments hint. Both
 * controls pass the question id to the listener.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.lib.databinding.FpaPhotoTaskQuestionItemBinding
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion

class PhotoTaskQuestionVH(private val binding: FpaPhotoTaskQuestionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): PhotoTaskQuestionVH = PhotoTaskQuestionVH(
            binding = FpaPhotoTaskQuestionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun bind(
        question: WeeklyPhotoReportQuestion,
        photoTaskQuestionListener: PhotoTaskQuestionListener,
        isClosed: Boolean
    ) {
        binding.questionName.text = question.question
        // isGone hides the view when the list is empty, so a question without photos offers no way
        // to open them.
        binding.existingPhotos.isGone = question.attachedPhotos.isEmpty()
        binding.existingPhotos.setOnSingleClickListener {
            photoTaskQuestionListener.openPhotos(question.questionId)
        }
        // For closed tasks neither the photo control nor the hint is changed here.
        if (!isClosed) {
            binding.questionPhoto.isVisible = true
            binding.questionPhoto.setOnSingleClickListener {
                photoTaskQuestionListener.takePhoto(question.questionId)
            }
            // The hint shows only when no photo is attached and the model asks for it, so one
            // attached photo hides it.
            binding.requiredAttachmentsInfo.isVisible =
                question.attachedPhotos.isEmpty() && question.showRequiredAttachments
        }
    }
}
