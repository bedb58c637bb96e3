/*
 * Hosts the nested recount-goods navigation graph for a shop id, a response id and two task flags.
 * newInstance stores these values in the arguments bundle, the lazy properties read them back, and
 * onViewCreated passes them to the graph's start destination. Both the toolbar home button and
 * system back go through the dispatcher, where the callback navigates up inside the graph before
 * the activity handles back.
 */
package ru.privitro.wrs.recountgoods.ui.recountGoods

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList.RecountGoodListFragmentArgs

internal class RecountGoodsFragment : Fragment(R.layout.rg_fragment_recount_goods) {

    companion object {

        @JvmField
        val TAG: String? = RecountGoodsFragment::class.simpleName

        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_RESPONSE_ID = "ARG_RESPONSE_ID"
        private const val ARG_IS_MANUAL_TASK = "ARG_IS_MANUAL_TASK"
        private const val ARG_IS_CLOSED_TASK = "ARG_IS_CLOSED_TASK"

        @JvmStatic
        fun newInstance(
            shopId: Long,
            responseId: Long,
            isManualTask: Boolean,
            isClosedTask: Boolean
        ): RecountGoodsFragment {
            return RecountGoodsFragment().apply {
                arguments = bundleOf(
                    ARG_SHOP_ID to shopId,
                    ARG_RESPONSE_ID to responseId,
                    ARG_IS_MANUAL_TASK to isManualTask,
                    ARG_IS_CLOSED_TASK to isClosedTask
                )
            }
        }
    }

    // Navigates up inside the nested graph; hands the back press to the activity once nothing is left
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // navigateUp returns false at the graph's start destination; the callback is disabled
            // first so the re-dispatched press reaches the activity instead of looping back here.
            if (!findNavController().navigateUp()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Missing arguments fall back to -1 for ids and false for flags; each value is read once, at
     * first use in onViewCreated.
     */
    private val shopId by lazy { arguments?.getLong(ARG_SHOP_ID, -1L) ?: -1L }
    private val responseId by lazy { arguments?.getLong(ARG_RESPONSE_ID, -1L) ?: -1L }
    private val isManualTask by lazy { arguments?.getBoolean(ARG_IS_MANUAL_TASK, false) ?: false }
    private val isClosedTask by lazy { arguments?.getBoolean(ARG_IS_CLOSED_TASK, false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().addMenuProvider(
            object : MenuProvider {

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        // Home is routed through the dispatcher so it follows the same nested
                        // navigate-up path as the system back button.
                        android.R.id.home -> {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner
        )

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        RecountGoodListFragmentArgs(
            shopId,
            responseId,
            isManualTask,
            isClosedTask
        ).also {
            // The graph is set in code so that its start destination receives these four values,
            // as a bundle built by the generated Args class.
            findNavController().setGraph(
                R.navigation.nav_graph_recount_goods,
                it.toBundle()
            )
        }
    }
}
