/*
 * Hosts a Compose settings screen inside a fragment. It shows the app version and the current
 * environment from the view model's state, an apply button that calls the view model's save
 * handler, and a log-sharing button that stays hidden until the app name is tapped. onCreateView
 * registers a menu provider that only handles the home arrow, then builds a ComposeView whose
 * content collects the view model's state flow and its side effects. When the state asks for a
 * restart and the host is ChecklistsListActivity, the screen content is skipped and the auth
 * activity is started instead.
 */
package ru.privitro.wrs.settings.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.orbitmvi.orbit.compose.collectSideEffect
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.ui.compose.AppThemeComposable
import ru.privitro.wrs.core.ui.compose.FpaButton
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.settings.presentation.state.SettingsSideEffect
import ru.privitro.wrs.settings.presentation.viewmodel.SettingsViewModel
import ru.privitro.wrs.ui.ACommonFragment
import ru.privitro.wrs.ui.main.ChecklistsListActivity

class SettingsFragment : ACommonFragment(), KoinComponent {
    /**
     * The Koin viewModel delegate is lazy, so the view model is resolved on first access, when
     * onCreateView builds the composition.
     */
    private val viewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppBarTitle(R.string.fpa_settings)
        // If there is no activity or no framework action bar, the safe calls skip enabling the up
        // arrow.
        activity?.actionBar?.setDisplayHomeAsUpEnabled(true)
        hideDebugLine()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // onCreateMenu clears whatever items the menu holds when this provider runs, so this
        // screen adds no menu actions of its own.
        val menuProvider: MenuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            // Only the home item is consumed, by returning true after goBack. Every other item
            // returns false and is left to other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        goBack()
                        true
                    }
                    else -> false
                }
            }
        }
        val menuHost: ComponentActivity = requireActivity()

        // The provider is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Because of that, registering again on each onCreateView does not pile up providers.
        menuHost.addMenuProvider(menuProvider, viewLifecycleOwner)

        // A new ComposeView is built on every onCreateView, so composition-held state such as the
        // hidden-logs flag starts over when the view is recreated.
        return ComposeView(requireContext()).apply {
            setContent { AppThemeComposable { SettingsScreen(viewModel) } }
        }
    }

    @Composable
    internal fun SettingsScreen(viewModel: SettingsViewModel) {
        // Each new state emitted by the view model container triggers a recomposition with the
        // latest version name, environment and restart flag.
        val settingsState by viewModel.container.stateFlow.collectAsState()
        var expanded by remember { mutableStateOf(false) }
        // One SnackbarHostState is remembered for the whole screen. Both the SnackbarHost and the
        // side-effect handler below use it, so messages raised by the view model appear in this
        // scaffold.
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()

        Scaffold(
            snackbarHost = {
                SnackbarHost(remember { snackbarHostState }) { snackbarData ->
                    CustomSnackbar(snackbarData, onDismiss = { snackbarHostState.currentSnackbarData?.dismiss() })
                }
            },
            content = { innerPadding ->

                if (settingsState.restart && requireActivity() is ChecklistsListActivity){
                    // Keying on Unit makes the auth activity start once while this branch stays in
                    // composition. Later recompositions with restart still true do not start it
                    // again. If restart is true but the host is another activity, the normal
                    // settings column is shown instead.
                    LaunchedEffect(Unit) {
                        (requireActivity() as ChecklistsListActivity).startAuthActivity()
                    }
                }else {
                    // With SpaceBetween, the info card sits at the top, the apply button sits at
                    // the bottom, and the logs block is placed between them.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            content = {

                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp)
                                ) {
                                    // The four texts form a single vertical chain: version title,
                                    // version, API title, environment. Each one is linked below
                                    // the one before it.
                                    val (viewNewVersionTitle, viewNewVersion, viewApiTitle, viewApi) = createRefs()
                                    Text(
                                        text = stringResource(id = R.string.application_version),
                                        style = MaterialTheme.typography.subtitle1,
                                        color = Color.Gray,
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .constrainAs(viewNewVersionTitle) {
                                                start.linkTo(parent.start)
                                                top.linkTo(parent.top)
                                            }
                                    )
                                    Text(
                                        text = settingsState.versionName,
                                        style = MaterialTheme.typography.subtitle1,
                                        color = Color.Black,
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .constrainAs(viewNewVersion) {
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                top.linkTo(viewNewVersionTitle.bottom, margin = 8.dp)
                                            }
                                    )
                                    Text(
                                        text = stringResource(id = R.string.core_api_version_title),
                                        style = MaterialTheme.typography.subtitle1,
                                        color = Color.Gray,
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .constrainAs(viewApiTitle) {
                                                start.linkTo(parent.start)
                                                top.linkTo(viewNewVersion.bottom)
                                            }
                                    )
                                    Text(
                                        text = settingsState.currentEnvironment,
                                        style = MaterialTheme.typography.subtitle1,
                                        color = Color.Black,
                                        modifier = Modifier
                                            .padding(start = 8.dp)
                                            .constrainAs(viewApi) {
                                                start.linkTo(parent.start)
                                                end.linkTo(parent.end)
                                                top.linkTo(
                                                    viewApiTitle.bottom,
                                                    margin = 8.dp
                                                )
                                                // Linking the last text to the parent bottom closes
                                                // the chain, so the card's height is measured from
                                                // its content.
                                                bottom.linkTo(parent.bottom)
                                            }
                                    )
                                }
                            }
                        )

                        LogsLayout()

                        // The click lambda is remembered, keyed on the view model and the
                        // fragment, so it keeps its identity across recompositions. requireContext
                        // is read only when the button is clicked.
                        FpaButton(
                            onClick = remember(viewModel, this@SettingsFragment) {
                                { viewModel.onSaveClicked(requireContext()) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            content = { Text("Применить настройки") },
                        )
                    }
                }
            }
        )
        // Side effects are collected alongside the Scaffold. showSnackbar suspends until the
        // snackbar is dismissed or times out, so it runs in the remembered coroutine scope.
        // Messages that arrive while one is visible wait on the host state until it is free.
        viewModel.collectSideEffect(sideEffect = remember( coroutineScope, this@SettingsFragment) { { sideEffect ->
            when (sideEffect) {
                is SettingsSideEffect.Snackbar -> {
                    coroutineScope.launch {
                        // The message is resolved from the side effect using the fragment's
                        // context at the moment it is shown.
                        snackbarHostState.showSnackbar(sideEffect.getMessage(requireContext()))
                    }
                }
            }
        }})
    }

    @Composable
    private fun LogsLayout() {
        // Once set, this flag is never cleared. The button stays visible until the composition is
        // discarded.
        var logsVisible by remember { mutableStateOf(false) }

        // The counters are remembered state holders, so the click lambda, which is remembered
        // once, always reads and writes their current values.
        val clickCount = remember { mutableIntStateOf(0) }
        val lastClickTime = remember { mutableLongStateOf(0L) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Four quick taps on the app name reveal the log sharing button
            val onClick = remember {
                {
                    val currentTime = System.currentTimeMillis()
                    // A tap within 1000 ms of the previous one extends the streak, and a longer
                    // gap restarts it at 1. For example, taps at 0, 600, 1300 and 1900 ms have
                    // gaps of 600, 700 and 600, so the count goes 1, 2, 3, 4 and the button
                    // appears. The very first tap compares against 0, so its gap is huge and the
                    // count starts at 1.
                    if (currentTime - lastClickTime.longValue < 1000) {
                        clickCount.intValue += 1
                    } else {
                        clickCount.intValue = 1
                    }
                    lastClickTime.longValue = currentTime

                    if (clickCount.intValue >= 4) {
                        logsVisible = true
                        // The count is reset after reaching four, so further taps begin a new
                        // streak. logsVisible is already true at that point.
                        clickCount.intValue = 0
                    }
                }
            }
            Text(
                text = stringResource(R.string.fpa_app_name),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(onClick = onClick),
                color = colorResource(ru.privitro.wrs.R.color.core_color_primary).copy(0.4f)
            )
            if (logsVisible) {
                Spacer(modifier = Modifier.height(24.dp))
                // The share action is remembered per fragment, so the same lambda is passed to the
                // button on every recomposition.
                val shareLog: () -> Unit = remember(this@SettingsFragment){
                    {
                        val shareIntent = LoggingManager.createShareLogIntent(requireContext())
                        // createShareLogIntent can return null. In that case the tap does nothing,
                        // and no activity is started.
                        shareIntent?.let { startActivity(it) }
                    }
                }
                    Button(
                        onClick = shareLog,
                        modifier = Modifier
                            .fillMaxWidth(),
                        content = { Text("Поделиться логами") }
                    )
            }
        }

    }
}
