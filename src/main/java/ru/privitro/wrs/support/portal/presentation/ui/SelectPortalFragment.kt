/*
 * Shows the portal list as a Compose screen hosted in a view-binding layout. onCreateView inflates
 * the binding and puts SelectPortalScreen into its ComposeView, and that composable reads the view
 * model's state to draw a search bar, a loading indicator, and either a "no data" message or the
 * portal cards. Typing goes back to the view model through search. A tap on a card passes the
 * portal's sdId and key to the router. Snackbar side effects from the view model are shown through
 * the Scaffold's snackbar host. The binding exists only between onCreateView and onDestroyView.
 */
package ru.privitro.wrs.support.portal.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ru.privitro.wrs.core.ui.CommonSideEffect
import ru.privitro.wrs.core.ui.compose.AppThemeComposable
import ru.privitro.wrs.core.ui.compose.SearchBar
import ru.privitro.wrs.core.ui.compose.elevatedCardColors
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.SupportFragmentSelectPortalBinding
import ru.privitro.wrs.support.portal.domain.models.Portal
import ru.privitro.wrs.support.portal.presentation.viewmodel.SelectPortalViewModel
import ru.privitro.wrs.support.ui.common.BaseFragment

/**
 * First step of a new request: choose the portal (service desk project), then its category.
 */
class SelectPortalFragment : BaseFragment(R.layout.support_fragment_select_portal) {

    companion object {
        /**
         * The class's simple name, "SelectPortalFragment".
         */
        val TAG: String = SelectPortalFragment::class.java.simpleName

        fun newInstance(): SelectPortalFragment = SelectPortalFragment()
    }

    /**
     * Backing field of binding: null before onCreateView and again after onDestroyView.
     */
    private var _binding: SupportFragmentSelectPortalBinding? = null

    /**
     * Obtained lazily from Koin and scoped to this fragment.
     */
    private val viewModel: SelectPortalViewModel by viewModel()

    /**
     * This throws if accessed before onCreateView has assigned the binding.
     */
    private val binding get() = _binding!!

    /**
     * Reads the binding, so it may only be called while the view exists.
     */
    override fun getToolbar(): Toolbar = binding.supportSelectPortalToolbar
    override fun getToolbarTitle(): String = getString(R.string.support_support)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SupportFragmentSelectPortalBinding.inflate(inflater, container, false)

        binding.supportSelectPortalCompose.apply {
            // Disposes the composition with the fragment's view, not with the fragment, so the
            // composition never outlives the binding that is cleared in onDestroyView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                AppThemeComposable(false) {
                    SelectPortalScreen(viewModel = viewModel)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so the destroyed view hierarchy is not held while the
        // fragment sits on the back stack.
        _binding = null
    }

    // COMPOSITION

    @Composable
    internal fun SelectPortalScreen(
        viewModel: SelectPortalViewModel
    ) {
        // A State whose value is read below, so every new view-model state recomposes the screen.
        val uiState = viewModel.collectAsState()
        // remember keeps one host across recompositions, so a snackbar being shown is not lost
        // when the state changes.
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { contentPadding ->
            Column(
                modifier = Modifier.padding(contentPadding)
            ) {
                // Gets the loading flag and the current query, and hands each edit of the text to
                // viewModel.search.
                SearchBar(uiState.value.isLoading, uiState.value.searchText) {
                    viewModel.search(it)
                }
                // The indicator animates in and out with isLoading instead of appearing abruptly.
                AnimatedVisibility(visible = uiState.value.isLoading) {
                    SelectPortalLoadingIndicator()
                }
                // The message appears only once loading has finished. While loading, an empty list
                // falls to the else branch and shows an empty PortalList under the indicator.
                if (uiState.value.filteredPortalList.isEmpty() && !uiState.value.isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = stringResource(R.string.support_no_data))
                    }
                } else {
                    // The card passes its portal back up, and the category step is opened with
                    // that portal's sdId and key.
                    PortalList(portals = uiState.value.filteredPortalList) { portal ->
                        router.goToRequestCategoryFragment(portal.sdId, portal.key)
                    }
                }
            }
        }

        // Collects side effects while the screen is in composition. Only Snackbar is handled.
        // showSnackbar suspends until the snackbar is dismissed, so it runs in the remembered
        // scope instead of blocking the collector.
        viewModel.collectSideEffect {
            when (it) {
                is CommonSideEffect.Snackbar -> {
                    scope.launch {
                        snackbarHostState.showSnackbar(
                            message = it.getMessage(requireContext()),
                            duration = SnackbarDuration.Short
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun PortalList(
        portals: List<Portal>,
        onPortalSelected: (Portal) -> Unit
    ) {
        // items(portals) has no key, so rows are identified by position.
        LazyColumn {
            items(portals) { portal ->
                ElevatedCard(
                    onClick = { onPortalSelected(portal) },
                    colors = elevatedCardColors(),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 1.dp,
                    ),
                    modifier = Modifier.padding(8.dp)
                ) {
                    // The name fills the card's width, which makes the whole card width show the
                    // text with 16dp padding.
                    Text(
                        text = portal.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
