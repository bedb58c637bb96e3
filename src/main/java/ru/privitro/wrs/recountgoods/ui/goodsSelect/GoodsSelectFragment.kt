package ru.privitro.wrs.recountgoods.ui.goodsSelect

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.domain.model.Good

/**
 * Hosts the goods selection screens of the recount graph, starting from the selected goods list.
 * Leaving it returns the selection to the caller under the request key given to newInstance.
 */
class GoodsSelectFragment : Fragment(R.layout.rg_fragment_goods_select) {

    companion object {

        @JvmField
        val TAG: String? = GoodsSelectFragment::class.simpleName

        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val ARG_SELECTED_GOODS = "ARG_SELECTED_GOODS"
        private const val RESULT_KEY = "RESULT_KEY"

        @JvmStatic
        fun newInstance(requestKey: String, selectedGoods: List<Good>): GoodsSelectFragment {
            return GoodsSelectFragment().apply {
                arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey,
                    ARG_SELECTED_GOODS to ArrayList(selectedGoods)
                )
            }
        }
    }

    private val requestKey by lazy { arguments?.getString(ARG_REQUEST_KEY).orEmpty() }

    /**
     * A Koin single: the goods passed here build it on first use, and the nested screens share it.
     */
    private val viewModel: GoodsSelectViewModel by inject {
        parametersOf(arguments?.getParcelableArrayList<Good>(ARG_SELECTED_GOODS).orEmpty())
    }

    private lateinit var navController: NavController

    // Navigates up inside the nested graph; once nothing is left, returns the selection and hands
    // the back press on
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!navController.navigateUp()) {
                setFragmentResult(
                    requestKey,
                    bundleOf(
                        RESULT_KEY to Activity.RESULT_OK,
                        ARG_SELECTED_GOODS to ArrayList(viewModel.selectedGoods.value.orEmpty())
                    )
                )
                // Disabled first, otherwise re-dispatching would reach this same callback again.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        // The shared view model must exist before the nested list asks Koin for it.
        viewModel.selectedGoods

        navController =
            (childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_recount_goods).apply {
            setStartDestination(R.id.selectedGoodListFragment)
        }
    }
}
