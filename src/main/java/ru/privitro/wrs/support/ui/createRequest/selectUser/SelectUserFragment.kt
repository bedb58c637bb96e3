/*
 * Lets the user search a list of users, pick one, and return that choice to the screen that opened
 * it. newInstance packs a request key, title, view id and field id into the arguments. The fieldId
 * is handed to the view model, and the other values are read back through getters that throw when
 * the arguments are missing. Text typed into the search field goes to viewModel.search, and each
 * observed Result decides which of the spinner, retry button, message and list are shown. Picking
 * a row posts a fragment result under the request key and pops the back stack, while getResult
 * reads the same user keys back from an Intent.
 */
package ru.privitro.wrs.support.ui.createRequest.selectUser

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentSelectUserBinding
import ru.privitro.wrs.support.domain.model.User
import ru.privitro.wrs.support.ui.common.BaseFragment
import ru.privitro.wrs.support.util.getMessageUI

/**
 * Argument keys written by newInstance and read back by the getters below.
 */
private const val KEY_REQUEST = "request"
private const val KEY_TITLE = "title"
private const val KEY_VIEW_ID = "viewId"
private const val KEY_FIELD_ID = "fieldId"

/**
 * Keys for the chosen user's fields, shared by the result bundle and getResult.
 */
private const val KEY_NAME = "name"
private const val KEY_DISPLAY_NAME = "displayName"

class SelectUserFragment : BaseFragment(R.layout.fragment_select_user) {

    companion object {
        val TAG = SelectUserFragment::class.java.simpleName

        /**
         * In the result bundle this key carries Activity.RESULT_OK.
         */
        const val KEY_IS_SUCCESS = "isSuccess"

        fun newInstance(
            requestKey: String,
            title: String,
            viewId: Int,
            fieldId: String
        ): SelectUserFragment {
            val fragment = SelectUserFragment()
            fragment.arguments = bundleOf(
                KEY_REQUEST to requestKey,
                KEY_TITLE to title,
                KEY_VIEW_ID to viewId,
                KEY_FIELD_ID to fieldId
            )
            return fragment
        }

        /**
         * Returns null unless both the name and displayName extras are present; viewId falls back
         * to -1 when its extra is absent.
         */
        fun getResult(data: Intent): UserResult? {
            val name = data.getStringExtra(KEY_NAME)
            val displayName = data.getStringExtra(KEY_DISPLAY_NAME)
            return if (name != null && displayName != null) {
                UserResult(
                    viewId = data.getIntExtra(KEY_VIEW_ID, -1),
                    user = User(
                        name = name,
                        displayName = displayName
                    )
                )
            } else {
                null
            }
        }
    }

    private val binding by viewBinding(FragmentSelectUserBinding::bind)
    /**
     * fieldId is passed as a Koin parameter when the view model is first created, so the arguments
     * must already be set by then.
     */
    private val viewModel by viewModel<SelectUserViewModel> { parametersOf(fieldId) }

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    override fun getToolbarTitle(): String = title

    /**
     * Each access re-reads the arguments and throws if the fragment was built without them or the
     * title key is absent.
     */
    private val title: String
        get() = arguments?.getString(KEY_TITLE) ?: throw IllegalArgumentException("Use newInstance() fun!")

    /**
     * getInt yields 0 for a missing key, so this getter throws only when the arguments bundle
     * itself is null.
     */
    private val viewId: Int
        get() = arguments?.getInt(KEY_VIEW_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val fieldId: String
        get() = arguments?.getString(KEY_FIELD_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val adapter = UserAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Until the first result arrives, the message prompts the user to start typing.
            tvMessage.isVisible = true
            tvMessage.setText(R.string.support_start_enter_text_user)
            btnRetry.setOnClickListener {
                viewModel.loadUsers()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Every edit sends the whole current text, including an empty string after the
                // field is cleared.
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let {
                        viewModel.search(it)
                    }
                }
            })
            adapter.onUserSelected = { user ->
                val result = bundleOf(
                    KEY_IS_SUCCESS to Activity.RESULT_OK,
                    KEY_VIEW_ID to viewId,
                    KEY_NAME to user.name,
                    KEY_DISPLAY_NAME to user.displayName
                )
                // The result is only delivered when a request key was passed in
                arguments?.getString(KEY_REQUEST)?.let { requestKey ->
                    setFragmentResult(requestKey, result)
                }
                parentFragmentManager.popBackStack()
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            // Loading shows only the spinner, and Error shows the retry button and message; the
            // list is made invisible rather than gone, so it keeps its layout space.
            viewModel.userListLiveData.observe(viewLifecycleOwner) { result ->
                progressCircular.isVisible = result is Result.Loading
                btnRetry.isVisible = result is Result.Error
                tvMessage.isVisible = result is Result.Error
                recyclerView.isInvisible = result !is Result.Success
                when (result) {
                    Result.Loading -> Unit
                    is Result.Success -> {
                        // This callback runs once the new list is applied, so itemCount reflects
                        // it. For example, zero items with an empty query shows the typing prompt,
                        // zero items with a query shows the empty-list text, and any items hide
                        // the message.
                        adapter.submitList(result.data) {
                            if (adapter.itemCount == 0) {
                                if (etSearch.text.isNullOrEmpty()) {
                                    tvMessage.setText(R.string.support_start_enter_text_user)
                                } else {
                                    tvMessage.setText(R.string.support_empty_list)
                                }
                            } else {
                                tvMessage.setText(R.string.support_empty_list)
                            }
                            tvMessage.isVisible = adapter.itemCount == 0
                        }
                    }
                    is Result.Error -> {
                        // The retry button beside this message calls loadUsers again.
                        tvMessage.text = result.exception.getMessageUI(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Pairs the caller's view id with the chosen user.
     */
    data class UserResult(
        val viewId: Int,
        val user: User
    )
}
