/*
 * Screen that lists the goods matching a search query and opens goods info for a tapped row. The
 * sap and query come from the arguments that newInstance writes. The query is passed to
 * SearchGoodsViewModel when it is created. Three LiveData streams are observed: the total count
 * drives the header and the leave-on-empty exit, network state goes to the adapter, and paged data
 * is submitted to it. The adapter's retry calls viewModel.retry.
 */
package ru.privitro.wrs.writingoffgoods.ui.searchGoods

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.writingoffgoods.R
import ru.privitro.wrs.writingoffgoods.databinding.FragmentWogSearchGoodsBinding
import ru.privitro.wrs.writingoffgoods.ui.base.BaseFragment
import ru.privitro.wrs.writingoffgoods.utils.argument

class SearchGoodsFragment : BaseFragment(R.layout.fragment_wog_search_goods) {

    /**
     * sap is not used to search; it is only forwarded to goods-info navigation together with the
     * tapped item's localCode.
     */
    private val sap: String by argument(KEY_SAP)
    private val query: String by argument(KEY_QUERY)

    override val toolbar: Toolbar
        get() = binding.appBar.materialToolbar
    override val title: String
        get() = getString(R.string.wog_writing_off_goods)

    private val binding by viewBinding(FragmentWogSearchGoodsBinding::bind)
    /**
     * The query is read from the arguments when the view model is first created, so the fragment
     * must be built through newInstance.
     */
    private val viewModel: SearchGoodsViewModel by viewModel {
        parametersOf(query)
    }
    /**
     * The adapter lives as long as the fragment, not the view, and is attached again to each new
     * RecyclerView. sap is read only when a row is tapped.
     */
    private val adapter: SearchGoodsAdapter = SearchGoodsAdapter { item ->
        router.goToGoodsInfo(sap, item.localCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.apply {
            setRetryCallback {
                viewModel.retry()
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@SearchGoodsFragment.adapter
        }

        viewModel.apply {
            totalCountLiveData.observe(viewLifecycleOwner) {
                // For any result other than Success, such as loading or error, both the count and
                // the info label stay hidden.
                val isSuccess = it is Result.Success
                binding.tvNumberOfGoods.isVisible = isSuccess
                binding.tvLabelInfo.isVisible =
                    isSuccess && (it as Result.Success).data != 0
                when {
                    // Nothing found: tell the user and leave the screen
                    isSuccess && (it as Result.Success).data == 0 -> {
                        Toast.makeText(
                            requireContext(),
                            R.string.wog_searched_goods_not_found,
                            Toast.LENGTH_LONG
                        ).show()
                        // This runs after the toast is shown, so the message stays on screen while
                        // the fragment closes.
                        onBackPressed()
                    }
                    // For example, Success(25) puts 25 into the wog_format_number_of_goods string.
                    isSuccess -> binding.tvNumberOfGoods.text =
                        getString(R.string.wog_format_number_of_goods, (it as Result.Success).data)
                }
            }
            networkStateLiveData.observe(viewLifecycleOwner) {
                // Each state is passed on unchanged, and the adapter decides how to show it.
                adapter.setNetworkState(it)
            }
            pagedListLiveData.observe(viewLifecycleOwner) {
                // Passing the view lifecycle ties the submitted paging data to this view, so a
                // recreated view receives fresh data.
                adapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
    }

    companion object {
        val TAG: String = SearchGoodsFragment::class.java.simpleName

        private const val KEY_SAP = "keySap"
        private const val KEY_QUERY = "keyQuery"

        /**
         * Both keys must be set, because the sap and query delegates read them from these
         * arguments.
         */
        fun newInstance(sap: String, query: String): SearchGoodsFragment {
            val fragment = SearchGoodsFragment()
            fragment.arguments = bundleOf(
                KEY_SAP to sap,
                KEY_QUERY to query,
            )

            return fragment
        }
    }
}
