/*
 * Inflates a placeholder layout and writes the given type name into its description text. It
 * extends JiraField rather than AnswerableField, so it has no validation or answer of its own.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.privitro.wrs.support.databinding.ViewFieldNotImplementedBinding
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 * As a data class, two instances are equal when their typeName matches; the binding is declared in
 * the body and takes no part in equals.
 */
internal data class NotImplementedField(
    val typeName: String,
) : JiraField<ConstraintLayout>() {
    private var _binding: ViewFieldNotImplementedBinding? = null
    val binding: ViewFieldNotImplementedBinding
        get() = _binding!!

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldNotImplementedBinding
            .inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        binding.tvDescription.text = typeName
    }

    override fun onDestroyView() {
        _binding = null
    }
}
