package ru.privitro.wrs.manualTasks.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.UsersRoleTabs
import ru.privitro.wrs.core.util.NetworkUtil
import ru.privitro.wrs.lib.databinding.FragmentTasksViewpagerBinding
import ru.privitro.wrs.manualTasks.tasks.paging.TasksListsViewModel
import ru.privitro.wrs.ui.ASyncFragment

/**
 * Tasks hub: one tab per role of the user on a task (executor, author, other), each with its own
 * list. The executor and author tabs carry a badge with the count of open and in-progress tasks.
 */
class TasksListFragment : ASyncFragment() {

    private var _binding: FragmentTasksViewpagerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: TasksListsViewModel by viewModel()

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * -1 when the hub was opened without a task.
     */
    private val taskId: Long
        get() = arguments?.getLong(TASK_ID_KEY, -1L) ?: -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTasksViewpagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tabViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TABS.size

            override fun createFragment(position: Int): Fragment =
                when (TABS[position]) {
                    UsersRoleTabs.EXECUTOR -> FragmentAllExecutorTasks.newInstance(taskId)
                    else -> FragmentAllTasks.newInstance(TABS[position].code)
                }
        }
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.tabViewpager) { tab, position ->
            tab.setText(
                when (TABS[position]) {
                    UsersRoleTabs.EXECUTOR -> R.string.fpa_executor
                    UsersRoleTabs.AUTHOR -> R.string.fpa_author
                    UsersRoleTabs.OTHER -> R.string.fpa_observer
                }
            )
        }.also { it.attach() }

        // Tapping the executor tab again asks its list to scroll to the top.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (TABS[tab.position] == UsersRoleTabs.EXECUTOR) {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        SCROLL_REQUEST_KEY,
                        bundleOf(SCROLL_REQUEST_RESULT to true)
                    )
                }
            }
        })

        // First is the server count of the author's open tasks, second the local count of
        // not-closed tasks.
        viewModel.countsAuthorOpenInProgress.observe(viewLifecycleOwner) { (authorCount, executorCount) ->
            setBadge(TABS.indexOf(UsersRoleTabs.AUTHOR), authorCount)
            setBadge(TABS.indexOf(UsersRoleTabs.EXECUTOR), executorCount)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCountAuthor(NetworkUtil.isNetworkAvailable(requireContext()))
    }

    /**
     * A zero count removes the badge.
     */
    private fun setBadge(position: Int, count: Long) {
        val tab = binding.tabLayout.getTabAt(position) ?: return
        if (count > 0) {
            tab.orCreateBadge.number = count.toInt()
        } else {
            tab.removeBadge()
        }
    }

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TASK_ID_KEY = "TASK_ID_KEY"

        /**
         * Must match the key and result name FragmentAllExecutorTasks listens on.
         */
        private const val SCROLL_REQUEST_KEY = "SCROLL_REQUEST_KEY"
        private const val SCROLL_REQUEST_RESULT = "SCROLL_REQUEST_RESULT"

        /**
         * Tab order; the executor tab comes first.
         */
        private val TABS = listOf(UsersRoleTabs.EXECUTOR, UsersRoleTabs.AUTHOR, UsersRoleTabs.OTHER)

        @JvmField
        val TAG: String? = TasksListFragment::class.simpleName

        @JvmStatic
        fun getInstance(taskId: Long): TasksListFragment =
            TasksListFragment().apply {
                arguments = Bundle().apply {
                    putLong(TASK_ID_KEY, taskId)
                }
            }
    }
}
