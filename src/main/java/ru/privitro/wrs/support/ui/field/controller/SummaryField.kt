/*
 * Shows an issue's key, title and status as read-only text and collects no answer. The three
 * values are fixed at construction and written into the inflated view in onViewCreated.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.privitro.wrs.support.databinding.ViewFieldSummaryBinding
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

class SummaryField(
    private val issueKey: String,
    private val title: String,
    private val status: String,
) : JiraField<ConstraintLayout>() {
    private var _binding: ViewFieldSummaryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    val binding: ViewFieldSummaryBinding get() = _binding!!

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldSummaryBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.run {
            tvIssueKey.text = issueKey
            tvTitle.text = title
            chipStatus.text = status
        }
    }

    override fun onDestroyView() {
        // Releases the view; the constructor values remain, ready for the next onViewCreated.
        _binding = null
    }
}
