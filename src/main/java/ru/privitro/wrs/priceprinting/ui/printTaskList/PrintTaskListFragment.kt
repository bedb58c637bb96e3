/*
 * Lists the print tasks for one sap value and starts new ones. A button opens the scanner for
 * either price tags or price lists. The scan result picks the item or list creation screen, and
 * that screen's result opens the created task. Before each navigation the fragment registers a
 * result listener under its own request key, so the answer reaches the next handler in the chain.
 * The view model supplies the tasks as LiveData and deletes them, and the adapter reports row taps
 * and delete taps back here.
 */
package ru.privitro.wrs.priceprinting.ui.printTaskList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.databinding.FragmentPpPrintTaskListBinding
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask
import ru.privitro.wrs.priceprinting.ui.base.BaseFragment
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemFragment
import ru.privitro.wrs.priceprinting.ui.priceItem.PriceItemViewModel
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListFragment
import ru.privitro.wrs.priceprinting.ui.priceList.PriceListViewModel
import ru.privitro.wrs.priceprinting.ui.scanner.ScannerFragment
import ru.privitro.wrs.priceprinting.util.argument

class PrintTaskListFragment : BaseFragment(R.layout.fragment_pp_print_task_list) {

    companion object {
        private const val REQUEST_CODE_SCANNER = "REQUEST_CODE_SCANNER"
        private const val REQUEST_CODE_PRICE_ITEM = "REQUEST_CODE_PRICE_ITEM"
        private const val REQUEST_CODE_PRICE_LIST = "REQUEST_CODE_PRICE_LIST"

        private const val KEY_SAP = "keySap"

        /**
         * The sap value goes into arguments so the argument delegate can read it back after the
         * fragment is recreated.
         */
        fun newInstance(sap: String) = PrintTaskListFragment().apply {
            arguments = bundleOf(KEY_SAP to sap)
        }
    }

    private val sap by argument<String>(KEY_SAP)

    private val binding by viewBinding(FragmentPpPrintTaskListBinding::bind)

    /**
     * Koin passes sap to the view model constructor, so the list shown belongs to this sap.
     */
    private val viewModel by viewModel<PrintTaskListViewModel> { parametersOf(sap) }

    /**
     * The adapter is created with the fragment, not with its view, so it outlives each view;
     * onDestroyView detaches it from the recycler view.
     */
    private val adapter = PrintTaskListAdapter(object : PrintTaskListAdapter.OnItemClickListener {
        override fun onItemClick(item: PrintTask) {
            router.goToTask(sap, item.id, item.type)
        }

        override fun onItemDeleteClick(item: PrintTask) {
            viewModel.deletePrintTask(item)
        }
    })

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar

    override val title: String
        get() = getString(R.string.pp_price_printing)

    /**
     * The listener must be set before navigating. Setting it again for the same key replaces the
     * previous one, so repeated taps don't stack handlers.
     */
    private fun goToScanner(type: PrintTaskType) {
        setFragmentResultListener(REQUEST_CODE_SCANNER) { _, bundle -> handleScannerResult(bundle) }
        router.goToScanner(type, REQUEST_CODE_SCANNER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is bound to viewLifecycleOwner, so the archive item goes away with the view
        // and isn't added twice when the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.pp_menu_archive, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.item_archive -> {
                        router.goToArchiveTaskList(sap)
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)

        // An empty list shows the empty-state group, and the adapter still receives it so old rows
        // are cleared.
        viewModel.printTaskLiveData.observe(viewLifecycleOwner) { printTasks ->
            binding.groupEmptyList.isVisible = printTasks.isEmpty()
            adapter.submitList(printTasks)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.btnPrintPrice.setOnClickListener {
            goToScanner(PrintTaskType.PRICE_TAGS)
        }
        binding.btnPrintPriceList.setOnClickListener {
            goToScanner(PrintTaskType.PRICE_LISTS)
        }
    }

    private fun handleScannerResult(bundle: Bundle?) {
        if (bundle == null) return
        // The bundle is wrapped in an Intent because ScannerFragment.getResult reads from one. A
        // null result ends the flow without opening anything.
        val data = Intent().putExtras(bundle)
        ScannerFragment.getResult(data)?.let { scannerResult ->
            when (scannerResult.taskType) {
                PrintTaskType.PRICE_TAGS -> {
                    // The success flag is read as an int. A missing key gives 0, which doesn't
                    // equal Activity.RESULT_OK (-1), so the task then opens with false.
                    setFragmentResultListener(REQUEST_CODE_PRICE_ITEM) { _, bundle ->
                        handlePriceItemResult(bundle.getInt("keyIsSuccess"), bundle)
                    }
                    router.goToPriceItem(
                        PriceItemViewModel.Action.Create(
                            sap,
                            scannerResult.localCode,
                            null
                        ),
                        REQUEST_CODE_PRICE_ITEM
                    )
                }

                PrintTaskType.PRICE_LISTS -> {
                    setFragmentResultListener(REQUEST_CODE_PRICE_LIST) { _, bundle ->
                        handlePriceListResult(bundle.getInt("keyIsSuccess"), bundle)
                    }
                    router.goToPriceList(
                        PriceListViewModel.Action.Create(
                            sap,
                            scannerResult.localCode,
                            null
                        ),
                        REQUEST_CODE_PRICE_LIST
                    )
                }
            }
        }
    }

    private fun handlePriceItemResult(resultCode: Int, bundle: Bundle?) {
        // This navigation runs before the bundle check, so it happens even when no task is opened
        // afterwards.
        router.goBackToScannerInitiator()
        if (bundle == null) return
        val data = Intent().putExtras(bundle)
        val taskId = PriceItemFragment.getTaskId(data)
        // The last argument is true only when the creation screen reported RESULT_OK.
        router.goToTask(sap, taskId, PrintTaskType.PRICE_TAGS, resultCode == Activity.RESULT_OK)
    }

    private fun handlePriceListResult(resultCode: Int, bundle: Bundle?) {
        router.goBackToScannerInitiator()
        if (bundle == null) return
        val data = Intent().putExtras(bundle)
        // Unlike the price item path, the list id may be absent, and then nothing opens. The id is
        // converted to Long for goToTask.
        val taskId = PriceListFragment.getTaskId(data)?.toLong() ?: return
        router.goToTask(sap, taskId, PrintTaskType.PRICE_LISTS, resultCode == Activity.RESULT_OK)
    }

    override fun onDestroyView() {
        // Detaching first lets the destroyed view drop the adapter that this fragment keeps.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
