/*
 * Shows a searchable, pull-to-refresh list of stores and hands the store the user picks back to
 * whoever opened it. Arguments come from newInstance, and onViewCreated and the title getter throw
 * without them. The view model is created with the need-update flag, and the fragment observes its
 * network state, store list and one-shot selection event. A pick is returned as a fragment result
 * under the given request key followed by a back press, or, with no key, through a hosting
 * activity that implements OnStoreSelectedListener.
 */
package ru.privitro.wrs.orgstruct.ui.selectStore

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.orgstruct.R
import ru.privitro.wrs.orgstruct.databinding.OrgFragmentSelectStoreBinding
import ru.privitro.wrs.orgstruct.domain.model.entity.Store
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.util.debounce
import ru.privitro.wrs.orgstruct.util.getMessageUI
import ru.privitro.wrs.orgstruct.util.getQueryLiveData
import ru.privitro.wrs.orgstruct.util.hideKeyboard

class SelectStoreFragment : Fragment(R.layout.org_fragment_select_store) {
    /**
     * Used only when the fragment was opened without a request key.
     */
    interface OnStoreSelectedListener {
        fun onStoreSelected(selectedStore: SelectedStore)
    }

    private val binding by viewBinding(OrgFragmentSelectStoreBinding::bind)
    private val viewModel: SelectStoreViewModel by viewModel { parametersOf(isNeedUpdate) }
    /**
     * Built with the fragment; its click lambda reaches the lazily created view model only when a
     * row is clicked.
     */
    private val adapter = StoreAdapter { viewModel.selectStore(it) }

    /**
     * Missing arguments give false; the value is handed to the view model as its creation
     * parameter.
     */
    private val isNeedUpdate: Boolean
        get() = arguments?.getBoolean(KEY_NEED_UPDATE) ?: false

    private val title: String
        get() = arguments?.getString(KEY_TITLE) ?: throw IllegalArgumentException(INFORMATION)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast when the fragment was not built through newInstance, before any toolbar or
        // menu setup.
        val args = arguments ?: throw IllegalArgumentException(INFORMATION)
        initToolbar(args.getBoolean(KEY_INTERNAL_TOOLBAR))

        // Bound to viewLifecycleOwner, so the search menu is removed with the view and added again
        // when the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.org_menu_search, menu)
                setupSearch(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        // A null name with the inclusive flag pops every back stack entry before
                        // the back press is dispatched.
                        parentFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)

        with(binding) {
            refreshLayout.setOnRefreshListener { viewModel.updateData() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        // The refresh spinner follows LOADING, and every ERROR shows a snackbar whose retry action
        // reloads the data.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.isRefreshing = state is NetworkState.LOADING
            if (state is NetworkState.ERROR) {
                CustomSnackbar.show(
                    this.requireView(),
                    state.exception.getMessageUI(requireContext()),
                    onClick = { viewModel.updateData() },
                    actionTextRes = R.string.org_retry
                )
            }
        }

        viewModel.storeList.observe(viewLifecycleOwner) {
            binding.tvEmptyList.isVisible = it.isEmpty()
            adapter.submitList(it)
        }

        // EventObserver delivers each selection once, destructured into the store and its
        // need-update flag.
        viewModel.selectStoreEvent.observe(viewLifecycleOwner, EventObserver { (store, needUpdate) ->
            hideKeyboard()
            selectStore(store, needUpdate)
        })
    }

    private fun initToolbar(internalToolbar: Boolean) {
        with(requireActivity()) {
            // The layout's own toolbar is shown and made the action bar only when the activity is
            // an AppCompatActivity; otherwise the activity's action bar just gets the title and
            // subtitle.
            if (internalToolbar) {
                if (this is AppCompatActivity) {
                    binding.materialToolbar.title = this@SelectStoreFragment.title
                    binding.materialToolbar.setSubtitle(R.string.org_select_store)
                    this.setSupportActionBar(binding.materialToolbar)
                    supportActionBar?.apply {
                        setHomeButtonEnabled(true)
                        setDisplayHomeAsUpEnabled(true)
                    }

                    binding.appBar.isVisible = true
                }
            } else {
                (this as AppCompatActivity).supportActionBar?.apply {
                    setTitle(this@SelectStoreFragment.title)
                    setSubtitle(R.string.org_select_store)
                }
            }
        }

        // Runs in both toolbar modes.
        enableEdgeToEdgeForToolbar(binding.materialToolbar)
    }

    override fun onDestroyView() {
        arguments?.let {
            // Only the shared activity action bar outlives this view, so only in that mode is its
            // subtitle cleared.
            if (it.getBoolean(KEY_INTERNAL_TOOLBAR).not()) {
                (requireActivity() as AppCompatActivity).supportActionBar?.setSubtitle(null)
            }
        }
        super.onDestroyView()
    }

    private fun setupSearch(menu: Menu) {
        val searchItem = menu.findItem(R.id.actionSearch)
        val searchView = searchItem.actionView as SearchView
        // When the menu is rebuilt while the query stream is still observed, the stored query is
        // not restored again and no second subscription is added.
        if (!searchView.getQueryLiveData().hasObservers()) {
            viewModel.getSearchQuery()?.let { searchQuery ->
                searchItem.expandActionView()
                // Passing false fills in the restored query without submitting it.
                searchView.setQuery(searchQuery, false)
            }
            // Only a query left unchanged for 300 ms reaches the view model, so typing "abc"
            // quickly sends one query, not three.
            searchView.getQueryLiveData().debounce(SEARCH_DEBOUNCE_MILLIS)
                .observe(viewLifecycleOwner) { viewModel.setSearchQuery(it) }
        }

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchView.requestFocus()
                return true
            }

            // Closing the search box clears the filter by sending an empty query.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.setSearchQuery("")
                return true
            }
        })
    }

    private fun selectStore(store: Store, needUpdate: Boolean) {
        // With a request key the result is stored under KEY_RESULT and the screen closes itself;
        // without one, the activity gets the store only if it implements the listener.
        arguments?.getString(KEY_REQUEST)?.let { requestKey ->
            setFragmentResult(
                requestKey,
                bundleOf(KEY_RESULT to store.createResult(needUpdate))
            )
            activity?.onBackPressedDispatcher?.onBackPressed()
        } ?: with(activity) {
            if (this is OnStoreSelectedListener) {
                this.onStoreSelected(store.createResult(needUpdate))
            }
        }
    }

    /**
     * Copies the store's fields and adds the need-update flag from the selection event.
     */
    private fun Store.createResult(needUpdate: Boolean) =
        SelectedStore(id, sap, locality, address, needUpdate)

    companion object {
        // Public so that callers can read the selected store from the result bundle.
        const val KEY_RESULT = "keyResult"
        val TAG: String = SelectStoreFragment::class.java.simpleName
        private const val KEY_NEED_UPDATE = "keyNeedUpdate"
        private const val KEY_TITLE = "keyTitle"
        private const val KEY_INTERNAL_TOOLBAR = "keyInternalToolbar"
        private const val KEY_REQUEST = "keyRequest"
        private const val INFORMATION = "Use newInstance() fun!"
        private const val SEARCH_DEBOUNCE_MILLIS = 300L

        // Use this variant to receive the pick as a fragment result under requestCode.
        fun newInstance(
            title: String,
            requestCode: String,
            needUpdate: Boolean = true,
            internalToolbar: Boolean = false
        ): SelectStoreFragment {
            return SelectStoreFragment().apply {
                arguments = createBundle(title, requestCode, needUpdate, internalToolbar)
            }
        }

        // Without a request code the pick goes to the hosting activity's OnStoreSelectedListener.
        fun newInstance(
            title: String,
            needUpdate: Boolean = true,
            internalToolbar: Boolean = false
        ): SelectStoreFragment {
            return SelectStoreFragment().apply {
                arguments = createBundle(title, needUpdate = needUpdate, internalToolbar = internalToolbar)
            }
        }

        // A null requestCode is stored as null, so selectStore reads no key and falls back to the
        // activity listener.
        private fun createBundle(
            title: String,
            requestCode: String? = null,
            needUpdate: Boolean,
            internalToolbar: Boolean
        ) =
            bundleOf(
                KEY_REQUEST to requestCode,
                KEY_NEED_UPDATE to needUpdate,
                KEY_TITLE to title,
                KEY_INTERNAL_TOOLBAR to internalToolbar
            )
    }
}
