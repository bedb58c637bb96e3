/*
 * Lets the user choose a person on a separate screen. Tapping the user text calls
 * openSelectUserScreen, and the choice comes back through setSelectedUser. selectedUser and
 * isError are kept outside the binding, so onViewCreated reapplies them whenever the view is
 * recreated. onValidate flags the field when nothing is chosen. getUserAnswer turns the chosen
 * user into a FieldAnswer keyed by the request field id. The binding lifecycle matches
 * TextField's: set in onCreateView, cleared in onDestroyView.
 */
package ru.privitro.wrs.support.ui.field.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.ViewFieldUserPickerBinding
import ru.privitro.wrs.support.domain.model.FieldAnswer
import ru.privitro.wrs.support.domain.model.User
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer

/**
 * [AnswerableField] represents a field for selecting a user
 */
class UserPickerField(
    private val requestTypeField: RequestTypeField,
    private val openSelectUserScreen: (Int) -> Unit,
) : AnswerableField<ConstraintLayout, FieldAnswer.User>(requestTypeField.required) {

    private val title get() = requestTypeField.name
    private val description get() = requestTypeField.description

    private var _binding: ViewFieldUserPickerBinding? = null
    val binding get() = checkNotNull(_binding)

    private var isError = false
    private var selectedUser: User? = null

    override fun onCreateView(context: Context, parent: FieldViewContainer): ConstraintLayout {
        _binding = ViewFieldUserPickerBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding.root
    }

    override fun onViewCreated(context: Context) {
        with(binding) {
            tvTitle.text = title
            tvDescription.text = description
            tvUser.text = getSelectedUserName(context, selectedUser)
            tvUser.handleErrorBackground(isError)

            // The opener receives this field's viewId rather than the field itself.
            binding.tvUser.setOnClickListener {
                openSelectUserScreen(viewId)
            }
        }
    }

    override fun onValidate(): Boolean {
        isError = selectedUser == null
        // Only the error case touches the view; a cleared error has already been redrawn by
        // setSelectedUser.
        if (isError) {
            binding.tvUser.handleErrorBackground(isError)
        }
        return !isError
    }

    fun setSelectedUser(selectedUser: User?) {
        // The error survives only if it was set and both the old and new users are null. Example:
        // an error is shown and a user is picked, so isError becomes false; a later null keeps it
        // false because the previous user was non-null.
        isError = selectedUser == null && this.selectedUser == null && isError
        this.selectedUser = selectedUser
        // This reads binding, so calling setSelectedUser while the view is destroyed throws.
        updateViewWithSelectedValue()
    }

    private fun updateViewWithSelectedValue() {
        with(binding.tvUser) {
            text = getSelectedUserName(context, selectedUser)
            handleErrorBackground(isError)
        }
    }

    private fun getSelectedUserName(context: Context, user: User?): String {
        return user?.displayName ?: context.getString(R.string.support_search_user)
    }

    private fun View.handleErrorBackground(isError: Boolean) {
        // Passing null removes the background entirely rather than restoring a layout default.
        background = if (isError) {
            ContextCompat.getDrawable(context, R.drawable.support_background_field_error)
        } else {
            null
        }
    }

    override fun getUserAnswer(view: ConstraintLayout): FieldAnswer<FieldAnswer.User>? {
        return selectedUser?.let {
            // The answer carries the user's name, not the displayName shown on screen.
            FieldAnswer(requestTypeField.fieldId, FieldAnswer.User(it.name))
        }
    }

    override fun onDestroyView() {
        _binding = null
    }
}
