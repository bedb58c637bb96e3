/*
 * Shows a grid of checklist groups and, on the top-level screen only, a banner block made of an
 * auto-advancing main slider, pinned text banners and fast links, all fed by a Koin-provided view
 * model. While the view is at least STARTED, the fragment collects three view-model flows. Group
 * lists with their counters go to the grid adapter, banner results are split by BannerType into
 * the three banner views, and switch ticks move the slider. A real page change restarts the switch
 * timer with that banner's own interval, and onPause stops the timer and marks the next banner
 * content as a first cycle. Taps open nested group screens, post EventBus events, show dialogs, or
 * open a task screen or web view.
 */
package ru.privitro.wrs.ui.list

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.jalbeno.callback.OnBannerPageChangeCallback
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.legacy.eventbus.SyncStatusChanged
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.event.AskSyncronization
import ru.privitro.wrs.event.GoToGroup
import ru.privitro.wrs.lib.databinding.FragmentGroupChecklistBinding
import ru.privitro.wrs.manualTasks.tasks.FragmentManualTask
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.NavigationInterface
import ru.privitro.wrs.ui.list.domain.models.BannerContent
import ru.privitro.wrs.ui.list.domain.models.BannerType
import ru.privitro.wrs.ui.list.domain.models.BannersContent
import ru.privitro.wrs.ui.list.presentation.viewmodel.GroupedCheckListViewModel
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.util.getTaskIdFromDeepLink

open class GroupedCheckListFragment : ASyncFragment(), KoinComponent {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentGroupChecklistBinding? = null
    private val binding get() = _binding!!

    /**
     * Built lazily from the bundle written by instance; a null items list marks the top-level
     * screen.
     */
    private val args by lazy { CheckListFragmentArgs(arguments) }
    /**
     * Created on first access with the host activity and the items list, so it must not be touched
     * before the fragment is attached.
     */
    private val viewModel: GroupedCheckListViewModel by viewModel {
        parametersOf(
            requireActivity(),
            args.items
        )
    }
    /**
     * The first callback handles group tiles and the second handles menu tiles.
     */
    private var groupsAdapter: CheckListAdapter = CheckListAdapter(
        { onGroupClick(it) },
        { onMenuClick(it) }
    )
    private var bannersAdapter: BannersAdapter? = null
    /**
     * Index of the slider page that last restarted the timer; observeBannerSwitcher advances from
     * this value.
     */
    private var currentMainBannerPosition: Int = 0
    private var textBannersAdapter = TextBannersAdapter {
        onClickLink(it)
    }
    private var fastLinksAdapter = FastLinksAdapter {
        onClickLink(it)
    }
    /**
     * MAIN banners flattened in slider order, so slider page indexes and this list's indexes
     * match.
     */
    private var _bannerMainContent: List<BannerContent> = emptyList()
    /**
     * Stays true until a Success with main banners starts the first timer, and onPause sets it
     * back to true.
     */
    private var isFirstCycle: Boolean = true

    companion object {
        /**
         * Arguments go into the bundle so they survive recreation and are read back through args.
         */
        fun instance(args: CheckListFragmentArgs): GroupedCheckListFragment {
            val fragment = GroupedCheckListFragment()
            fragment.arguments = args.toBundle()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGroupChecklistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid column count comes from a resource, so it can differ by device configuration.
        val checkListItemCount = requireContext().resources.getInteger(R.integer.grouped_menu_span_count)

        with(binding) {
            // Only the top-level screen loads banners and wires their views; nested group screens
            // show the grid alone.
            if (args.items == null) {
                viewModel.loadBanners()
                bannersSlider.viewPager.currentItem = 0
                bannersSlider.registerBannerPageCallback(object : OnBannerPageChangeCallback {
                    override fun onPageSelected(position: Int) {}
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // Restarts the timer only when the page really changes; while isFirstCycle
                        // is set, a scroll reported at position 3 is skipped. The interval is
                        // switchTime seconds in milliseconds: 8 gives 8000, and null falls back to
                        // 5000.
                        if (currentMainBannerPosition != position && (!isFirstCycle || position != 3)) {
                            viewModel.resetBannerSwitcher()
                            viewModel.startSwitchTimer(
                                ((_bannerMainContent[position].switchTime ?: 5) * 1000).toLong()
                            )
                            currentMainBannerPosition = position
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                // Both link adapters show placeholders until the first Success replaces them.
                textBannersAdapter.setLoading()
                textBannerRecycler.addItemDecoration(MarginItemDecoration(15))
                textBannerRecycler.adapter = textBannersAdapter
                textBannerRecycler.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // Re-enables pull-to-refresh that a banner touch turned off
                        if (e.action == MotionEvent.ACTION_DOWN) swipeRefreshLayout.isEnabled = true
                        return false
                    }
                })
                fastLinksAdapter.setLoading()
                fastLinksRecycler.addItemDecoration(MarginItemDecoration(25))
                fastLinksRecycler.adapter = fastLinksAdapter
                fastLinksRecycler.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // Re-enables pull-to-refresh that a banner touch turned off
                        if (e.action == MotionEvent.ACTION_DOWN) swipeRefreshLayout.isEnabled = true
                        return false
                    }
                })
            }

            recyclerView.layoutManager = GridLayoutManager(requireContext(), checkListItemCount)
            recyclerView.adapter = groupsAdapter
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Re-enables pull-to-refresh that a banner touch turned off
                    if (e.action == MotionEvent.ACTION_DOWN) swipeRefreshLayout.isEnabled = true
                    return false
                }
            })
            // The spinner is hidden at once; the refresh reloads banners, updates the sync
            // indicator and posts a full sync request on the EventBus.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = false
                viewModel.loadBanners()
                syncIndicatorUpdate()
                EventBus.getDefault()
                    .post(AskSyncronization(AppSettings.SyncMode.full))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission pairs lists with counters; counters are submitted before the list
                // they belong to.
                viewModel.groupsWithCounters.collect { (lists, counters) ->
                    observeCounters(counters)
                    observeGroups(lists)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bannersContent.collect {
                    observeBannersContent(it)
                }
            }
        }

        // Counters are collected with the current sync-worker state, and onResume and sync status
        // events repeat this call.
        initUpdateCountersEvent()
        viewModel.collectCounters(isSyncWorkersInProgress())
    }

    private fun initUpdateCountersEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each true value advances the slider by one page; false values are ignored.
                viewModel.switchBannerFlow.collect {
                    observeBannerSwitcher(it)
                }
            }
        }
    }

    private fun observeCounters(counters: Map<State, Long>) {
        groupsAdapter.submitCounters(counters)
        binding.recyclerView.scheduleLayoutAnimation()
    }

    private fun observeGroups(lists: List<CheckListItem>) {
        groupsAdapter.submitList(lists)
        binding.recyclerView.scheduleLayoutAnimation()
    }

    /**
     * A null result changes nothing. Success leaves the llBanners visibility as Loading set it,
     * while Error hides the whole block.
     */
    private fun observeBannersContent(result: Result<List<BannersContent>>?) {
        with(binding) {
            result?.let {
                when (result) {
                    is Result.Loading -> {
                        llBanners.visibility = View.VISIBLE
                        shimmerViewContainer.isVisible = true
                        bannersSlider.isVisible = false
                        textBannersAdapter.setLoading()
                        fastLinksAdapter.setLoading()
                    }
                    is Result.Success -> {
                        shimmerViewContainer.isVisible = false
                        bannersSlider.isVisible = true
                        val mainBannerElements = result.data
                        _bannerMainContent =
                            getContentFromBanners(cvMainBanner, mainBannerElements, BannerType.MAIN)
                        // The slider adapter is created and attached once; later Success results
                        // only resubmit the list to it.
                        if (bannersSlider.adapter == null) {
                            bannersAdapter =
                                BannersAdapter(
                                    { onTouchListener() },
                                    { link -> onClickLink(link) })
                            bannersAdapter!!.submitList(_bannerMainContent)
                            bannersSlider.setAdapter(bannersAdapter!!)
                        } else {
                            bannersAdapter?.submitList(_bannerMainContent)
                        }
                        // Starts the first timer from item 0, because no page change has fired yet
                        // to start it.
                        if (isFirstCycle && _bannerMainContent.isNotEmpty()) {
                            isFirstCycle = false
                            viewModel.startSwitchTimer(
                                ((_bannerMainContent[0].switchTime ?: 5) * 1000).toLong()
                            )
                        }
                        // The same result list is filtered once per type, so one response feeds
                        // all three banner views.
                        val textBannerElements = result.data
                        textBannersAdapter.setLoadingFinish(
                            getContentFromBanners(
                                textBannerRecycler,
                                textBannerElements,
                                BannerType.PINNED_TEXT
                            )
                        )
                        val fastLinkElements = result.data
                        fastLinksAdapter.setLoadingFinish(
                            getContentFromBanners(
                                fastLinksRecycler,
                                fastLinkElements,
                                BannerType.FAST_LINK
                            )
                        )
                    }
                    is Result.Error -> {
                        llBanners.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * With an empty main list the bound is -1, so any position gives 0.
     */
    private fun observeBannerSwitcher(it: Boolean) {
        if (it) {
            // The slider advances by one and wraps after the last item.
            // With 3 banners the items set are 0, 1, 2, then 0.
            val pos = if (currentMainBannerPosition >= _bannerMainContent.size - 1) {
                0
            } else {
                currentMainBannerPosition + 1
            }
            binding.bannersSlider.viewPager.currentItem = pos
        }
    }

    /**
     * Flattens the content of every entry of the given type in order. Two MAIN entries holding 2
     * and 1 items give 3 BannerContent items. The view's visibility is set as a side effect.
     */
    private fun getContentFromBanners(
        view: View,
        bannersList: List<BannersContent>,
        type: BannerType
    ): List<BannerContent> {
        val list = mutableListOf<BannerContent>()
        val typeBanners = bannersList.filter { it.name == type }
        // A type with no entries hides its view and returns an empty list. Otherwise the view is
        // shown again.
        if (typeBanners.isEmpty()) view.visibility = View.GONE
        else {
            view.visibility = View.VISIBLE
            typeBanners.forEach { content ->
                content.content.forEach { bannerContent -> list.add(bannerContent) }
            }
        }
        return list
    }

    /**
     * After the base handling, counters are recomputed because the sync-worker state may have
     * changed.
     */
    override fun onEventMainThread(e: SyncStatusChanged?) {
        super.onEventMainThread(e)
        viewModel.collectCounters(isSyncWorkersInProgress())
    }

    /**
     * Stops automatic switching while the fragment is paused, and the next Success with main
     * banners starts the timer again from item 0.
     */
    override fun onPause() {
        super.onPause()
        isFirstCycle = true
        viewModel.resetBannerSwitcher()
    }

    override fun onResume() {
        super.onResume()
        // The title comes from the view model, and counters are refreshed each time the screen
        // returns.
        setAppBarTitle(viewModel.getTitle())
        viewModel.collectCounters(isSyncWorkersInProgress())
    }

    /**
     * Pushes a new instance of this same fragment for the group's items through the host's
     * NavigationInterface, and nothing happens if the host lacks it.
     */
    private fun onGroupClick(group: CheckListGroup) {
        (activity as? NavigationInterface)?.goToFragment(
            instance(
                CheckListFragmentArgs(
                    group.items
                )
            )
        )
    }

    /**
     * Attachments take priority over type: any banner with attachments opens the details sheet,
     * even a pinned text one.
     */
    private fun onClickLink(content: BannerContent) {
        if (content.attachmentQty > 0) {
            openBannerDetailsDialog(content)
        } else if (content.name == BannerType.PINNED_TEXT) {
            onClickTextBanner(content)
        } else {
            followToTaskOrLinkDialog(content)
        }
    }

    /**
     * With a link, the positive button is labelled follow task when the deep link yields a task
     * id, and follow link otherwise. Without a link, only an OK button is shown.
     */
    private fun onClickTextBanner(content: BannerContent) {
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(content.text)
        if (content.link != null) {
            val taskId = getTaskIdFromDeepLink(content.link)
            builder.setPositiveButton(
                if (taskId != null) R.string.fpa_follow_task
                else R.string.fpa_follow_link
            ) { dialog, _ ->
                openLinkOrTasksFromBanner(taskId, content.link)
                dialog.dismiss()
            }
            builder.setNegativeButton(getString(R.string.fpa_ok)) { dialog, _ -> dialog.dismiss() }
        } else {
            builder.setPositiveButton(getString(R.string.fpa_ok)) { dialog, _ -> dialog.dismiss() }
        }
        builder.show()
    }

    private fun openBannerDetailsDialog(content: BannerContent) {
        BannerDetailsBottomSheetDialog.newInstance(content)
            .show(childFragmentManager, BannerDetailsBottomSheetDialog.TAG)
    }

    /**
     * A banner without a link shows no dialog, so the tap does nothing.
     */
    private fun followToTaskOrLinkDialog(content: BannerContent) {
        content.link?.let { link ->
            val taskId = getTaskIdFromDeepLink(link)
            val dialog = AlertDialog.Builder(context)
                .setTitle(if (taskId != null) R.string.fpa_follow_task else R.string.fpa_follow_link)
                .setPositiveButton(R.string.fpa_yes) { _, _ ->
                    openLinkOrTasksFromBanner(
                        taskId,
                        link
                    )
                }
                .setNegativeButton(R.string.fpa_no, null).create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    /**
     * Needs the host to be ChecklistsListActivity. A task id opens the manual task screen, and
     * otherwise the raw link opens in a web view, both under the tag GROUP.
     */
    private fun openLinkOrTasksFromBanner(taskId: Long?, link: String) {
        if (taskId != null) {
            (requireActivity() as ChecklistsListActivity).doFragmentTransaction(
                FragmentManualTask.newInstance(taskId),
                "GROUP"
            )
        } else {
            (requireActivity() as ChecklistsListActivity).doFragmentTransaction(
                WebViewFragment.getInstance(link),
                "GROUP"
            )
        }
    }

    /**
     * Called when a slider banner is touched, so a horizontal swipe is not taken as
     * pull-to-refresh; the next ACTION_DOWN on a list turns it back on.
     */
    private fun onTouchListener() {
        binding.swipeRefreshLayout.isEnabled = false
    }

    /**
     * Navigation to the category is left to whatever subscribes to GoToGroup.
     */
    private fun onMenuClick(menu: CheckListMenu) {
        EventBus.getDefault().post(GoToGroup(menu.category))
    }

    /**
     * Dropping the binding lets the destroyed view be collected, and any later use of binding
     * throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
