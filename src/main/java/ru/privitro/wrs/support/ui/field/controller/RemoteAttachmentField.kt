/*
 * Shows a fixed list of attachments as a read-only horizontal strip inside a field container, with
 * the attach button hidden. Tapping an item passes that Attachment to the caller's callback. The
 * view binding is created in onCreateView, filled in onViewCreated and released in onDestroyView.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.support.databinding.ViewFieldAttachmentBinding
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.ui.adapter.AttachmentAdapter
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer
import ru.privitro.wrs.support.util.JiraMediaResolver

class RemoteAttachmentField(
    private val attachments: List<Attachment>,
    private val jiraMediaResolver: JiraMediaResolver,
    private val openAttachmentCallback: (Attachment) -> Unit,
) : JiraField<LinearLayout>() {
    private var _binding: ViewFieldAttachmentBinding? = null
    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    val binding: ViewFieldAttachmentBinding get() = _binding!!

    override fun onCreateView(context: Context, parent: FieldViewContainer): LinearLayout {
        _binding = ViewFieldAttachmentBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.btnAttach.visibility = View.GONE
        val adapter = AttachmentAdapter(false, jiraMediaResolver)
        adapter.submitList(attachments)
        // Taps are handed straight to the caller; the field itself does not open anything.
        adapter.onItemClick = openAttachmentCallback
        binding.recyclerView.run {
            // Lays items out in one sideways-scrolling row; the false argument keeps the order
            // unreversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            setHasFixedSize(true)
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
