/*
 * Shows the shops and checklist templates for one chosen date, and turns every user action into a
 * ShopListIntent for the view model. getInstance stores the date parts and a go-back flag as
 * arguments, and the view model is built from those date arguments. onCreateView wires the
 * spinner, list and pull-to-refresh, and onViewCreated adds the search menu and save button and
 * then starts two collectors. Both collectors are tied to the view lifecycle and run only while
 * STARTED: one renders screen state, the other handles one-shot events that end in navigation.
 */
package ru.privitro.wrs.shoplist.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.lib.databinding.FpaFragmentShopListBinding
import ru.privitro.wrs.shoplist.presentation.events.ShopListEvent
import ru.privitro.wrs.shoplist.presentation.intent.ShopListIntent
import ru.privitro.wrs.shoplist.presentation.state.ShopListState
import ru.privitro.wrs.shoplist.presentation.viewmodel.ShopListViewModel
import ru.privitro.wrs.ui.ASyncFragment
import ru.privitro.wrs.ui.plan.adapters.ShopsAdapter
import ru.privitro.wrs.ui.plan.adapters.TemplatesAdapter

class ShopListFragment : ASyncFragment() {

    companion object {
        private const val SAVE_DAY_EXTRA_KEY = "saveDayExtra"
        private const val SAVE_MON_EXTRA_KEY = "saveMonExtra"
        private const val SAVE_YEAR_EXTRA_KEY = "saveYearExtra"
        private const val SHOULD_GO_BACK_AFTER_EXTRA_KEY = "shouldGoBack"

        // FOR CREATE
        const val CREATE_OFFLINE_CHECKLIST_REQUEST_KEY  = "CREATE_OFFLINE_CHECKLIST_REQUEST_KEY"
        /**
         * Key pair for the fragment result posted after an offline checklist is created; the
         * bundle holds true under CREATE_OFFLINE_CHECKLIST_RESULT.
         */
        const val CREATE_OFFLINE_CHECKLIST_RESULT = "CREATE_OFFLINE_CHECKLIST_RESULT"

        /**
         * Puts the values into the arguments bundle rather than fields, because the framework
         * restores arguments when it recreates the fragment.
         */
        @JvmStatic
        fun getInstance(
            saveDay: Int,
            saveMon: Int,
            saveYear: Int,
            shouldGoBack: Boolean
        ): ShopListFragment {
            val args = bundleOf(
                SAVE_DAY_EXTRA_KEY   to saveDay,
                SAVE_MON_EXTRA_KEY   to saveMon,
                SAVE_YEAR_EXTRA_KEY  to saveYear,
                SHOULD_GO_BACK_AFTER_EXTRA_KEY to shouldGoBack
            )
            return ShopListFragment().apply { arguments = args }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FpaFragmentShopListBinding?  = null
    private var templatesAdapter: TemplatesAdapter? = null
    /**
     * Throws if read outside that window, for example from a collector running after the view is
     * gone.
     */
    private val binding get() = _binding!!

    /**
     * Resolved lazily on first access, so requireArguments is not called until the fragment has
     * arguments. A missing date part reaches the view model as -1.
     */
    private val viewModel: ShopListViewModel by inject {
        parametersOf(
            requireArguments().getInt(SAVE_DAY_EXTRA_KEY, -1),
            requireArguments().getInt(SAVE_MON_EXTRA_KEY, -1),
            requireArguments().getInt(SAVE_YEAR_EXTRA_KEY, -1)
        )
    }

    /**
     * Built when the fragment is constructed, but the lambda reads viewModel only when a checkbox
     * changes, by which time arguments are available.
     */
    private val adapterShops = ShopsAdapter { shop, isChecked ->
        viewModel.handleIntent(ShopListIntent.ToggleShopSelection(shop, isChecked))
    }

    /**
     * Re-read from the arguments on each access; it is false when the flag was never set.
     */
    private val shouldGoBack: Boolean
        get() = requireArguments().getBoolean(SHOULD_GO_BACK_AFTER_EXTRA_KEY, false)

    private val mSearchQueryFlow = MutableSharedFlow<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FpaFragmentShopListBinding.inflate(inflater, container, false)
        // A new adapter is created for each view, so templates are filled in again by the next
        // state emission.
        templatesAdapter = TemplatesAdapter()
        binding.createSpinnerTemplates.adapter = templatesAdapter

        binding.createSpinnerTemplates.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Only the raw position is sent; the view model has to map it to a template.
            override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
                viewModel.handleIntent(ShopListIntent.SelectTemplate(position))
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        binding.shopList.adapter = adapterShops
        binding.shopList.layoutManager = LinearLayoutManager(context)

        // The spinner is stopped by the next state emission or by an Error event.
        binding.refresh.setOnRefreshListener { viewModel.handleIntent(ShopListIntent.LoadData) }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed, so it
        // is not added twice after the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_search, menu)

                val item = menu.findItem(R.id.actionSearch)
                // If the item has no SearchView, the menu stays inflated without search handling.
                val searchView = item.actionView as SearchView? ?: return

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves submit handling to SearchView.
                    override fun onQueryTextSubmit(query: String?): Boolean = false

                    // Every keystroke sends the full current text, not a change from the previous
                    // text.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        newText?.let { viewModel.handleIntent(ShopListIntent.SearchTextChanged(it)) }
                        return true
                    }
                })

                searchView.queryHint = ""

                item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
                        // Opens the text field as soon as the item expands, so no second tap is
                        // needed.
                        searchView.isIconified = false
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        // Closing the search resets the filter
                        viewModel.handleIntent(ShopListIntent.SearchTextChanged(""))
                        return true
                    }
                })
            }

            // Returning false means this provider handles no item clicks.
            override fun onMenuItemSelected(item: MenuItem): Boolean = false
        }, viewLifecycleOwner)

        binding.saveChecklist.setOnClickListener {
            viewModel.handleIntent(ShopListIntent.SaveChecklist)
        }

        // The collectors start after all listeners are set, so the first state arrives at a fully
        // wired view.
        initScreenState()
        initEvents()
    }

    private fun initEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shopListEvents.collect { event ->
                    when (event) {
                        ShopListEvent.CreateSuccess -> {
                            showSnack(R.string.fpa_message_checklist_created)
                            onCreateChecklist()
                        }

                        is ShopListEvent.Error -> {
                            // Stops the refresh spinner here as well, because a failed load may
                            // never emit a new state.
                            showSnack(event.errorMessage.getMessage(requireContext()))
                            binding.refresh.isRefreshing = false
                        }

                        ShopListEvent.CreateOfflineSuccess -> {
                            // The result is posted before navigating away, so the listener that
                            // requested it gets it as this screen closes.
                            setFragmentResult(
                                CREATE_OFFLINE_CHECKLIST_REQUEST_KEY,
                                bundleOf(CREATE_OFFLINE_CHECKLIST_RESULT to true)
                            )
                            onCreateChecklist()
                        }
                    }
                }
            }
        }
    }

    private fun initScreenState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { state: ShopListState ->
                    binding.refresh.isRefreshing = false

                    // A null list in the state leaves the current adapter contents as they are.
                    // The templates adapter also receives the prompt text.
                    state.templates?.let { templatesAdapter?.updateList(it, getString(R.string.fpa_message_select_template))}
                    state.shops?.let { adapterShops.submitList(it) }

                    binding.shopListProgress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * After either kind of creation, this goes back when the flag is true and otherwise moves to
     * the "MAIN" level.
     */
    private fun onCreateChecklist() {
        if (shouldGoBack) {
            goBack()
        } else {
            goToLevel("MAIN")
        }
    }

    override fun onStart() {
        super.onStart()
        hideFloatingButton()
        hideDebugLine()

        // The title is set on every start, with the date text taken from the view model.
        setAppBarTitle(getString(R.string.fpa_planning_to, viewModel.dateText))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the old view hierarchy be collected while the fragment itself
        // stays alive.
        _binding = null
    }
}
