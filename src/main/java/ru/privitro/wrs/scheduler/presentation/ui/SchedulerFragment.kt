/*
 * Shows a calendar of scheduled work with the events of the chosen day below it, and turns user
 * input into calls on SchedulerViewModel. The fragment forwards month changes, date picks, FAB
 * clicks, event clicks and dialog choices to the view model. It collects two flows back:
 * screenState redraws the progress bar, empty message, calendar decorators and the event list, and
 * events drive navigation, dialogs, permission requests and calendar animation. Collapsing
 * animates the calendar container from monthHeight to weekHeight, and expanding animates it back;
 * both heights are captured on the first collapse. Starting a checklist goes through a child
 * location dialog, whose fragment result either starts the checklist or cancels the start.
 */
package ru.privitro.wrs.scheduler.presentation.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate
import ru.privitro.wrs.core.util.PermissionUtils
import ru.privitro.wrs.core.util.recordException
import ru.privitro.wrs.event.ChecklistSyncFinished
import ru.privitro.wrs.lib.databinding.FpaFragmentSchedulerBinding
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto
import ru.privitro.wrs.locationConfirmation.presentation.ui.ConfirmLocationWithActionFragment
import ru.privitro.wrs.manualTasks.CreateManualTaskFragment
import ru.privitro.wrs.manualTasks.tasks.TasksListFragment
import ru.privitro.wrs.scheduler.presentation.adapter.DayEventsAdapter
import ru.privitro.wrs.scheduler.presentation.adapter.DisplayItem
import ru.privitro.wrs.scheduler.presentation.intent.SchedulerIntent
import ru.privitro.wrs.scheduler.presentation.state.SchedulerScreenEvent
import ru.privitro.wrs.scheduler.presentation.state.TaskType
import ru.privitro.wrs.scheduler.presentation.viewmodel.SchedulerViewModel
import ru.privitro.wrs.scheduler.presentation.widget.DayEventDecorator
import ru.privitro.wrs.scheduler.presentation.widget.MonthYearPicker
import ru.privitro.wrs.scheduler.presentation.widget.SchedulerFabDialog
import ru.privitro.wrs.scheduler.presentation.widget.SelectedDayDecorator
import ru.privitro.wrs.scheduler.presentation.widget.StoppableLayoutManager
import ru.privitro.wrs.shoplist.presentation.ui.ShopListFragment
import ru.privitro.wrs.tasks.TasksFragment
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.checklist.ChecklistFragment
import ru.privitro.wrs.ui.list.CheckListRootTreeCreator
import ru.privitro.wrs.ui.list.ChecklistModel
import java.util.Calendar

class SchedulerFragment : ASyncFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; outside that window the
     * binding getter throws on its !! check.
     */
    private var _binding: FpaFragmentSchedulerBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved through Koin. Flags such as collapsed and canScrollDown, and the selected day, are
     * read back from it when the view is rebuilt.
     */
    private val viewModel: SchedulerViewModel by inject()
    private val appSettings: AppSettings by inject()

    /**
     * size of calendar with month mode
     */
    private var monthHeight: Int = 0

    /**
     * size of calendar with week mode
     */
    private var weekHeight: Int = 0

    /**
     * Keeps the last location dialog created by showLocationWarningDialog so that dismissDialogs
     * can close it.
     */
    private var locationDialog: ConfirmLocationWithActionFragment? = null

    /**
     * Remembered so the previous decorator can be removed before a new one is added; otherwise
     * every state update would stack another decorator on the calendar.
     */
    private var dayEventDecorator: DayEventDecorator? = null

    /**
     * Kept so onDestroyView can cancel a running collapse or expand before the binding is cleared,
     * because the animation listeners read binding.
     */
    private var calendarAnimation: AnimatorSet? = null

    /**
     * Built on first access; dismissDialogs touches it, so the dialog is created during the first
     * onViewCreated even if it is never shown.
     */
    private val settingsDialog by lazy { PermissionUtils.createLocationSettingsDialog(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideFloatingButton()
        setAppBarTitle(R.string.fpa_scheduler)

        // Registered in onCreate rather than on the view, so a result posted while the view is
        // gone is still delivered; a bundle without the boolean counts as false and is ignored.
        setFragmentResultListener("CREATE_OFFLINE_CHECKLIST_REQUEST_KEY") { _, bundle ->
            if (bundle.getBoolean("CREATE_OFFLINE_CHECKLIST_RESULT", false)) {
                showSnack(R.string.fpa_inspector_checklist_created)
                // A newly created offline checklist must appear in the list, so the whole schedule
                // is reloaded.
                viewModel.handleIntent(SchedulerIntent.LoadInitial)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FpaFragmentSchedulerBinding.inflate(inflater, container, false)

        val context = requireContext()
        val layoutManager = StoppableLayoutManager(context)
        // The events list may scroll when it is already away from its top or the calendar is
        // collapsed; collapseCalendar later turns this on and expandCalendar turns it off.
        layoutManager.enableScrolling = viewModel.canScrollDown || viewModel.collapsed
        binding.schedulerEvents.layoutManager = layoutManager
        binding.schedulerEvents.addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))

        binding.root.isGestureVisible = false

        // Root gestures go to the view model unless the calendar is collapsed and the list is also
        // scrolled away from its top.
        if (!viewModel.collapsed || !viewModel.canScrollDown) {
            binding.root.addOnGestureListener(viewModel)
        }

        binding.schedulerEvents.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(-1) is true while the list is not at its first row. At the
                // top, drags on the root are routed to the view model; elsewhere all gesture
                // listeners are removed so drags only scroll the list.
                viewModel.canScrollDown = binding.schedulerEvents.canScrollVertically(-1)
                if (!viewModel.canScrollDown) {
                    binding.root.addOnGestureListener(viewModel)
                } else {
                    binding.root.removeAllOnGestureListeners()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // The library's own month bar is hidden; schedulerTitleContainer with schedulerMonth and
        // schedulerYear takes its place.
        binding.schedulerCalendar.setTopbarVisible(false)
        // Add a decorator to enable selection
        ContextCompat.getDrawable(requireContext(), R.drawable.selector_calendar_day_bg)?.let {
            binding.schedulerCalendar.addDecorator(SelectedDayDecorator(it))
        }
        // Show the Picker Dialog when the MonthView's header is clicked
        binding.schedulerTitleContainer.setOnClickListener {
            // The picker starts at the view model's month. Its callback month is passed straight
            // into Calendar.set, so it uses the same zero-based index that Calendar.MONTH returns.
            // For example, picking index 2 moves the calendar, animated, to day 1 of the third
            // month of that year.
            val cal = viewModel.getCalendarForMonthPicker()
            MonthYearPicker(
                requireContext(),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH)
            ) { month: Int, year: Int ->
                val instance = Calendar.getInstance()
                instance.set(year, month, 1)
                binding.schedulerCalendar.setCurrentDate(CalendarDay.from(instance), true)
            }.show()
        }
        // Set the header title depending on the current date
        binding.schedulerYear.text = Calendar.getInstance().get(Calendar.YEAR).toString()
        // The year label follows each month the calendar pages to, and the view model is told so
        // it can load that month.
        binding.schedulerCalendar.setOnMonthChangedListener { _, date ->
            binding.schedulerYear.text = date.calendar.get(Calendar.YEAR).toString()
            viewModel.onMonthChanged(date)
        }
        // Only selections are forwarded; a deselect callback does nothing.
        binding.schedulerCalendar.setOnDateChangedListener { _, date, selected ->
            if (selected) {
                viewModel.onDateSelected(date)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is tied to viewLifecycleOwner, so the menu item is removed when the view is
        // destroyed and added again with the next view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_current_day, menu)
                val menuItem = menu.findItem(R.id.actionCalendar)
                menuItem?.title = getString(R.string.fpa_word_today)

                // The menu must contain actionCalendar with a LinearLayout action view; otherwise
                // this non-null cast throws. Clicks on a custom action view do not reach
                // onMenuItemSelected by themselves, so the click listener forwards them.
                val rootView = menuItem?.actionView as LinearLayout
                rootView.setOnClickListener {
                    onMenuItemSelected(menuItem)
                }
                // The badge shows today's day of month as of the moment the menu is created.
                rootView
                    .findViewById<TextView>(R.id.current_day_badge_tv)!!
                    .text = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.actionCalendar -> {
                        // Jumps the calendar to today; the month-changed listener then updates the
                        // year label and the view model.
                        binding.schedulerCalendar.setCurrentDate(Calendar.getInstance().time)
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)

        binding.schedulerAddCheck.setOnClickListener {
            viewModel.onFabClicked()
        }
        // Closes any settings or location dialog left over from a previous view before the new
        // collectors start.
        dismissDialogs()
        initScreenState()
        initEvents()

        // Sent after both collectors are launched. They run once the view reaches STARTED, after
        // this call, so they receive whatever state and events the load produces.
        viewModel.handleIntent(SchedulerIntent.LoadInitial)
    }

    /**
     * Runs after the calendar restores its own saved state, so the day the view model stored in
     * onDestroyView takes precedence.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val calendarDay = viewModel.getCalendarDay()
        if (calendarDay != null) {
            binding.schedulerCalendar.setCurrentDate(calendarDay)
        }
    }

    /**
     * Reloads the schedule whenever a ChecklistSyncFinished event is delivered here. Nothing in
     * this class calls it, which is what the suppression silences.
     */
    @Suppress("UNUSED")
    fun onEventMainThread(event: ChecklistSyncFinished) {
        viewModel.handleIntent(SchedulerIntent.LoadInitial)
    }

    /**
     * The animation is cancelled before the binding is nulled, because its end listeners touch
     * binding. The selected date is handed to the view model so onViewStateRestored can put it
     * back on the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        calendarAnimation?.cancel()
        calendarAnimation = null
        viewModel.onDestroyView(binding.schedulerCalendar.selectedDate)
        _binding = null
    }

    /**
     * Collection stops below STARTED and restarts from the current state on each start. A null
     * field in a state means that part of the screen is left unchanged.
     */
    private fun initScreenState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { state ->
                    binding.schedulerAddCheck.isVisible = state.shouldShowFab
                    binding.schedulerProgress.isVisible = state.isLoading
                    binding.schedulerEmptyMessage.isVisible = state.showEmptyMessage

                    state.monthName?.let { binding.schedulerMonth.text = it }
                    // Each state that carries days replaces the event decorator on the calendar.
                    state.days?.let {
                        dayEventDecorator?.let { old -> binding.schedulerCalendar.removeDecorator(old) }
                        val decorator = DayEventDecorator(
                            ContextCompat.getColor(requireContext(), ru.privitro.wrs.R.color.core_color_primary),
                            it
                        )
                        dayEventDecorator = decorator
                        binding.schedulerCalendar.addDecorator(decorator)
                    }
                    // Applied after the decorator swap so the selection is drawn on top of the
                    // event marks.
                    state.selectedDate?.let { binding.schedulerCalendar.selectedDate = it }
                    state.dayEvents?.let { dayEvents ->
                        // Group events by shop, each group preceded by a shop header
                        val groupedEvents = dayEvents.groupBy { it.shopId }
                        val eventsListData = mutableListOf<DisplayItem>()
                        groupedEvents.forEach {
                            val items = it.value.toMutableList()
                            // A group is never empty, so the fallback text appears only when the
                            // first event's shopName is null.
                            val shopName = items.firstOrNull()?.shopName ?: getString(R.string.fpa_shop_not_found)
                            eventsListData.add(DisplayItem.Header(shopName))
                            items.forEach { dayEvent ->
                                eventsListData.add(DisplayItem.DayEventItem(dayEvent))
                            }
                        }

                        // A new adapter is built for every dayEvents value. Each click sends
                        // DayEventClicked with the localized editing-state string, the activity
                        // and this fragment for the view model to use.
                        val adapter = DayEventsAdapter(eventsListData) { dayEvent ->
                            viewModel.handleIntent(
                                SchedulerIntent.DayEventClicked(
                                    getString(CheckListRootTreeCreator.getEditingStateStringResId()),
                                    dayEvent,
                                    requireActivity(),
                                    this@SchedulerFragment
                                )
                            )
                        }
                        binding.schedulerEvents.adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * One-off events, handled only while the view is at least STARTED; the when covers every
     * SchedulerScreenEvent case.
     */
    private fun initEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is SchedulerScreenEvent.NavigateToCreateManualTask -> {
                            // Each navigation replaces the nest container of the parent manager
                            // and is put on the back stack, so Back returns to this scheduler.
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.nest,
                                    CreateManualTaskFragment.getInstance(event.savedTargetDate, null)
                                )
                                .addToBackStack(null)
                                .commit()
                        }

                        is SchedulerScreenEvent.NavigateToCreateManualTaskWithTemplate -> {
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.nest,
                                    CreateManualTaskFragment.getInstance(event.savedTargetDate,
                                        event.taskTemplate
                                    )
                                )
                                .addToBackStack(null)
                                .commit()
                        }

                        is SchedulerScreenEvent.NavigateToCreateChecklist -> {
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.nest,
                                    ShopListFragment.getInstance(
                                        event.saveDay,
                                        event.saveMonth,
                                        event.saveYear,
                                        true
                                    )
                                )
                                .addToBackStack(null)
                                .commit()
                        }

                        is SchedulerScreenEvent.NavigateToChecklist -> {
                            // Only the checklist entry gets the back-stack name "CHECKLIST", so
                            // that entry can be popped by that name.
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.nest, ChecklistFragment.getInstance(event.checklistId))
                                .addToBackStack("CHECKLIST")
                                .commit()
                        }

                        is SchedulerScreenEvent.NavigateToRoutedTask -> {
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.nest, TasksFragment.getInstance(event.taskId))
                                .addToBackStack(null)
                                .commit()
                        }

                        is SchedulerScreenEvent.NavigateToTask -> {
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.nest, TasksListFragment.getInstance(event.taskId))
                                .addToBackStack(null)
                                .commit()
                        }

                        is SchedulerScreenEvent.ShowLocationWarningDialog -> {
                            showLocationWarningDialog(event.mode, event.checklist)
                        }

                        is SchedulerScreenEvent.ShowErrorMessage -> {
                            showSnack(event.errorMessage.getMessage(requireContext()))
                        }

                        is SchedulerScreenEvent.ShowChoseTaskTypeDialog -> {
                            showChooseTaskTypeDialog(event.taskTypes)
                        }

                        is SchedulerScreenEvent.ShowTemplateTaskDialog -> {
                            showTaskTemplateDialog(event.templates)
                        }

                        is SchedulerScreenEvent.RequestLocationPermission -> {
                            // Location permission results come back through
                            // locationPermissionsLauncher below.
                            locationPermissionsLauncher.launch((event.permissions))
                        }

                        is SchedulerScreenEvent.UpdateCalendarMode -> {
                            updateCalendarMode(event.mode)
                        }

                        SchedulerScreenEvent.CollapseCalendar -> {
                            collapseCalendar()
                        }

                        SchedulerScreenEvent.ExpandCalendar -> {
                            expandCalendar()
                        }

                        SchedulerScreenEvent.CloseLocationConfDialog -> {
                            closeConfLocDialog()
                        }

                        SchedulerScreenEvent.GoHome -> goBack()
                    }
                }
            }
        }
    }


    /**
     * Without a selected day no dialog opens. The checklist callback reads selectedDate when the
     * option is tapped, not when the dialog was opened.
     */
    private fun showChooseTaskTypeDialog(taskTypes: List<TaskType>) {
        if (binding.schedulerCalendar.selectedDate == null) {
            return
        }

        SchedulerFabDialog(
            requireContext(),
            taskTypes,
            onCreateChecklist = { viewModel.onCreateChecklistSelected(binding.schedulerCalendar.selectedDate) },
            onCreateTemplateTask = { viewModel.onCreateTemplateTaskSelected() },
            onCreateTask = { viewModel.onCreateTaskSelected() }
        ).show()
    }

    private fun showTaskTemplateDialog(templates: List<TaskTemplate>) {
        // The items are built from templates in the same order, so which indexes straight into
        // templates. Index 0 is preselected, and returning true accepts the choice.
        MaterialDialog.Builder(requireContext())
            .items(templates.map { it.name })
            .itemsCallbackSingleChoice(0) { _, _, which, text ->
                viewModel.onTemplateSelected(templates[which])
                true
            }
            .title(R.string.fpa_message_select_template)
            .positiveText(R.string.fpa_ok)
            .negativeText(R.string.fpa_cancel_button_label)
            .build()
            .show()
    }

    private fun showLocationWarningDialog(mode: LocationDto.Mode, checklist: Checklist) {
        // Returns early only when the activity is finishing and a location dialog with this tag is
        // already present. In every other case, old dialogs are dismissed and a fresh one is
        // shown.
        if (requireActivity().isFinishing && childFragmentManager.findFragmentByTag(ConfirmLocationWithActionFragment.TAG_FRAGMENT) != null) return
        dismissDialogs()

        // The listener is keyed to this fragment's lifecycle on childFragmentManager, which is
        // where the dialog below is shown. A missing result flag counts as a refusal.
        childFragmentManager.setFragmentResultListener(
            "CONFIRM_LOCATION_DIALOG_REQUEST_KEY",
            this
        ) { _, bundle ->
            val isLocationConfirmed = bundle.getBoolean("RESPONSE_RESULT_KEY", false)
            if (isLocationConfirmed) {
                val result = ConfirmLocationWithActionFragment.getLocation(bundle)
                val editingState = getString(CheckListRootTreeCreator.getEditingStateStringResId())
                val location = Location("") // Create location
                location.latitude = result.latitude
                location.longitude = result.longitude

                // For inspectors the fixed fallback point is replaced by the shop coordinates
                if (result == ConfirmLocationWithActionFragment.Result(55.753056, 37.621077)) {
                    if (UserRole.isInspector(appSettings)) {
                        location.latitude = checklist.shopLatitude?.toDouble() ?: result.latitude
                        location.longitude = checklist.shopLongitude?.toDouble() ?: result.longitude
                    }
                }

                // The dialog is closed before the checklist starts, so it is not left on screen
                // over the next step.
                closeConfLocDialog()

                viewModel.startCheckList(editingState, location)
            } else {
                // A refusal or cancellation tells the view model to abandon the start, and the
                // progress indicator is hidden.
                viewModel.breakStartChecklistProcess()
                hideProgress()
            }
        }

        val model = ChecklistModel(checklist)
        // A shop without coordinates is passed to the dialog as 0.0 for latitude and longitude.
        val latitude = model.shopLatitude?.toDouble() ?: 0.0
        val longitude = model.shopLongitude?.toDouble() ?: 0.0
        val shopName = model.shopName

        locationDialog = ConfirmLocationWithActionFragment.newInstance(
            latitude, longitude,
            shopName, mode, R.string.fpa_checklist_start_inspection,
            R.string.fpa_checklist_start_warning_out_shop, R.string.fpa_checklist_start_error_out_shop
        )
        // Shown under TAG_FRAGMENT, which is the tag that closeConfLocDialog and the guard above
        // look up.
        locationDialog?.show(childFragmentManager, ConfirmLocationWithActionFragment.TAG_FRAGMENT)
    }

    /**
     * The launcher is a property initializer so it is registered while the fragment is being
     * constructed, as registerForActivityResult requires. An empty result map, as with a cancelled
     * request, and a fully granted one both show the retry message. Any denial opens the location
     * settings dialog.
     */
    private val locationPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            if (map.isEmpty()) {
                showSnack(R.string.fpa_permission_granted_retry)
                return@registerForActivityResult
            }

            if (map.values.all { it }) {
                showSnack(R.string.fpa_permission_granted_retry)
            } else {
                settingsDialog.show()
            }
        }

    /**
     * A null mode is ignored. Otherwise the container is resized to the height captured for that
     * mode, and layout is requested only when the height actually changes.
     */
    fun updateCalendarMode(mode: CalendarMode?) {
        if (mode == null) {
            return
        }
        val newHeight = if (mode == CalendarMode.MONTHS) monthHeight else weekHeight
        if (binding.schedulerCalendarContainer.height != newHeight) {
            binding.schedulerCalendarContainer.layoutParams.height = newHeight
            binding.schedulerCalendarContainer.requestLayout()
        }
    }

    /**
     * The calendar view itself is pinned to the month height while its container shrinks, and it
     * switches to WEEKS only after the animation ends.
     */
    private fun collapseCalendar() {
        viewModel.setAnimationStarted(true)
        if (monthHeight == 0) {
            // The month height is captured once, from the first collapse, while the container
            // still shows the full month.
            monthHeight = binding.schedulerCalendarContainer.measuredHeight
        }

        val currentCalendarParams = binding.schedulerCalendar.layoutParams
        currentCalendarParams.height = monthHeight
        if (weekHeight == 0) {
            // Integer arithmetic: a monthHeight of 700 gives 700 / 7 * 2 = 200, and 705 also gives
            // 200 because the division truncates first.
            weekHeight = monthHeight / 7 * 2
        }

        binding.schedulerCalendarContainer.measure(
            View.MeasureSpec.makeMeasureSpec(
                monthHeight,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(monthHeight, View.MeasureSpec.UNSPECIFIED)
        )
        val collapseAnimation =
            slideAnimator(monthHeight, weekHeight)

        // slideAnimator already writes each Int frame into the container's layoutParams; this
        // listener does the same and also calls requestLayout.
        collapseAnimation.addUpdateListener { valueAnimator ->
            if (valueAnimator.animatedValue is Int) {
                binding.schedulerCalendarContainer.layoutParams.height =
                    valueAnimator.animatedValue as Int
                binding.schedulerCalendarContainer.requestLayout()
            }
        }
        collapseAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Week mode is committed only once the container has reached weekHeight. Position
                // caching and Monday as the first day are set in the same commit.
                binding.schedulerCalendar.layoutParams.height = weekHeight
                binding.schedulerCalendar.state().edit()
                    .isCacheCalendarPositionEnabled(true)
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .setFirstDayOfWeek(Calendar.MONDAY)
                    .commit()
                viewModel.onCalendarModeChanged(CalendarMode.WEEKS)
                viewModel.setAnimationStarted(false)
                (binding.schedulerEvents.layoutManager as? StoppableLayoutManager)?.enableScrolling = true
            }
        })

        val animationSet = AnimatorSet()
        animationSet.play(collapseAnimation)
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        calendarAnimation = animationSet
        animationSet.start()
    }

    /**
     * Relies on monthHeight and weekHeight captured by an earlier collapse. Unlike collapse, it
     * switches the calendar to MONTHS before animating, so the full month grid is already laid out
     * while the container grows from weekHeight to monthHeight.
     */
    private fun expandCalendar() {
        (binding.schedulerEvents.layoutManager as? StoppableLayoutManager)?.enableScrolling = false

        viewModel.setAnimationStarted(true)
        binding.schedulerCalendar.layoutParams.height = monthHeight
        binding.schedulerCalendar.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS)
            .commit()
        viewModel.onCalendarModeChanged(CalendarMode.MONTHS)

        binding.schedulerCalendarContainer.measure(
            View.MeasureSpec.makeMeasureSpec(weekHeight, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(weekHeight, View.MeasureSpec.UNSPECIFIED)
        )
        val expandAnimation =
            slideAnimator(weekHeight, monthHeight)

        expandAnimation.addUpdateListener { valueAnimator ->
            if (valueAnimator.animatedValue is Int) {
                binding.schedulerCalendarContainer.layoutParams.height =
                    valueAnimator.animatedValue as Int
                binding.schedulerCalendarContainer.requestLayout()
            }
        }
        expandAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clears the view model's animation flag once the container reaches month height.
                viewModel.setAnimationStarted(false)
            }
        })

        val animationSet = AnimatorSet()
        animationSet.play(expandAnimation)
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        calendarAnimation = animationSet
        animationSet.start()
    }

    /**
     * ValueAnimator.ofInt always yields Int frames, so the cast is safe here. No duration is set,
     * so the animator's default applies. The interpolator set on the enclosing AnimatorSet is
     * passed down to this animator.
     */
    private fun slideAnimator(start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = binding.schedulerCalendarContainer.layoutParams
            layoutParams.height = value
            binding.schedulerCalendarContainer.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * Each dismiss runs separately, so a failure on one dialog does not skip the other. Exceptions
     * are recorded through recordException and swallowed instead of crashing view setup.
     */
    private fun dismissDialogs() {
        kotlin.runCatching {
            settingsDialog.dismiss()
        }.onFailure { it.recordException() }

        kotlin.runCatching {
            locationDialog?.dismiss()
        }.onFailure { it.recordException() }
    }

    /**
     * Closes location dialog that was opened by start checklist
     */
    private fun closeConfLocDialog() {
        // childFragmentManager throws when the fragment is not attached, so the lookup is skipped
        // unless isAdded is true. The dialog is found by tag, so this works even when the location
        // dialog was not the one stored in locationDialog.
        if (isAdded) {
            val dialog =
                childFragmentManager.findFragmentByTag(ConfirmLocationWithActionFragment.TAG_FRAGMENT) as? DialogFragment
            dialog?.dismiss()
        }
    }

    companion object {
        /**
         * Takes no arguments; all screen state comes from the injected view model.
         */
        fun getInstance(): SchedulerFragment {
            return SchedulerFragment()
        }
    }
}
