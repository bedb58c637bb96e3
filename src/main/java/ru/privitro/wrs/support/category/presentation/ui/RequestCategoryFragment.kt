/*
 * Shows a searchable list of support request categories inside a Compose view that is hosted by a
 * view-binding layout, and forwards the picked category to `router` together with `sdId`.
 * `newInstance` puts `sdId` and the portal key into the arguments bundle. The portal key is passed
 * to the Koin-provided view model, and `sdId` is read again on each selection. `onCreateView`
 * creates the binding and sets the Compose content, which reads Orbit state for the search text,
 * the loading flag and the filtered list. Snackbar side effects are shown through a host state
 * that the screen remembers. The binding exists only between `onCreateView` and `onDestroyView`.
 */
package ru.privitro.wrs.support.category.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ru.privitro.wrs.core.ui.CommonSideEffect
import ru.privitro.wrs.core.ui.compose.AppThemeComposable
import ru.privitro.wrs.core.ui.compose.SearchBar
import ru.privitro.wrs.core.ui.compose.elevatedCardColors
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.category.domain.models.Category
import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory
import ru.privitro.wrs.support.category.presentation.viewmodel.RequestCategoryViewModel
import ru.privitro.wrs.support.databinding.SupportFragmentRequestCategoryBinding
import ru.privitro.wrs.support.ui.common.BaseFragment

/**
 * The layout id goes to `BaseFragment`, which also receives the toolbar and title through the two
 * overrides below.
 */
class RequestCategoryFragment : BaseFragment(R.layout.support_fragment_request_category) {

    companion object {
        private const val SD_ID_KEY = "SD_ID_KEY"
        private const val PORTAL_KEY = "PORTAL_KEY"
        private const val EXCEPTION_TEXT = "Use newInstance() function to create RequestCategoryFragment"
        val TAG: String = RequestCategoryFragment::class.java.simpleName

        /**
         * Both values read later (`sdId` and the view-model parameter) come only from this bundle,
         * so an instance built by the plain constructor throws when the portal key is needed.
         */
        fun newInstance(sdId: Long, portalKey: String): RequestCategoryFragment =
            RequestCategoryFragment().apply {
                arguments = bundleOf(SD_ID_KEY to sdId, PORTAL_KEY to portalKey)
            }
    }

    private var _binding: SupportFragmentRequestCategoryBinding? = null

    /**
     * Resolved lazily, so the arguments lookup runs on first access, which happens during
     * composition in `onCreateView`, after the arguments have been set.
     */
    private val viewModel: RequestCategoryViewModel by viewModel {
        parametersOf(arguments?.getString(PORTAL_KEY) ?: throw Exception(EXCEPTION_TEXT))
    }

    /**
     * This is read from the arguments on every access rather than cached, and it is used only when
     * a category is selected.
     */
    val sdId: Long
        get() = arguments?.getLong(SD_ID_KEY) ?: throw Exception(EXCEPTION_TEXT)

    /**
     * This throws if accessed before onCreateView has assigned the binding or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * This goes through `binding`, so it is valid only while the view exists.
     */
    override fun getToolbar(): Toolbar = binding.supportRequestCategoryToolbar
    override fun getToolbarTitle(): String = getString(R.string.support_select_category)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The last argument is false because the fragment returns the root and the fragment
        // manager attaches it to the container.
        _binding = SupportFragmentRequestCategoryBinding.inflate(
            inflater,
            container,
            false
        )

        binding.supportRequestCategoryCompose.apply {
            // Disposal is tied to the view lifecycle rather than the fragment, so the composition
            // is torn down with the view when the fragment stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                AppThemeComposable(false) {
                    SelectRequestCategoryScreen(viewModel = viewModel)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops the reference to the destroyed view hierarchy, and any
        // later `binding` access throws.
        _binding = null
    }

    // COMPOSITION

    @Composable
    fun SelectRequestCategoryScreen(
        viewModel: RequestCategoryViewModel
    ) {
        // Each child reads `.value`, so every state emission recomposes the parts that use the
        // changed fields.
        val uiState = viewModel.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        // `showSnackbar` suspends, so it needs a coroutine scope that is tied to this composition.
        val scope = rememberCoroutineScope()

        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { contentPadding ->
            Column(
                modifier = Modifier.padding(contentPadding)
            ) {
                // Typed text goes to `viewModel.search`, and the state's `searchText` is passed
                // back in, so the bar shows what the view model holds.
                SearchBar(uiState.value.isLoading, uiState.value.searchText) {
                    viewModel.search(it)
                }
                AnimatedVisibility(visible = uiState.value.isLoading, content = {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(48.dp)
                                .align(Alignment.Center)
                                .padding(4.dp)
                        )
                    }
                })
                // The empty message appears only once loading has finished. For example, with an
                // empty list and `isLoading` true, the spinner shows above an empty
                // `CategoryList`; with `isLoading` false, "no data" shows instead.
                if (uiState.value.filteredCategoryList.isEmpty() && !uiState.value.isLoading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = stringResource(R.string.support_no_data))
                    }
                } else {
                    // The id arrives as a `Long` and is converted with `toInt` before it is passed
                    // to `router`.
                    CategoryList(categories = uiState.value.filteredCategoryList) { id, name ->
                        router.goToCreateRequestFragment(sdId, id.toInt(), name)
                    }
                }
            }
        }

        // Only `CommonSideEffect.Snackbar` is handled, and the message text is resolved with the
        // fragment's context when the effect arrives.
        viewModel.collectSideEffect {
            when (it) {
                is CommonSideEffect.Snackbar -> {
                    // Launching in the scope keeps the collector free while the snackbar waits to
                    // be dismissed.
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
    fun CategoryList(
        categories: List<GroupOrSingleCategory>,
        onCategorySelected: (Long, String) -> Unit
    ) {
        // Only the visible cards are composed. Each category becomes one `CategoryItem`, and the
        // same callback is shared down to its subcategories.
        LazyColumn {
            items(categories) { category ->
                CategoryItem(category, onCategorySelected)
            }
        }
    }

    @Composable
    fun CategoryItem(
        category: GroupOrSingleCategory,
        onCategorySelected: (Long, String) -> Unit
    ) {
        // Each card keeps its own expanded flag with plain `remember`, so the flag is lost when
        // the item leaves the composition, for example when it is scrolled far out of the lazy
        // list.
        var expanded by remember { mutableStateOf(false) }
        // Flipping `expanded` animates the arrow between 0 and 180 degrees, so it points up while
        // the group is open.
        val rotationState by animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            label = stringResource(R.string.support_select_category)
        )

        // A single category is selected on click, while a group only toggles its expanded state
        // and never calls `onCategorySelected` itself.
        ElevatedCard(
            onClick = {
                if (category.isSingle) {
                    onCategorySelected(category.id, category.name)
                } else {
                    expanded = !expanded
                }
            },
            colors = elevatedCardColors(),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp,
            ),
            modifier = Modifier.padding(8.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight of 1 lets long names take the remaining width and wrap, which keeps
                    // room for the arrow.
                    Text(
                        text = category.name,
                        modifier = Modifier
                            .weight(1f)
                    )
                    // The arrow appears only for groups, matching the click branch above.
                    if (!category.isSingle) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = stringResource(R.string.support_select_category),
                            modifier = Modifier.rotate(rotationState),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }

                // Subcategories are drawn inside the same card only while the group is open, and
                // each one reports its own id and name when tapped.
                if (expanded && !category.isSingle) {
                    category.categories.forEach { subCategory ->
                        SubCategoryItem(subCategory, onCategorySelected)
                    }
                }
            }
        }
    }

    @Composable
    fun SubCategoryItem(
        subCategory: Category,
        onCategorySelected: (Long, String) -> Unit
    ) {
        // The whole row is clickable, and the start padding on the text indents subcategories
        // under the group name.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCategorySelected(subCategory.id, subCategory.name) }
        ) {
            Text(
                text = subCategory.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp)
            )
        }
    }
}
