/*
 * Shows one label, passed in the fragment arguments, together with the attributes of its group.
 * onCreate restores the label, and onViewCreated fills the fixed fields, installs the adapter and
 * observers, and then asks the view model for group data. Each groupData emission stops the
 * refresh spinner and refills the list. needSyncEvent stops the spinner and shows an error. A
 * pull-to-refresh starts GroupsSyncWorker and watches its unique work: success reloads the group
 * data, while failure or cancellation stops the spinner and shows a sync error.
 */
package ru.privitro.barcode.ui.details

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.common.toString
import ru.privitro.barcode.databinding.FragmentDetailsBinding
import ru.privitro.barcode.models.view.GroupWithSelectedAttributes
import ru.privitro.barcode.models.view.Label
import ru.privitro.barcode.sync.GroupsSyncWorker
import ru.privitro.barcode.ui.base.BaseFragment
import java.util.Date

class DetailsFragment : BaseFragment<FragmentDetailsBinding>() {

    override fun getTitleId(): Int = R.string.bc_attributes_title

    /**
     * Set in onCreate, so it is available before any view code reads it.
     */
    lateinit var label: Label
    private val viewModel: DetailsViewModel by viewModel()

    companion object {

        private const val LABEL_KEY = "LABEL_KEY"

        fun getInstance(label: Label): DetailsFragment {
            val fragment = DetailsFragment()
            // onCreate reads the label back from this key with getSerializable.
            fragment.arguments = bundleOf(LABEL_KEY to label)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Typed getSerializable is only available from API 33
        val argLabel = if (Build.VERSION.SDK_INT >= 33) {
            args?.getSerializable(LABEL_KEY, Label::class.java)
        } else {
            args?.getSerializable(LABEL_KEY) as? Label
        }
        // If the argument is missing or not a Label, a blank label dated now is used. Without this
        // fallback, the lateinit property would be read uninitialized later.
        label = argLabel ?: Label("", "", Date(), 0, listOf(), "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentDetailsBinding.inflate(inflater, container, false)
        // Stored in the inherited field before onViewCreated touches binding.
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar.materialToolbar, true)
        binding.tvBarcode.text = label.barcode
        binding.tvLocalcode.text = label.code
        binding.tvName.text =
            String.format(resources.getString(R.string.bc_attributes_name), label.name)
        binding.tvDate.text = label.date.toString("dd.MM.yyyy HH:mm")
        // The adapter is created once here. updateAttributesRecycler later casts back to this
        // exact type.
        binding.attributesRecycler.adapter = AttributesListAdapter()
        initSwipe()
        observeGroupData()
        observeNeedSyncEvent()
        // Runs only after both observers are attached. The group id and the label's selected
        // attribute values decide which attributes come back.
        viewModel.getGroupData(label.groupId, label.attributesWithSelectedValues)
    }

    private fun initSwipe() {
        binding.refreshLayout.setOnRefreshListener {
            // The worker is started with the application context rather than the fragment.
            GroupsSyncWorker.Starter.startSync(requireContext().applicationContext)
            observeSyncStatus()
        }
    }

    private fun observeGroupData() {
        viewModel.groupData.observe(viewLifecycleOwner, {
            // The spinner is turned off even when the emitted value is null, but only a non-null
            // value updates the list.
            binding.refreshLayout.isRefreshing = false
            it?.let(::updateAttributesRecycler)
        })
    }

    private fun observeNeedSyncEvent() {
        viewModel.needSyncEvent.observe(viewLifecycleOwner, {
            binding.refreshLayout.isRefreshing = false
            showSnack(R.string.bc_label_info_error_text)
        })
    }

    private fun observeSyncStatus() {
        // Watches the work registered under the worker's unique name, the same name used when the
        // sync was started.
        val liveData = WorkManager.getInstance()
            .getWorkInfosForUniqueWorkLiveData(GroupsSyncWorker.Starter.TAG)
        liveData
            .observe(viewLifecycleOwner,
                object : Observer<List<WorkInfo>> {
                    override fun onChanged(value: List<WorkInfo>) {
                        // Only the first WorkInfo's state is read, and ENQUEUED, RUNNING,
                        // BLOCKED and an empty list keep waiting.
                        when (value.firstOrNull()?.state) {
                            WorkInfo.State.SUCCEEDED -> {
                                // An object observer is used so that `this` refers to the observer
                                // itself and it can detach after one terminal state. The spinner
                                // stays on until groupData emits again.
                                liveData.removeObserver(this)
                                viewModel.getGroupData(
                                    label.groupId,
                                    label.attributesWithSelectedValues
                                )
                            }
                            WorkInfo.State.FAILED,
                            WorkInfo.State.CANCELLED -> {
                                liveData.removeObserver(this)
                                binding.refreshLayout.isRefreshing = false
                                showSnack(R.string.bc_sync_error_text)
                            }
                            else -> Unit
                        }
                    }
                }
            )
    }

    private fun updateAttributesRecycler(attributes: GroupWithSelectedAttributes) {
        binding.tvCategory.text =
            String.format(resources.getString(R.string.bc_attributes_category), attributes.groupName)
        // This cast relies on the adapter set in onViewCreated. Any other adapter type would throw
        // here.
        val adapter = binding.attributesRecycler.adapter as AttributesListAdapter
        adapter.updateData(attributes.attributes)
    }
}
