/*
 * Shows the online task filter screen and keeps it in sync with a ViewModel created with the role
 * code passed to newInstance. Each click, text change and picked date goes straight to the
 * ViewModel. The screen never edits its own chip state; it repaints every chip, date field and
 * text field from each value the ViewModel's filter flow emits, so that flow is the single source
 * of what is shown. Leaving the screen, either with the apply button or through onStop, posts a
 * true flag under SCROLL_REQUEST_KEY through the fragment result API, and the keyboard resize mode
 * is switched on resume and back on stop.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.chip.Chip

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.lib.databinding.FragmentFilterOnlineTaskBinding
import ru.privitro.wrs.model.TaskDates
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.DateUtil
import ru.privitro.wrs.util.KeyboardUtil

class FragmentFilterOnline : Fragment(R.layout.fragment_filter_online_task) {

    /**
     * Holds the argument key and the fragment result key and value that another screen can listen
     * for.
     */
    companion object {
        private const val CODE_USER_ROLE_TABS = "codeUserRoleTabs"

        /**
         * Use this to create the fragment: the vm delegate reads the role code from arguments and
         * fails with "Use newInstance() fun!" when there are no arguments at all.
         */
        fun newInstance(codeUserRole: Long) = FragmentFilterOnline().apply {
            arguments = Bundle().apply {
                putLong(CODE_USER_ROLE_TABS, codeUserRole)
            }
        }


        /**
         * Both the apply button and onStop post a Bundle under this key, holding true under
         * SCROLL_REQUEST_RESULT.
         */
        private const val SCROLL_REQUEST_KEY = "SCROLL_REQUEST_KEY"
        private const val SCROLL_REQUEST_RESULT = "SCROLL_REQUEST_RESULT"
    }

    /**
     * The binding is set in onCreateView and cleared in onDestroyView; the getter throws
     * IllegalStateException if used outside that window.
     */
    private var _binding: FragmentFilterOnlineTaskBinding? = null
    private val binding: FragmentFilterOnlineTaskBinding get() = checkNotNull(_binding)
    private val appSettings: AppSettings by inject()
    /**
     * Koin builds the ViewModel lazily on first access, passing the Long stored by newInstance;
     * the literal "codeUserRoleTabs" must stay equal to CODE_USER_ROLE_TABS, or getLong finds no
     * key and returns 0.
     */
    internal val vm: ViewModelFilterOnline by viewModel {
        parametersOf(requireNotNull(arguments) { "Use newInstance() fun!" }.getLong("codeUserRoleTabs"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout id in the constructor is not used for inflation here, because the view comes
        // from the generated binding.
        _binding = FragmentFilterOnlineTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Кнопка выхода с фрагмента
        val activity = (activity as ChecklistsListActivity?)
        // Hides the host activity's floating button while the filter is open; the cast assumes the
        // host is ChecklistsListActivity.
        requireActivity().runOnUiThread { activity!!.hideFab() }
        // The menu provider is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed and does not pile up on the activity if the screen is reopened.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                // The toolbar home arrow is routed through the back dispatcher, so it leaves the
                // screen the same way the system back button does.
                android.R.id.home -> {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    true
                }
                else -> false
            }
            // No menu items are added; the provider exists only to handle the home arrow.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)= Unit
        }, viewLifecycleOwner)

        // Captures the current non-null binding in a local so the lambdas below do not go through
        // the throwing getter.
        val binding = binding

        // Логика отображения тега для фильтра "Произвольное фото"
        binding.tagArbitraryPhoto.visibility =
            if (UserRole.isCurator(appSettings) || UserRole.isClusterDirector(appSettings))
                // The arbitrary photo type tag is offered only to curators and cluster directors;
                // for other roles it stays hidden even though its colour is still updated below.
                View.VISIBLE else View.GONE

        // Обработка сохраненного фильтра и замена кнопок в применении фильтров
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return, so
            // every chip is repainted from the latest filter after the screen comes back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.filter.collect { filter ->
                    binding.apply {
                        applyColors(filter.urgency, chipUrgency)
                        // The urgent and not urgent chips are exact opposites, so exactly one of
                        // them is highlighted.
                        applyColors(!filter.urgency, chipNotUrgency)
                        applyColors(filter.overdue, chipOverdue)
                        // A null overdue value counts as "not overdue": for example, overdue =
                        // null gives chipOverdue white and chipNotOverdue grey.
                        applyColors(filter.overdue == false || filter.overdue == null, chipNotOverdue)
                        applyColors(filter.deadlineToday, chipToday)
                        applyColors(filter.deadlineTomorrow, chipTomorrow)
                        applyColors(filter.deadlineOther, chipOther)
                        dateTo.text = filter.deadlineTimeTo ?: getString(R.string.fpa_choose)
                        dateFrom.text = filter.deadlineTimeFrom ?: getString(R.string.fpa_choose)
                        applyColors(filter.createToday, chipTodayStart)
                        applyColors(filter.createYesterday, chipYesterdayStart)
                        applyColors(filter.createOther, chipOtherStart)

                        // Date range rows are shown only while the matching "other" option is set,
                        // so a click on chipOther or chipOtherStart, which only opens the row,
                        // lasts until the next filter emission.
                        chipDateStart.visibility = if (filter.createOther) View.VISIBLE else View.GONE
                        date.visibility = if (filter.deadlineOther) View.VISIBLE else View.GONE

                        dateStartTo.text = filter.createTimeTo ?: getString(R.string.fpa_choose)
                        dateStartFrom.text =
                            filter.createTimeFrom ?: getString(R.string.fpa_choose)
                        applyColors(filter.taskCompleted, chipCompleted)
                        applyColors(filter.taskNotCompleted, chipNotCompleted)
                        // The type chips are selected when their TagFilters text is in
                        // filter.typeTask; their click handlers pass the same text to setTypeTask.
                        applyColors(
                            filter.typeTask.contains(TagFilters.COMMON_TYPE.text),
                            chipGeneral
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.PHOTO_REPORT_TYPE.text),
                            chipPhoto
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.FORMS_TYPE.text),
                            chipAvailabilityCheck
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.METER_TYPE.text),
                            chipMeterData
                        )

                        applyColors(
                            filter.typeTask.contains(TagFilters.PRINT_PRICE_TAGS_TYPE.text),
                            tagTypePricePrint
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.AUTO_RECOUNT_TYPE.text),
                            chiPrecountGoods
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.EQUIPMENT_TYPE.text),
                            chipEquipment
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.UNSOLD_GOODS_TYPE.text),
                            chipUnsoldGoods
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.ADD_EXPIRATION_DATE.text),
                            tagAddExpirationDate
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.CHECK_EXPIRATION_DATE.text),
                            tagCheckExpirationDate
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.VIDEO_ANALYTICS.text),
                            tagVideoAnalytics
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.INVENTORY.text),
                            tagInventory
                        )
                        applyColors(
                            filter.typeTask.contains(TagFilters.ARBITRARY_PHOTO_TASK_TYPE.text),
                            tagArbitraryPhoto
                        )
                        // setText also fires the TextWatcher below, so each emission hands the
                        // same text back to saveNameExecutor, saveNameObserver or saveNameAuthor.
                        etExecutor.setText(filter.executor)
                        etObserver.setText(filter.observer)
                        etAuthor.setText(filter.author)
                        applyColors(filter.grouped, tvGrouped)
                        // All objects and my objects are opposites driven by one myObject flag, so
                        // exactly one of the two is highlighted.
                        applyColors(!filter.myObject, tagAllObject)
                        applyColors(filter.myObject, tagMyObject)

                        // The unsold goods and recount chips are hidden unless the filter says the
                        // user is not a franchise.
                        chipUnsoldGoods.visibility =
                            if (filter.isNotFranchise) View.VISIBLE else View.GONE
                        chiPrecountGoods.visibility =
                            if (filter.isNotFranchise) View.VISIBLE else View.GONE

                    }
                }
            }
        }

            binding.apply {
            applyFilters.setOnClickListener {
                // The typed names are committed before the screen closes, then the scroll result
                // is posted and the fragment pops itself off the back stack.
                vm.setAllNames()
                val result = Bundle()
                result.putBoolean(SCROLL_REQUEST_RESULT, true)
                setFragmentResult(SCROLL_REQUEST_KEY, result)
                parentFragmentManager.popBackStack()
            }
            chipUrgency.setOnClickListener { vm.setUrgency() }
            chipNotUrgency.setOnClickListener { vm.setUrgencyAll() }
            chipOverdue.setOnClickListener { vm.setOverdue() }
            chipNotOverdue.setOnClickListener { vm.setOverdueAll() }
            chipCompleted.setOnClickListener { vm.setCompleted() }
            chipNotCompleted.setOnClickListener { vm.saveNotFinishTask() }
            tvGrouped.setOnClickListener { vm.setGrouped() }
            // Both responsibility chips call the same method, and which one is highlighted depends
            // only on the myObject value that comes back.
            tagAllObject.setOnClickListener { vm.setMyResponsibility() }
            tagMyObject.setOnClickListener { vm.setMyResponsibility() }
            chipGeneral.setOnClickListener { vm.setTypeTask(TagFilters.COMMON_TYPE.text) }
            chipPhoto.setOnClickListener { vm.setTypeTask(TagFilters.PHOTO_REPORT_TYPE.text) }
            tagAddExpirationDate.setOnClickListener { vm.setTypeTask(TagFilters.ADD_EXPIRATION_DATE.text) }
            tagCheckExpirationDate.setOnClickListener { vm.setTypeTask(TagFilters.CHECK_EXPIRATION_DATE.text) }
            tagVideoAnalytics.setOnClickListener { vm.setTypeTask(TagFilters.VIDEO_ANALYTICS.text) }
            tagInventory.setOnClickListener { vm.setTypeTask(TagFilters.INVENTORY.text) }
            tagArbitraryPhoto.setOnClickListener { vm.setTypeTask(TagFilters.ARBITRARY_PHOTO_TASK_TYPE.text) }
            chipAvailabilityCheck.setOnClickListener { vm.setTypeTask(TagFilters.FORMS_TYPE.text) }
            chipMeterData.setOnClickListener { vm.setTypeTask(TagFilters.METER_TYPE.text) }
            tagTypePricePrint.setOnClickListener { vm.setTypeTask(TagFilters.PRINT_PRICE_TAGS_TYPE.text) }
            chiPrecountGoods.setOnClickListener { vm.setTypeTask(TagFilters.AUTO_RECOUNT_TYPE.text) }
            chipEquipment.setOnClickListener { vm.setTypeTask(TagFilters.EQUIPMENT_TYPE.text) }
            chipUnsoldGoods.setOnClickListener { vm.setTypeTask(TagFilters.UNSOLD_GOODS_TYPE.text) }
            // Each keystroke stores the executor text in the ViewModel, but it is only applied as
            // a filter on the keyboard Done action or through setAllNames.
            etExecutor.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    vm.saveNameExecutor(s.toString())
                }
            })
            // Returning false leaves the editor action to the system's default handling after the
            // filter is applied and the keyboard is hidden.
            etExecutor.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    vm.setExecutor()
                    KeyboardUtil.hideKeyboard(v)
                    etExecutor.clearFocus()
                }
                false
            }
            etObserver.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = vm.saveNameObserver(s.toString())
            })
            etObserver.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    vm.setObserver()
                    KeyboardUtil.hideKeyboard(v)
                    etObserver.clearFocus()
                }
                false
            }
            etAuthor.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = vm.saveNameAuthor(s.toString())
            })
            etAuthor.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    vm.setAuthor()
                    KeyboardUtil.hideKeyboard(v)
                    etAuthor.clearFocus()
                }
                false
            }

            // The Boolean passed to setDate picks the group: true for deadline chips (today,
            // tomorrow), false for creation chips (today, yesterday). Picking a fixed day also
            // hides the custom range row at once.
            chipToday.setOnClickListener {
                vm.setDate(TaskDates.Today, true)
                date.visibility = View.GONE
            }

            chipTomorrow.setOnClickListener {
                vm.setDate(TaskDates.Tomorrow, true)
                date.visibility = View.GONE
            }

            chipTodayStart.setOnClickListener {
                vm.setDate(TaskDates.Today, false)
                chipDateStart.visibility = View.GONE
            }

            chipYesterdayStart.setOnClickListener {
                vm.setDate(TaskDates.Yesterday, false)
                chipDateStart.visibility = View.GONE
            }

            // Only opens the deadline range row; nothing reaches the ViewModel until a date is
            // picked in dateFrom or dateTo.
            chipOther.setOnClickListener { date.visibility = View.VISIBLE }
            // The picked date is turned into a Long with DateUtil.getLongDate; true again marks
            // the deadline range, as opposed to the creation range below.
            dateFrom.setOnSetDateListener {
                val date = DateUtil.getLongDate(it)
                vm.setDateOtherFrom(date, true)
            }
            dateTo.setOnSetDateListener {
                val date = DateUtil.getLongDate(it)
                vm.setDateOtherTo(date, true)
            }

            chipOtherStart.setOnClickListener { chipDateStart.visibility = View.VISIBLE }
            // Same conversion as the deadline pickers, with false to target the creation date
            // range.
            dateStartFrom.setOnSetDateListener {
                val date = DateUtil.getLongDate(it)
                vm.setDateOtherFrom(date, false)
            }
            dateStartTo.setOnSetDateListener {
                val date = DateUtil.getLongDate(it)
                vm.setDateOtherTo(date, false)
            }
        }

        // Ошибка выбора даты: показываем Toast и возвращаем прежнее значение поля
            vm.errorCreateDateEvent.observe(viewLifecycleOwner,
                EventObserver {
                    // When the ViewModel rejects a creation date it sends back a pair: first is
                    // the text to restore, where null shows the "choose" label, and second selects
                    // the field. For example, (null, true) resets dateStartFrom to the "choose"
                    // label and leaves dateStartTo unchanged.
                    Toast.makeText( requireContext(), R.string.aa_act_filters_from_date_error, Toast.LENGTH_LONG).show()
                    if (it.second) {
                        binding.dateStartFrom.text = it.first ?: getString(R.string.fpa_choose)
                    } else binding.dateStartTo.text = it.first ?: getString(R.string.fpa_choose)
                })

            // The same pair handling as above applies to the deadline fields dateFrom and dateTo.
            vm.errorDeadlineDateEvent.observe(viewLifecycleOwner,
                EventObserver {
                    Toast.makeText(requireContext(),R.string.aa_act_filters_from_date_error,Toast.LENGTH_LONG).show()
                    if (it.second) {
                        binding.dateFrom.text = it.first ?: getString(R.string.fpa_choose)
                    } else binding.dateTo.text = it.first ?: getString(R.string.fpa_choose)
            })

        /* Видимость группы фильтров по ответственности */
        viewLifecycleOwner.lifecycleScope.launch {
            // The responsibility group is shown or hidden from this separate flow, with the same
            // STARTED-bound collection as the filter.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.isVisibleResponsibility.collect { visible ->
                    if (visible) {
                        binding.apply {
                            groupResponsibility.visibility = View.VISIBLE
                        }
                    } else {
                        binding.apply {
                            groupResponsibility.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Any value other than true, including null, paints the chip white, so a null flag reads as
     * unselected.
     */
    internal fun applyColors(isSelected: Boolean?, chip: Chip) {
        if (isSelected == true) {
            chip.chipBackgroundColor =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.aa_select_light_grey)) // если кнопка выбрана
        } else {
            chip.chipBackgroundColor =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white)) // если не выбрана
        }
    }

    /**
     * Resize mode while visible lets the layout shrink above the keyboard so the lower text fields
     * stay reachable.
     */
    override fun onResume() {
        super.onResume()
        KeyboardUtil.setSoftInputMode(activity, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        // Puts back pan mode for the rest of the activity. It posts the same true scroll flag as
        // the apply button, so leaving by back also triggers it.
        KeyboardUtil.setSoftInputMode(requireActivity(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setFragmentResult(SCROLL_REQUEST_KEY, Bundle().apply {
            putBoolean(
                SCROLL_REQUEST_RESULT,
                true
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive; any later use of binding
        // throws.
        _binding = null
    }
}
