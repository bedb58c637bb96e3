/*
 * Shows the goods of one executable task for confirmation before sending, with Send and Cancel
 * buttons. observe() renders the view model's state and events: a loader or content, a snackbar,
 * an alert dialog and a finish signal. On finish the fragment publishes both ids as a fragment
 * result and then goes back. Cancel, toolbar home and finish all go through the back dispatcher.
 */
package ru.privitro.wrs.recountgoods.ui.sendGoods

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.databinding.RgFragmentConfirmSendRecountGoodsBinding
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.recountgoods.utils.setActionBarSubtitle

class SendGoodsFragment : Fragment(R.layout.rg_fragment_confirm_send_recount_goods) {

    private val binding by viewBinding(RgFragmentConfirmSendRecountGoodsBinding::bind)
    /**
     * Koin passes executableTaskId to the view model constructor. The id is read from the
     * arguments on first use, so without the newInstance bundle requireArguments throws.
     */
    private val viewModel by viewModel<SendGoodsViewModel> {
        parametersOf(executableTaskId)
    }
    private val goodsAdapter = SendGoodsAdapter()

    /**
     * Both ids are re-read from the arguments bundle on every access. A missing key yields 0 from
     * getLong.
     */
    private val serverId: Long get() = requireArguments().getLong(ARG_SERVER_ID)
    private val executableTaskId: Long get() = requireArguments().getLong(ARG_EXECUTABLE_TASK_ID)

    /**
     * Starts enabled. On a back press it disables itself and re-dispatches, so the press falls
     * through to the next callback or the activity default. Without disabling, the re-dispatch
     * would land here again endlessly.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so it is removed with the view. It adds no items and only
        // maps the toolbar home button to a back press.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                android.R.id.home -> {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                }

                else -> false
            }
        }, viewLifecycleOwner)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        setActionBarSubtitle(getString(R.string.recount_goods_recount))
        binding.recyclerGoods.adapter = goodsAdapter
        binding.recyclerGoods.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.btnCancel.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnSend.setOnClickListener { viewModel.sendGoods() }
        observe()
    }

    private fun observe() {
        // The loader and the content group are always shown one at a time, never together.
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding.loadingIndicator.isVisible = it.loading
            binding.contentGroup.isVisible = !it.loading
            goodsAdapter.submitList(it.goods)
        }
        viewModel.showSnackbar.observe(viewLifecycleOwner, EventObserver {
            val snackbar = Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
            // The text view lookup can return null, hence the safe call. The snackbar text is
            // forced to white.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setTextColor(Color.WHITE)
            snackbar.show()
        })
        viewModel.showSapNotAcceptData.observe(viewLifecycleOwner, EventObserver {
            MaterialDialog.Builder(requireActivity())
                .title(R.string.recount_rg_attention)
                .content(R.string.recount_sap_not_accept_data)
                .positiveText(R.string.recount_word_ok)
                .show()
        })
        viewModel.finish.observe(viewLifecycleOwner, EventObserver {
            // The value is a Pair of serverId and executableTaskId, e.g. (5, 12), stored under the
            // result key for the listener on the request key. It is set before going back, so it
            // is in place as the fragment leaves.
            setFragmentResult(
                SEND_RECOUNT_GOODS_FRAGMENT_REQUEST_KEY,
                bundleOf(SEND_RECOUNT_GOODS_FRAGMENT_RESULT_KEY to (serverId to executableTaskId))
            )
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })
    }

    companion object {
        @JvmField
        val TAG: String? = SendGoodsFragment::class.simpleName
        const val SEND_RECOUNT_GOODS_FRAGMENT_REQUEST_KEY = "SEND_RECOUNT_GOODS_FRAGMENT_REQUEST_KEY"
        const val SEND_RECOUNT_GOODS_FRAGMENT_RESULT_KEY = "SEND_RECOUNT_GOODS_FRAGMENT_RESULT_KEY"
        private const val ARG_SERVER_ID = "ARG_SERVER_ID"
        private const val ARG_EXECUTABLE_TASK_ID = "ARG_EXECUTABLE_TASK_ID"

        /**
         * The getters and the view model factory above depend on these two argument entries.
         */
        @JvmStatic
        fun newInstance(serverId: Long, executableTaskId: Long) = SendGoodsFragment().apply {
            arguments = bundleOf(
                ARG_SERVER_ID to serverId,
                ARG_EXECUTABLE_TASK_ID to executableTaskId
            )
        }
    }
}
