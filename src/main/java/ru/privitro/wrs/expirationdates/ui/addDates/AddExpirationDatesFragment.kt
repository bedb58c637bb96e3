/*
 * Shows a task's goods so the user can add, change or remove their expiration dates, then sends
 * them and reports back to the caller. The fragment reads its task ids and closed flag from the
 * arguments set by newInstance and passes the ids to the view model. Edits from the adapter
 * callbacks and the date picker go to the view model. Its LiveData streams drive the finish
 * button, the progress indicator and the toasts, and its goods flow feeds the adapter. When the
 * view model signals finish, the fragment posts a fragment result and goes back.
 */
package ru.privitro.wrs.expirationdates.ui.addDates

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.expirationdates.R
import ru.privitro.wrs.expirationdates.databinding.FragmentAddExpirationDatesBinding
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.RecyclerMargin
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.adapters.AddExpirationDatesAdapter
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.adapters.ExpirationDatesAdapter
import ru.privitro.wrs.expirationdates.ui.addDates.recyclerView.base.BaseExpirationDateAdapter
import ru.privitro.wrs.expirationdates.ui.addDates.viewState.AddDatesEvent
import java.util.Calendar
import java.util.Date

class AddExpirationDatesFragment : Fragment(R.layout.fragment_add_expiration_dates) {

    /**
     * The view model is created lazily with taskId first, then parentTaskId, so its first use must
     * come after the arguments are attached.
     */
    internal val viewModel: AddGoodDatesViewModel by viewModel { parametersOf(taskId, parentTaskId) }

    private var adapter: BaseExpirationDateAdapter? = null

    private val binding: FragmentAddExpirationDatesBinding by viewBinding(FragmentAddExpirationDatesBinding::bind)

    /**
     * getLong and getBoolean return 0 or false for a missing key, so these getters throw only when
     * the whole arguments bundle is null, not when one key is absent.
     */
    private val parentTaskId: Long
        get() = arguments?.getLong(ARG_PARENT_TASK_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val taskId: Long
        get() = arguments?.getLong(ARG_TASK_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val isTaskClosed: Boolean
        get() = arguments?.getBoolean(ARG_TASK_CLOSED) ?: throw IllegalArgumentException("Use newInstance() fun!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.exd_add_expiration_date)

        // The adapter is picked once per view: a closed task gets an adapter with no edit
        // callbacks, while an open task wires date selection and removal to the view model.
        adapter = if (isTaskClosed) {
            ExpirationDatesAdapter()
        } else {
            AddExpirationDatesAdapter(
                { id, date -> viewModel.onSelectDate(id, date) },
                { id, dateId -> viewModel.onDateRemoved(id, dateId) }
            )
        }

        with(binding) {
            recyclerGoods.setHasFixedSize(true)
            recyclerGoods.adapter = adapter
            recyclerGoods.addItemDecoration(RecyclerMargin())

            btnFinish.setOnClickListener { viewModel.sendGoods() }
        }

        observe()
    }

    private fun observe() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            with(binding) {
                // For a closed task the button is always hidden; for an open task it shows
                // whenever nothing is loading. Only the activated state follows sendButtonEnabled,
                // not isEnabled, so the click listener still calls sendGoods.
                btnFinish.isVisible = !isTaskClosed && !it.isLoading
                if (!isTaskClosed) btnFinish.isActivated = it.sendButtonEnabled

                // The progress indicator and the list are never visible together.
                progressIndicator.isVisible = it.isLoading
                recyclerGoods.isVisible = !it.isLoading
            }
        }

        viewModel.error.observe(viewLifecycleOwner, EventObserver { showError(it) })

        viewModel.showDatePicker.observe(viewLifecycleOwner, EventObserver { showDatePicker(it) })

        viewModel.finish.observe(viewLifecycleOwner, EventObserver {
            // The result carries Pair(parentTaskId, taskId), which bundleOf stores as a
            // Serializable under the result key.
            setFragmentResult(
                ADD_EXPIRATION_DATES_REQUEST_KEY,
                bundleOf(ADD_EXPIRATION_DATES_RESULT_KEY to Pair(parentTaskId, taskId))
            )
            finish()
        })

        viewModel.errorGetData.observe(viewLifecycleOwner, EventObserver {
            // The toast appears only when the event value is false; a true value does nothing.
            if (!it) Toast.makeText(
                requireContext(),
                R.string.exd_network_error,
                Toast.LENGTH_LONG
            ).show()
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled below it.
            // collectLatest drops an unfinished handling step when a newer list arrives. The !!
            // depends on the adapter being set before observe is called.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.goods.collectLatest {
                    adapter!!.submitList(it)
                }
            }
        }
    }

    private fun showDatePicker(showDatePicker: AddDatesEvent.ShowDatePicker) {
        val (id, date) = showDatePicker

        // A good with no date yet opens the picker on today; otherwise it opens on the stored
        // millisecond value.
        val currentDate = if (date != null) {
            Date(date.value)
        } else Date()

        Calendar.getInstance().run {
            time = currentDate
            // Calendar.MONTH and DatePickerDialog both count months from 0, so they need no
            // conversion. The selection is turned into midnight local time, so picking 5 March
            // gives the millis for 00:00:00.000 on 5 March in the device time zone.
            DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val selectedDate =
                        Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month)
                            set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            set(Calendar.HOUR, 0)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.time.time

                    // A null date means a new date is added for the good id. Otherwise the
                    // existing date is copied with the new value, so its other fields are kept.
                    if (date == null) {
                        viewModel.addDate(id, selectedDate)
                    } else {
                        val updatedDate =  date.copy(value = selectedDate)
                        viewModel.changeDate(id, updatedDate)
                    }
                },
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    private fun showError(error: Throwable) {
        Toast.makeText(
            requireContext(),
            error.message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The toolbar home arrow behaves like the system back action.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            requireActivity().onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * This is also called after the fragment result is posted, which leaves this screen.
     */
    private fun finish() = requireActivity().onBackPressed()

    companion object {
        @JvmField
        val TAG: String = AddExpirationDatesFragment::class.java.simpleName

        // Callers listen on this request key and read the id pair from the result key.
        const val ADD_EXPIRATION_DATES_REQUEST_KEY = "ADD_EXPIRATION_DATES_REQUEST_KEY"
        const val ADD_EXPIRATION_DATES_RESULT_KEY = "ADD_EXPIRATION_DATES_RESULT_KEY"

        private const val ARG_PARENT_TASK_ID = "ARG_PARENT_TASK_ID"
        private const val ARG_TASK_ID = "ARG_TASK_ID"
        private const val ARG_TASK_CLOSED = "ARG_TASK_CLOSED"

        // This is the only place the arguments are set, and all three getters above depend on
        // them.
        @JvmStatic
        fun newInstance(
            parentTaskId: Long,
            taskId: Long,
            isTaskClosed: Boolean
        ) = AddExpirationDatesFragment().apply {
            arguments = bundleOf(
                ARG_PARENT_TASK_ID to parentTaskId,
                ARG_TASK_ID to taskId,
                ARG_TASK_CLOSED to isTaskClosed
            )
        }
    }
}
