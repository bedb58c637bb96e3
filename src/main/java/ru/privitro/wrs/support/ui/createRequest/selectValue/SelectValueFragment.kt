/*
 * Shows a list of valid values for one form field, lets the user pick one or several, and hands
 * the picks back when back is pressed. newInstance packs every input into the arguments bundle,
 * and the private getters read it back on each access, throwing when required keys are absent.
 * onViewCreated builds a ValueAdapter from those values, and the back callback later reads the
 * adapter's selection, so the view must be created before back is handled. getResult reads the
 * same keys back from an Intent into a Result.
 */
package ru.privitro.wrs.support.ui.createRequest.selectValue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentSelectValueBinding
import ru.privitro.wrs.support.domain.model.remote.ValidValue
import ru.privitro.wrs.support.ui.common.BaseFragment

class SelectValueFragment :
    BaseFragment(R.layout.fragment_select_value) {

    private val binding by viewBinding(FragmentSelectValueBinding::bind)

    /**
     * Assigned in onViewCreated; the back callback reads it, so a back press before the view
     * exists would find it uninitialized.
     */
    private lateinit var adapter: ValueAdapter

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar
    override fun getToolbarTitle(): String = title

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so this callback takes every back press while it is registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Bundles the success flag, the current selection and the field and parent ids
                // under the same keys getResult reads.
                val bundle = bundleOf(
                    KEY_IS_SUCCESS to Activity.RESULT_OK,
                    KEY_RESULT to adapter.getSelectedItemList(),
                    KEY_FIELD_ID to fieldId,
                    KEY_PARENT_VALUE to parentValue,
                )
                // A result is posted only when a request key was given, but the screen is popped
                // either way.
                arguments?.getString(KEY_REQUEST)?.let { request ->
                    setFragmentResult(request, bundle)
                }
                parentFragmentManager.popBackStack()
            }
        }
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private val title: String
        get() = arguments?.getString(KEY_TITLE) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val values: List<ValidValue>
        get() {
            // API 33 and newer take the typed overload; older versions fall back to the deprecated
            // untyped one.
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList(KEY_VALUES, ValidValue::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelableArrayList(KEY_VALUES)
            }) ?: throw IllegalArgumentException("Use newInstance() fun!")
        }

    private val selectedValues: List<ValidValue>
        get() {
            // Keeps only values whose value is in the saved id list, in the order of values:
            // values 1, 2, 3 with ids [2, 5] give just the item with value 2.
            return arguments?.getIntegerArrayList(KEY_SELECTED_VALUES)?.let { selectedValuesInt ->
                values.filter { it.value in selectedValuesInt }
            } ?: throw IllegalArgumentException("Use newInstance() fun!")
        }

    // -1 marks a missing parent value
    private val parentValue: Int?
        get() {
            // A null parent stored by newInstance reads back as -1 and so becomes null; a real
            // parent value of -1 is also read as null.
            return arguments?.getInt(KEY_PARENT_VALUE, -1)?.let {
                if (it == -1) null else it
            }
        }

    /**
     * getInt without a default gives 0 for a missing key; only a missing arguments bundle throws.
     */
    private val fieldId: Int
        get() = arguments?.getInt(KEY_FIELD_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val isSingleChoice: Boolean
        get() {
            // Falls back to single choice when the flag or the arguments are absent.
            return arguments?.getBoolean(KEY_SINGLE_CHOICE, true) ?: true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The empty label is shown instead of rows when there are no values.
            tvEmptyList.isVisible = values.isEmpty()
            adapter = ValueAdapter(isSingleChoice, values, selectedValues)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
        }
    }

    companion object {
        val TAG: String = SelectValueFragment::class.java.simpleName

        private const val KEY_REQUEST = "request"
        private const val KEY_TITLE = "title"
        private const val KEY_VALUES = "values"
        private const val KEY_SELECTED_VALUES = "selectedValues"
        private const val KEY_SINGLE_CHOICE = "isSingleChoice"
        private const val KEY_FIELD_ID = "fieldId"
        private const val KEY_PARENT_VALUE = "parentValue"

        const val KEY_IS_SUCCESS = "isSuccess"
        private const val KEY_RESULT = "result"

        fun newInstance(
            requestKey: String,
            fieldId: Int,
            title: String,
            isSingleChoice: Boolean,
            values: List<ValidValue>,
            selectedValues: List<Int>,
            parentValue: Int?,
        ): SelectValueFragment {
            return SelectValueFragment().apply {
                // Every key the getters read is set here; the two lists are copied into ArrayList
                // instances before going into the bundle.
                arguments = bundleOf(
                    KEY_REQUEST to requestKey,
                    KEY_TITLE to title,
                    KEY_VALUES to ArrayList(values),
                    KEY_SINGLE_CHOICE to isSingleChoice,
                    KEY_SELECTED_VALUES to ArrayList(selectedValues),
                    KEY_PARENT_VALUE to parentValue,
                    KEY_FIELD_ID to fieldId,
                )
            }
        }

        /**
         * Missing extras fall back rather than throw: field id -1, parent -1 mapped to null, and
         * an empty list when no selection is present.
         */
        fun getResult(data: Intent): Result {
            val fieldId = data.getIntExtra(KEY_FIELD_ID, -1)
            val parentId = data.getIntExtra(KEY_PARENT_VALUE, -1).let {
                if (it == -1) null else it
            }
            val selected = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableArrayListExtra(KEY_RESULT, ValidValue::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableArrayListExtra(KEY_RESULT)
            }) ?: emptyList()

            return Result(fieldId, selected, parentId)
        }
    }

    data class Result(
        val fieldId: Int,
        val selectedValues: List<ValidValue>,
        val parentValue: Int?,
    )
}
