/*
 * Shows the paged search results for the query held in the shared view model. onViewCreated wires
 * the view model's LiveData to the UI: paged data and network state go into SearchListAdapter, and
 * totalCount either shows the count label or triggers an error dialog. Item clicks and retry taps
 * flow from the adapter back into the view model, which answers with events that this fragment
 * turns into navigation or a dialog.
 */
package ru.privitro.goodinfo.ui.searchList

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.databinding.FragmentSearchListBinding
import ru.privitro.goodinfo.ui.base.BaseFragment
import ru.privitro.goodinfo.ui.searchList.adapter.SearchListAdapter
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.navigateSafe
import ru.privitro.wrs.core.util.viewBinding

class SearchListFragment : BaseFragment(R.layout.fragment_search_list) {

    companion object {

        fun newInstance(): SearchListFragment {
            return SearchListFragment()
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    private val binding by viewBinding(FragmentSearchListBinding::bind)
    private val viewModel by viewModel<SearchListViewModel>()

    /**
     * The adapter lives as long as the fragment, not its view; the first lambda handles item
     * clicks and the trailing one handles retry.
     */
    private val adapter =
        SearchListAdapter(
            { goodItem ->
                viewModel.openGoodInfoScreen(goodItem)
            }) { viewModel.retry() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.searchList.observe(viewLifecycleOwner) {
            // Passing the view lifecycle ties the adapter's paging work to the current view rather
            // than to the fragment.
            it?.also { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        }

        viewModel.totalCount.observe(viewLifecycleOwner) { totalCount ->
            totalCount?.also {
                // A zero count goes through the view model (showErrorDialog, then showErrorEvent,
                // then the dialog below), and the loading indicator is left visible in that case.
                if (it == 0) {
                    viewModel.showErrorDialog(R.string.goods_info_goods_not_found_message)
                } else {
                    binding.loading.root.visibility = View.GONE
                    binding.tvNumberOfGoods.apply {
                        visibility = View.VISIBLE
                        // The count fills the format string, so a totalCount of 12 puts 12 into
                        // the label.
                        text = getString(
                            R.string.goods_info_label_number_of_goods,
                            totalCount
                        )
                    }
                }
            }
        }

        viewModel.networkState.observe(viewLifecycleOwner) {
            it?.also { status ->
                adapter.setNetworkState(status)
            }
        }
        viewModel.showErrorEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(it))
                .setPositiveButton(R.string.goods_info_word_ok) { dialog, _ ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        findNavController().navigateUp()
                        dialog.dismiss()
                    }
                }
                .setCancelable(false)
                .show()
        })
        viewModel.openGoodInfoScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                lifecycle,
                SearchListFragmentDirections.searchListToCardInfo()
            )
        })
        binding.rvGoods.adapter = adapter
        val rvGoods = binding.rvGoods
        // Detaches the fragment-lived adapter from this view's RecyclerView when the view is
        // destroyed, so the old view and the adapter are not left linked; rvGoods is captured
        // first so the callback uses this view's list rather than reading binding later.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) rvGoods.adapter = null
        })
    }
}
