/*
 * Shows a registration step where the user picks supplies from a list, narrows it by tab and by
 * search text, and saves the selection. User actions go straight to the view model: refresh,
 * retry, tab choice, search, item taps, select all and save. Five flows, collected only while the
 * view is STARTED, redraw the screen: list content, load state, save errors, save button state and
 * navigation to login. Two fragment-result listeners on the activity's fragment manager bring data
 * back from other screens. A scanned code becomes the search query, and a login redirect hands its
 * token to `save`.
 */
package ru.privitro.wrs.supplies.ui.registerCar.stepSelectSupplies

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.core.util.showMessageDialogFragment
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.supplies.R
import ru.privitro.wrs.supplies.common.SuppliesRouter
import ru.privitro.wrs.supplies.common.debounce
import ru.privitro.wrs.supplies.common.exceptions.RfcException
import ru.privitro.wrs.supplies.common.hideKeyboard
import ru.privitro.wrs.supplies.common.getQueryLiveData
import ru.privitro.wrs.supplies.common.showSnack
import ru.privitro.wrs.supplies.databinding.SupFragmentStepSelectSuppliesBinding
import ru.privitro.wrs.supplies.ui.registerCar.RegisterCarHostViewModel
import ru.privitro.wrs.supplies.ui.webView.RegistrationFragment

class StepSelectSuppliesFragment : Fragment(R.layout.sup_fragment_step_select_supplies) {
    /**
     * Holds the menu built in `onCreateMenu` so the scanner result handler can reach the search
     * item; it stays null until the menu provider has created the menu.
     */
    private var _menu: Menu? = null
    private val binding: SupFragmentStepSelectSuppliesBinding by viewBinding(SupFragmentStepSelectSuppliesBinding::bind)
    /**
     * Owned by the parent fragment rather than the activity, so every step hosted by the same
     * parent shares this instance.
     */
    private val sharedViewModel: RegisterCarHostViewModel by activityViewModel(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Reading `sharedViewModel` here creates it first, so this step's view model is built around
     * the same shared host state.
     */
    private val viewModel: StepSelectSuppliesViewModel by viewModel { parametersOf(sharedViewModel) }
    private val router: SuppliesRouter by inject()
    /**
     * Created with the fragment, not the view, so it outlives view recreation; a tap only forwards
     * the supply, and the redrawn list comes back through `filteredSuppliesToResult`.
     */
    private val adapter = SimpleSuppliesAdapter { supply ->
        viewModel.onSupplyClick(supply)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the activity's fragment manager because the registration screen is opened
        // there by `navigationToLoginEvents`; tying it to `viewLifecycleOwner` drops it when the
        // view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REDIRECT_URI_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            val isAuthResult =
                bundle.getBoolean("IS_AUTH_SUCCESS_RESULT_KEY")
            val tokenResult = bundle.getString("REDIRECT_URI_RESULT_KEY")
            val errorResultValue = bundle.getString("ERROR_AUTH_RESULT_KEY").orEmpty()

            // Saving needs both the success flag and a non-empty token; otherwise a snackbar shows
            // the error text, which is "" when the error key is absent, and tapping it opens a
            // dialog with the same text.
            if (isAuthResult && tokenResult != null && tokenResult.isNotEmpty()) {
                viewModel.save(tokenResult)
            } else {
                CustomSnackbar.show(
                    binding.root,
                    errorResultValue,
                    onClick = {
                        showMessageDialogFragment(errorResultValue)
                    })
            }
        }
        // The scanner is opened with this same key as its request code, so its result arrives
        // here.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            REQUEST_CODE_SCANNER,
            viewLifecycleOwner
        ) { _, bundle -> // Получение результатов
            val result = bundle.getString("keyResult")
            if (result != null) {
                val searchItem = _menu?.findItem(R.id.actionSearch)
                val searchItemView = searchItem!!.actionView as SearchView
                // The search item is expanded before the text is set, and `false` puts the text in
                // without submitting it; focus is then cleared and the keyboard hidden so it does
                // not pop up after a scan.
                searchItem.expandActionView()
                searchItemView.setQuery(result, false)
                searchItemView.clearFocus()
                hideKeyboard()
            }
        }
        // Bound to `viewLifecycleOwner`, so the search and scanner items are removed from the
        // activity's menu when this view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.sup_menu_search, menu)
                setupSearch(menu)
                _menu = menu
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.actionScanner) {
                    router.goToScanner(
                        requireActivity().supportFragmentManager,
                        R.id.container,
                        REQUEST_CODE_SCANNER
                    )
                }
                // Returns true for every item, not only the scanner item.
                return true
            }
        }, viewLifecycleOwner)
        sharedViewModel.setToolbarSubtitle(getString(R.string.supplies_select_supplies_subtitle))
        binding.rvSupplies.adapter = adapter
        binding.swSupplies.setOnRefreshListener {
            // The swipe spinner is stopped at once because load progress is shown by `pbLoading`,
            // driven from `suppliesResult`.
            binding.swSupplies.isRefreshing = false
            viewModel.loadSupplies()
        }
        binding.vErrorRetry.btnRetry.setOnClickListener {
            viewModel.loadSupplies()
        }
        binding.btnSave.setOnClickListener {
            viewModel.save()
        }
        binding.tvSelectAll.setOnSingleClickListener {
            viewModel.selectAllSupplies()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The tab position is passed as the flow type, so the tab order has to match
                    // the values `filterByFlowType` expects.
                    val flowType = it.position
                    viewModel.filterByFlowType(flowType)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // `repeatOnLifecycle` cancels collection on STOP and starts it again on each return to
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filteredSuppliesToResult.collect { result ->
                    if (result.isSuccess) {
                        // The "not found" view appears only for a successful but empty filtered
                        // list; the list is submitted in either case.
                        binding.vNotFound.root.isVisible = result.data.isEmpty()
                        setSelectAllBtnVisibility(result.needSelectAll)
                    } else {
                        binding.vNotFound.root.isVisible = false
                    }
                    adapter.submitList(result.data)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Controls loading, error and content visibility only; on success it leaves
                // `vNotFound` and `tvSelectAll` to the filtered-list collector above.
                viewModel.suppliesResult.collect { result ->
                    when (result) {
                        is Result.Loading -> {
                            binding.run {
                                vNotFound.root.isVisible = false
                                rvSupplies.isVisible = false
                                vErrorRetry.root.isVisible = false
                                pbLoading.isVisible = true
                                tvSelectAll.isVisible = false
                            }
                        }

                        is Result.Success -> {
                            binding.run {
                                rvSupplies.isVisible = true
                                vErrorRetry.root.isVisible = false
                                pbLoading.isVisible = false
                            }
                        }

                        is Result.Error -> {
                            binding.run {
                                vNotFound.root.isVisible = false
                                rvSupplies.isVisible = false
                                vErrorRetry.root.isVisible = true
                                tvSelectAll.isVisible = false
                                // The message of an `RfcException` is shown as it is; any other
                                // failure gets the generic loading-error string.
                                vErrorRetry.tvError.text = if (result.exception is RfcException)
                                    result.exception.message
                                else getString(R.string.supplies_error_loading_data)
                                pbLoading.isVisible = false
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveError.collect { error ->
                    if (error != null) {
                        showSnack(error)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveButtonEnabled.collect { isEnabled ->
                    binding.btnSave.isEnabled = isEnabled
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event opens the registration screen in the activity's container with a
                // back-stack entry; its outcome returns through the redirect listener registered
                // at the start of `onViewCreated`.
                viewModel.navigationToLoginEvents.collect {
                    activity?.let { activity ->
                        router.goNext(
                            activity.supportFragmentManager,
                            R.id.container,
                            RegistrationFragment.newInstance(),
                            addToBackStack = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Moves the top of the list to match the select-all label: it sits 10 px below the label when
     * the label is shown, and 20 px below the tab card when the label is hidden.
     */
    private fun setSelectAllBtnVisibility(visible: Boolean) {
        if (visible) {
            binding.tvSelectAll.isVisible = true
            with(binding.clContent) {
                val constraintSet = ConstraintSet()
                // Cloning copies the layout's current constraints, so `applyTo` changes only the
                // list's top connection and keeps the rest of the layout.
                constraintSet.clone(this)

                constraintSet.connect(
                    R.id.rvSupplies,
                    ConstraintSet.TOP,
                    R.id.tvSelectAll,
                    ConstraintSet.BOTTOM,
                    10
                )
                constraintSet.applyTo(this)
            }
        } else {
            binding.tvSelectAll.isVisible = false
            with(binding.clContent) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)

                constraintSet.connect(
                    R.id.rvSupplies,
                    ConstraintSet.TOP,
                    R.id.mcv_tab_layout,
                    ConstraintSet.BOTTOM,
                    20
                )
                constraintSet.applyTo(this)
            }
        }
    }

    private fun setupSearch(menu: Menu) {
        val searchItem = menu.findItem(R.id.actionSearch)
        val searchView = searchItem.actionView as SearchView
        // An observer is attached only when the query LiveData reports none, so a recreated menu
        // does not send each query to the view model twice.
        if (!searchView.getQueryLiveData().hasObservers()) {
            // Query changes go through `debounce` with `SEARCH_DEBOUNCE_MILLIS` before reaching
            // `searchQuery`, so not every keystroke triggers a new filter.
            searchView.getQueryLiveData().debounce(SEARCH_DEBOUNCE_MILLIS)
                .observe(viewLifecycleOwner) { query ->
                    viewModel.searchQuery(query!!)
                }
        }
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menu: MenuItem): Boolean {
                searchView.requestFocus()
                return true
            }

            // Closing the search sends an empty query so the list is no longer narrowed by the
            // last text.
            override fun onMenuItemActionCollapse(menu: MenuItem): Boolean {
                viewModel.searchQuery("")
                return true
            }
        })
    }

    companion object {
        val TAG: String = StepSelectSuppliesFragment::class.java.simpleName
        /**
         * Used both as the scanner's request code and as the result key listened for in
         * `onViewCreated`.
         */
        private const val REQUEST_CODE_SCANNER = "REQUEST_CODE_SCANNER"
        fun newInstance(): StepSelectSuppliesFragment {
            return StepSelectSuppliesFragment()
        }
        /**
         * The debounce delay, in milliseconds, applied to search text changes.
         */
        private const val SEARCH_DEBOUNCE_MILLIS = 300L
    }
}
