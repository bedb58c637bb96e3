/*
 * Lists the tasks of one acceptance-act section, lets the user edit each task's fact, comment and
 * acceptance flag, and opens a task's photos. The act uid and section id from the navigation
 * arguments build the view model. Its task list feeds the adapter and its section sets the toolbar
 * title. Adapter callbacks pass edits straight to the view model.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.tasks

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.databinding.FragmentActInputTasksBinding
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask
import ru.privitro.wrs.acceptanceacts.ui.BaseFragment
import ru.privitro.wrs.core.util.viewBinding

class ActInputTasksFragment : BaseFragment(R.layout.fragment_act_input_tasks) {

    private val binding: FragmentActInputTasksBinding by viewBinding(FragmentActInputTasksBinding::bind)
    private val args: ActInputTasksFragmentArgs by navArgs()
    /**
     * The factory runs lazily on first access, after the navigation arguments are available.
     */
    private val model: ActInputTasksViewModel by viewModels {
        ActInputTasksViewModel.Factory(args.actUid, args.sectionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = LocalTaskAdapter(::onUpdateTaskFact, ::onUpdateTaskComment, ::onUpdateTaskDpAccept, ::onAddPhoto)
        binding.materialToolbar.setNavigationOnClickListener { onNavigationBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Binding to the view lifecycle drops this observer when the view is destroyed, so a
        // return from the back stack does not add a second one.
        model.tasks.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        model.section.observe(viewLifecycleOwner) {
            // A null section keeps the previous title; section "3" named "Roof" shows "3. Roof".
            if (it != null) {
                binding.materialToolbar.title =
                        TextUtils.concat(it.sectionTaskId, ". ", it.sectionTaskName)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows changes made on the photo screen after navigating back.
        model.reloadTasks()
    }

    private fun onUpdateTaskFact(task: LocalActTask, fact: Long?) {
        model.updateTaskFact(task, fact)
    }

    private fun onUpdateTaskComment(task: LocalActTask, comment: String?) {
        model.updateTaskComment(task, comment)
    }

    private fun onUpdateTaskDpAccept(task: LocalActTask, dpAccept: Boolean) {
        model.updateTaskDpAccept(task, dpAccept)
    }

    private fun onAddPhoto(task: LocalActTask) {
        findNavController().navigate(ActInputTasksFragmentDirections.taskToPhotos(task.actUid, task.sectionId, task.taskNumberId))
    }
}
