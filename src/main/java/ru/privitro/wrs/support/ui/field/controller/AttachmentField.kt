/*
 * Manages an attachment field made of an attach button and a horizontal list. Picked attachments
 * are kept in a local list that outlives the view and are reported as the answer. The button asks
 * the host to pick a file through addAttachmentCallback. The host must then call addAttachment,
 * which needs the view to exist. Removing an item also deletes its file on disk. Validation turns
 * the button red while the list is empty.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldAttachmentBinding
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.adapter.AttachmentAdapter
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

class AttachmentField(
    private val requestTypeField: RequestTypeField,
    private val addAttachmentCallback: (id: Int) -> Unit,
    private val openAttachmentCallback: (files: List<Attachment>, clickedFile: Attachment) -> Unit
) : AnswerableField<LinearLayout, FieldAnswer.Attachment>(requestTypeField.required) {

    private var _binding: ViewFieldAttachmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: ViewFieldAttachmentBinding get() = _binding!!

    private var isError: Boolean = false
    @ColorInt
    private var nonErrorTextColor: Int? = null
    /**
     * Held outside the binding, so entries survive onDestroyView and are shown again on the next
     * onViewCreated.
     */
    private val attachments = ArrayList<Attachment>()

    override fun onCreateView(context: Context, parent: FieldViewContainer): LinearLayout {
        _binding =
            ViewFieldAttachmentBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        // The remove handler captures this local binding.
        val binding = binding
        val adapter = AttachmentAdapter(isRemoveEnabled = true).apply {
            submitList(attachments.toList())
            // Deletes the file on disk before dropping the entry, submits a fresh copy so the
            // adapter never holds the mutable list, and hides the list once the last item is gone.
            onRemoveItemClick = { file ->
                deleteFile(file)
                attachments.remove(file)
                submitList(attachments.toList())
                binding.recyclerView.visibility = if (attachments.isNotEmpty()) View.VISIBLE else View.GONE
            }
            onItemClick = { clickedFile: Attachment ->
                openAttachmentCallback.invoke(attachments, clickedFile)
            }
        }
        binding.recyclerView.visibility = if (attachments.isNotEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Remembered so the button can return to its own colour after an error; until it is set,
        // the accent colour is used instead.
        nonErrorTextColor = binding.btnAttach.currentTextColor
        binding.btnAttach.setOnClickListener { addAttachmentCallback.invoke(viewId) }
        handleErrorBackground(isError)
    }

    fun addAttachment(attachment: Attachment) {
        // An attachment already in the list, by equals, is ignored.
        if (attachments.contains(attachment))
            return
        if (attachments.isEmpty())
            binding.recyclerView.visibility = View.VISIBLE
        attachments.add(attachment)
        (binding.recyclerView.adapter as? AttachmentAdapter)?.submitList(attachments.toList())
        // Always false after an add, so a red button from an earlier failed validation is reset.
        isError = attachments.isEmpty()
        handleErrorBackground(isError)
    }

    private fun deleteFile(attachment: Attachment) =
        File(attachment.filePath).delete()

    private fun handleErrorBackground(error: Boolean) {
        val context = binding.root.context
        binding.btnAttach.setTextColor(
            if (error) ContextCompat.getColor(context, R.color.red)
            else nonErrorTextColor ?: ContextCompat.getColor(context, R.color.colorAccent)
        )
    }

    override fun onValidate(): Boolean {
        isError = attachments.isEmpty()
        handleErrorBackground(isError)
        return !isError
    }

    /**
     * Null when nothing is attached.
     */
    override fun getUserAnswer(view: LinearLayout): FieldAnswer<FieldAnswer.Attachment>? =
        if (attachments.isNotEmpty())
            FieldAnswer(requestTypeField.fieldId, FieldAnswer.Attachment(attachments))
        else null

    override fun onDestroyView() {
        _binding = null
    }
}
