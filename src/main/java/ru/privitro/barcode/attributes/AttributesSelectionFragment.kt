/*
 * Shows a product's identifying line and its attribute group, lets the user pick attribute values
 * and request a label, and re-syncs the attribute groups on pull-to-refresh. The ProductInfo
 * stored by getInstance is read back from the arguments when the Koin view model is created, which
 * happens on the first access in onViewCreated. The view model's LiveData events and loadState
 * flow drive the dialogs, navigation and loading indicator. WorkManager status of the
 * GroupsSyncWorker unique work stops the refresh spinner and, on success, reloads the attributes.
 */
package ru.privitro.barcode.attributes

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.barcode.R
import ru.privitro.barcode.common.getSimpleDialog
import ru.privitro.barcode.databinding.FragmentAttributesBinding
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.sync.GroupsSyncWorker
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.wrs.core.ui.LoadState

@StabilityInferred(parameters = 0)
class AttributesSelectionFragment : BaseFragment<FragmentAttributesBinding>() {

    override fun getTitleId(): Int = R.string.bc_title_new_label

    /**
     * Held by the fragment rather than the view, so a recreated view reuses the same adapter and
     * its selection; selectedParams is read from it at click time.
     */
    private val attributesAdapter = ProductAttributesAdapter()

    // The product info passed through getInstance() is handed to the view model as a parameter
    private val viewModel: AttributesSelectionViewModel by viewModel {
        // A missing arguments bundle or a missing key throws IllegalArgumentException when the
        // view model is first accessed, not when the fragment is created.
        val info = arguments?.let {
            // API 33 and newer use the typed getParcelable overload; older versions fall back to
            // the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PRODUCT_INFO_KEY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(PRODUCT_INFO_KEY)
            }
        } ?: throw IllegalArgumentException("Use newInstance() fun!")
        parametersOf(info)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAttributesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar.materialToolbar
        setupToolbar(toolbar, true)

        // This first access creates the view model, so a fragment built without getInstance fails
        // here.
        val info = viewModel.productInfo
        // Both branches write the same name line and differ only in the first line: the local code
        // or the barcode label.
        when (info) {
            is ProductInfo.WithLocalCode -> {
                binding.tvLocalcode.text =
                    getString(R.string.bc_attributes_localcode, info.localCode)
                binding.tvName.text = getString(R.string.bc_attributes_name, info.name)
            }
            is ProductInfo.WithBarcode -> {
                binding.tvLocalcode.text =
                    getString(R.string.bc_attributes_barcode_label, info.barcode)
                binding.tvName.text = getString(R.string.bc_attributes_name, info.name)
            }
        }

        binding.attributesRecycler.adapter = attributesAdapter
        initSwipe()

        binding.btnGetLabel.setOnClickListener {
            val params = attributesAdapter.selectedParams
            // The result comes back through labelRequest on success or labelRequestError on
            // failure, both observed in observe().
            viewModel.onGetLabelClick(params)
        }

        initLoadingState()
        // Also runs at startup. If a recorded run of the unique work has already succeeded, the
        // observer fires at once, stops the spinner and reloads the attributes.
        observeSyncStatus()
        observe()
    }

    private fun initLoadingState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below RESUMED and starts again on
            // resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadState.collect { loadState ->
                    when (loadState) {
                        is LoadState.Loading -> {
                            binding.loadingIndicator.isVisible = true
                        }

                        is LoadState.Success -> {
                            binding.loadingIndicator.isVisible = false
                        }

                        is LoadState.Error -> {
                            binding.loadingIndicator.isVisible = false
                            // Only Error shows a message; ErrorThrowable just hides the indicator.
                            showSnack(loadState.getErrorText(requireContext()))
                        }

                        is LoadState.ErrorThrowable -> {
                            binding.loadingIndicator.isVisible = false
                        }
                    }
                }
            }
        }
    }

    private fun initSwipe() {
        binding.refreshLayout.setOnRefreshListener {
            // The application context keeps the sync request from holding the fragment's context.
            GroupsSyncWorker.startSync(requireContext().applicationContext)
            // Each swipe adds a fresh observer; earlier ones remove themselves once the work
            // reaches a terminal state.
            observeSyncStatus()
        }
    }

    private fun observe() {
        with(viewModel) {

            barcodeRequestDialog.observe(viewLifecycleOwner) {
                // The emitted value is ignored; any emission shows the dialog.
                showNotExistLocalcodeDialog()
            }

            barcodeRequestSuccess.observe(viewLifecycleOwner) {
                showBarcodeRequestSuccessDialog()
            }

            attributesData.observe(viewLifecycleOwner) {
                // A null value is skipped, so the adapter keeps its previous list.
                if (it != null) {
                    initAttributesRecycler(it)
                }
            }

            applicationAssignmentRequest.observe(viewLifecycleOwner) {
                // routerSafe is nullable; when it is null the navigation is silently skipped.
                routerSafe?.goMain(getString(R.string.bc_sap_store_title))
            }

            labelRequest.observe(viewLifecycleOwner) {
                routerSafe?.goToPreview(it)
            }

            labelRequestError.observe(viewLifecycleOwner) {
                showLabelRequestErrorDialog(it)
            }

            needSyncEvent.observe(viewLifecycleOwner) {
                showSnack(R.string.bc_product_info_sync_error)
            }

        }
    }

    private fun observeSyncStatus() {
        val info = WorkManager.getInstance(requireContext().applicationContext)
        val liveData = info.getWorkInfosForUniqueWorkLiveData(GroupsSyncWorker.TAG)
        val observer = object : Observer<List<WorkInfo>> {
            override fun onChanged(value: List<WorkInfo>) {
                // Only the first entry of the unique work is read; an empty list keeps waiting.
                when (value.firstOrNull()?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        binding.refreshLayout.isRefreshing = false
                        // Detaching here keeps a finished observer from reacting to later runs of
                        // the same unique work.
                        liveData.removeObserver(this)
                        // Attributes are reloaded only after a successful sync; failure and
                        // cancellation just show an error snack.
                        viewModel.getAttributesData()
                    }
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                        binding.refreshLayout.isRefreshing = false
                        liveData.removeObserver(this)
                        showSnack(R.string.bc_sync_error_text)
                    }
                    else -> {}
                }
            }
        }
        liveData.observe(viewLifecycleOwner, observer)
    }

    private fun initAttributesRecycler(attributes: GroupWithAttributes) {
        // The category name fills the placeholder in the format string.
        binding.tvCategory.text =
            String.format(getString(R.string.bc_attributes_category), attributes.name)
        attributesAdapter.updateData(attributes.attributes)
    }

    private fun showLabelRequestErrorDialog(message: String?) {
        // A null or empty message falls back to the generic server-error text. The dialog cannot
        // be dismissed from outside and closes only through its button.
        MaterialDialog.Builder(requireContext())
            .title(R.string.bc_error)
            .content(if (message.isNullOrEmpty()) getText(R.string.bc_unknown_server_error) else message)
            .positiveText(R.string.bc_dialog_negative_invalid_barcode)
            .onPositive { dialog, _ -> dialog.cancel() }
            .cancelable(false)
            .show()
    }

    private fun showBarcodeRequestSuccessDialog() {
        // Title only, no body text and no negative button; confirming navigates to the scanner.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_text_request_applied,
            null,
            R.string.bc_dialog_positive_request_applied,
            null,
            { _, _ -> routerSafe?.goToScanner() },
            null
        ).show()
    }

    private fun showNotExistLocalcodeDialog() {
        // Confirming asks the view model to order a data matrix; the negative button just closes
        // the dialog.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_title_invalid_localcode,
            R.string.bc_dialog_text_invalid_localcode,
            R.string.bc_dialog_positive_invalid_barcode,
            R.string.bc_dialog_negative_invalid_barcode,
            { _, _ -> viewModel.orderDataMatrix() },
            { dialog, _ -> dialog.cancel() }
        ).show()
    }

    companion object {

        private const val PRODUCT_INFO_KEY = "PRODUCT_INFO_KEY"

        /**
         * The only place the argument key is written; the view model delegate reads it back.
         */
        fun getInstance(productInfo: ProductInfo) = AttributesSelectionFragment().apply {
            arguments = bundleOf(
                PRODUCT_INFO_KEY to productInfo
            )
        }

    }
}
