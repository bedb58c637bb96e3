/*
 * Shows the goods being recounted for one shop and response, and lets the user open a good for
 * data entry, delete it, or add one through the barcode scanner. Adapter clicks are forwarded to
 * the view model. Its LiveData and events then drive the list, the loading overlay, error toasts
 * and navigation. The SAP value arrives asynchronously and is held in currentSap, so both
 * navigation actions pass whatever value has arrived by then. The list is reloaded on every
 * resume.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.navigateSafe
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgFragmentRecountGoodListBinding
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.adapter.RecountGoodListAdapter
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.recountgoods.utils.setActionBarSubtitle

class RecountGoodListFragment : Fragment(R.layout.rg_fragment_recount_good_list) {

    private val args: RecountGoodListFragmentArgs by navArgs()

    private val binding by viewBinding(RgFragmentRecountGoodListBinding::bind)

    private val viewModel by viewModel<RecountGoodListViewModel> {
        // The navigation arguments are read when the view model is first accessed, and shopId and
        // responseId become its construction parameters.
        parametersOf(args.shopId, args.responseId)
    }

    /**
     * Created once per fragment instance, so it outlives each view and is detached in
     * onDestroyView. The listeners reach the view model only when an item is clicked or deleted.
     */
    private val adapter = RecountGoodListAdapter(
        clickListener = {
            viewModel.openInputRecount(it)
        },
        deleteListener = {
            viewModel.removeGood(it)
        }
    )

    /**
     * Keeps its initial value until currentSap delivers a Success with non-null data. A scanner or
     * input navigation before that passes the initial value.
     */
    private var currentSap = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the provider is removed with the view. Only Up is
        // handled, by routing it to the back dispatcher. Other items return false, so other
        // providers can handle them.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        true
                    }
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
        }, viewLifecycleOwner)

        setActionBarSubtitle(RecountGoodListFragment@ this, getString(R.string.recount_goods_recount))

        // Shown only for a manual task that is not closed. For example, a manual but closed task
        // hides it.
        binding.fabAddGood.visibility = if (args.isManualTask && args.isClosedTask.not()) View.VISIBLE else View.GONE
        binding.rvGoods.adapter = adapter
        val decoration = DividerItemDecoration(binding.rvGoods.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.rg_divider)
        // The custom divider is applied only when the drawable resolves. Otherwise the decoration
        // keeps its default divider.
        if (dividerDrawable != null) decoration.setDrawable(dividerDrawable)
        binding.rvGoods.addItemDecoration(decoration)

        binding.tvExpandList.setOnClickListener {
            // Visibility is flipped first, and the arrow is then chosen from the new state: up
            // when the list is expanded, down when it is collapsed.
            binding.rvGoods.visibility = if (binding.rvGoods.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            val direction =
                if (binding.rvGoods.visibility == View.VISIBLE) R.drawable.rg_ic_baseline_keyboard_arrow_up_24
                else R.drawable.rg_ic_baseline_keyboard_arrow_down_24
            binding.tvExpandList.setCompoundDrawablesWithIntrinsicBounds(0, 0, direction, 0)
        }

        binding.fabAddGood.setOnClickListener {
            viewModel.openBarcodeScanner()
        }

        viewModel.goods.observe(viewLifecycleOwner) {
            // onDataLoadResult runs through the adapter's completion callback, so the empty
            // message and the list container switch in step with the submitted data.
            adapter.submitList(it, args.isClosedTask) { onDataLoadResult(it) }
        }

        viewModel.currentSap.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // A Success with null data leaves the previously stored SAP unchanged.
                    result.data?.let { currentSap = it }
                }
                is Result.Error -> {
                    Toast.makeText(requireContext(), R.string.recount_unknown_error, Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.removeGoodEvent.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is Result.Success -> {
                    result.data?.let {
                        // On success, the returned item is removed from the adapter directly
                        // rather than waiting for a refresh. The empty state is then recomputed
                        // from the remaining list.
                        adapter.removeItem(it) { list ->
                            onDataLoadResult(list)
                        }
                    }
                }
                is Result.Error -> {
                    Toast.makeText(requireContext(), R.string.recount_unknown_error, Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
        })

        viewModel.openBarcodeScannerScreenEvent.observe(viewLifecycleOwner, EventObserver {
            // Forwards every fragment argument plus the stored SAP, so the scanner works on the
            // same shop, response and task flags.
            findNavController().navigateSafe(
                lifecycle,
                RecountGoodListFragmentDirections.actionRecountGoodListFragmentToBarcodeScannerFragment(
                    shopId = args.shopId,
                    sap = currentSap,
                    responseId = args.responseId,
                    isManualTask = args.isManualTask,
                    isClosedTask = args.isClosedTask,
                )
            )

        })

        viewModel.openInputRecountScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                lifecycle,
                RecountGoodListFragmentDirections.actionRecountGoodListFragmentToInputDataRecountGoods(
                    localCode = it.localCode,
                    shopId = args.shopId,
                    sap = currentSap,
                    responseId = args.responseId,
                    isManualTask = args.isManualTask,
                    isClosedTask = args.isClosedTask,
                )
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the scanner or input screen, so changes
        // made there appear in the list.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Detaches the adapter so that the fragment-lived adapter holds no reference to the
        // destroyed RecyclerView. The binding is taken directly from the current view.
        view?.let { RgFragmentRecountGoodListBinding.bind(it).rvGoods.adapter = null }
        super.onDestroyView()
    }

    private fun onDataLoadResult(list: List<GoodWithLeftover>) {
        // Exactly one of the empty message and the list content is visible. An empty list shows
        // the message.
        binding.tvEmptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.llListContent.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
