/*
 * Hosts a Compose screen inside a view-binding fragment where the user searches for TSC label
 * printers and prints to one of them. The fragment inflates a container layout, then sets Compose
 * content that reads the view model's state (a loading flag and a printer list) and draws a search
 * button, a progress bar and either the list or an empty message. Search and print buttons are
 * gated on location and Bluetooth runtime permissions. Side effects from the view model's
 * container are collected separately and shown as snackbars or a dialog, and the success dialog's
 * button routes back to the scanner.
 */
package ru.privitro.barcode.tscprinter.presentation.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.orbitmvi.orbit.compose.collectAsState
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.BcComposeContainerBinding
import ru.privitro.barcode.tscprinter.domain.models.TscPrinter
import ru.privitro.barcode.tscprinter.presentation.events.TscPrinterSideEffect
import ru.privitro.barcode.tscprinter.presentation.viewmodel.TscPrinterViewModel
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.wrs.core.ui.compose.AppThemeComposable
import ru.privitro.wrs.core.ui.compose.FpaAppBar
import ru.privitro.wrs.core.ui.compose.FpaButton

class TscPrinterFragment : BaseFragment<BcComposeContainerBinding>() {

    /**
     * Resolved lazily through Koin on first access, so the same view model instance serves every
     * recomposition of this fragment.
     */
    val viewModel: TscPrinterViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before binding.root is read on the next line and is cleared
        // again in onDestroyView.
        _binding = BcComposeContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compose content is attached only after the view exists; the back action goes through the
        // activity's back dispatcher and does nothing when the fragment has no activity.
        binding.composeContainer.setContent {
            AppThemeComposable {
                TscPrinterScreen(
                    model = viewModel,
                ) { activity?.onBackPressedDispatcher?.onBackPressed() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while it stays on the back stack.
        _binding = null
    }

    @Composable
    fun TscPrinterScreen(
        model: TscPrinterViewModel,
        navigationAction: () -> Unit
    ) {
        // Delegated state, so every new state emitted by the view model recomposes this screen.
        val state by model.collectAsState()
        // Remembered so the same host survives recomposition and queued snackbars are not lost.
        val snackbarHostState = remember { SnackbarHostState() }

        // The requested set depends on the SDK level, see getBluetoothPermissionsForPrinter.
        val bluetoothPermissionsState = rememberMultiplePermissionsState(
            permissions = getBluetoothPermissionsForPrinter()
        )

        Scaffold(
            topBar = {
                FpaAppBar(
                    title = stringResource(R.string.bc_print),
                    contentDescription = stringResource(R.string.bc_go_back),
                    onNavigationClick = { navigationAction() }
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Disabled while loading, so a second search cannot start mid-search; the search
                // only runs when checkPermissions returns true, and it is handed both the current
                // grant flag and a lambda that can launch the request.
                FpaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 16.dp, end = 8.dp),
                    enabled = !state.isLoading,
                    onClick = {
                        if (model.checkPermissions(
                                hasAllPermissions = bluetoothPermissionsState.allPermissionsGranted,
                                launchPermissionsAction = { bluetoothPermissionsState.launchMultiplePermissionRequest() },
                            )
                        ) {
                            model.searchForPrinters()
                        }
                    },
                    content = {
                        Text(text = stringResource(R.string.bc_search_for_printers))
                    }
                )

                // Slides the progress bar in and out instead of showing or hiding it abruptly.
                AnimatedVisibility(visible = state.isLoading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    )
                }

                when {
                    // Branch order matters: a non-empty list is shown even during loading (with
                    // its buttons disabled); an empty list while loading shows only the progress
                    // bar; an empty list when idle shows the empty message. For example, isLoading
                    // = true with zero printers matches neither branch.
                    state.printers.isNotEmpty() -> {
                        PrintersList(
                            printers = state.printers,
                            isLoading = state.isLoading,
                            onPrint = { macAddress -> model.print(macAddress) },
                            bluetoothPermissionsState = bluetoothPermissionsState
                        )
                    }

                    !state.isLoading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = stringResource(R.string.bc_search_empty))
                        }
                    }
                }
            }
        }

        // Placed outside the Scaffold so its dialog overlays the whole screen; routerSafe may be
        // null, in which case the success button only closes the dialog.
        HandlePrinterSideEffects(
            flow = model.container.sideEffectFlow,
            state = snackbarHostState,
            onClickSuccess = { routerSafe?.backToScanner() }
        )
    }

    /**
     * Shows one row per printer and passes the tapped printer's MAC address to onPrint.
     */
    @Composable
    fun PrintersList(
        printers: List<TscPrinter>,
        isLoading: Boolean,
        onPrint: (String) -> Unit,
        bluetoothPermissionsState: MultiplePermissionsState
    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The row text combines name and MAC address, so two printers with the same name stay
            // distinguishable.
            items(printers) { printer ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(8.dp),
                        text = "${printer.name} - ${printer.macAddress}"
                    )

                    // Unlike the search button, this goes through onClickWithPermission, so with a
                    // missing permission the first tap only requests it and the user must tap
                    // again to print.
                    FpaButton(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(8.dp),
                        enabled = !isLoading,
                        onClick = {
                            onClickWithPermission(
                                state = bluetoothPermissionsState,
                                onClickAction = { onPrint(printer.macAddress) }
                            )
                        },
                        content = {
                            Text(text = stringResource(R.string.bc_print))
                        }
                    )
                }
            }
        }
    }

    @Composable
    private fun HandlePrinterSideEffects(
        flow: Flow<TscPrinterSideEffect>,
        state: SnackbarHostState,
        onClickSuccess: () -> Unit,
    ) {
        // The effect currently shown as a dialog, where null means no dialog; remembered so the
        // dialog survives recomposition.
        var currentSideEffect by remember { mutableStateOf<TscPrinterSideEffect?>(null) }
        val context = LocalContext.current
        // Keyed on the flow, so collection restarts only when a different flow instance is passed.
        // showSnackbar suspends until the snackbar closes, so effects are handled one at a time
        // and a later effect waits behind a visible snackbar.
        LaunchedEffect(key1 = flow) {
            flow.collect { effect ->
                if (effect is TscPrinterSideEffect.Snackbar) {
                    val message = effect.getMessage(context)
                    val result = state.showSnackbar(
                        message = message,
                        actionLabel = context.getString(R.string.core_details),
                        withDismissAction = false,
                        duration = SnackbarDuration.Short
                    )
                    // A snackbar becomes a dialog only when the user taps its details action; a
                    // timeout or swipe leaves currentSideEffect unchanged.
                    if (result == SnackbarResult.ActionPerformed) {
                        currentSideEffect = effect
                    }
                } else if (effect is TscPrinterSideEffect.PrintSuccessDialog) {
                    currentSideEffect = effect
                }
            }
        }
        val effect = currentSideEffect
        if (effect != null) {
            // Computed once per composition and reused by the dismiss handler, the confirm button
            // and the dialog properties below.
            val isPrintSuccessDialog = effect is TscPrinterSideEffect.PrintSuccessDialog
            val text = when (effect) {
                is TscPrinterSideEffect.Snackbar -> {
                    effect.getMessage(context)
                }

                // The success message comes from a fixed resource, while snackbar effects build
                // their text from the context.
                TscPrinterSideEffect.PrintSuccessDialog -> context.getString(R.string.bc_success)
            }
            val confirmButtonText = when (effect) {
                is TscPrinterSideEffect.Snackbar -> {
                    stringResource(R.string.core_close)
                }

                is TscPrinterSideEffect.PrintSuccessDialog -> stringResource(R.string.bc_new_mark)
            }
            // For a snackbar detail, back, an outside tap or the close button all clear the
            // effect. The success dialog ignores back and outside taps, so only its button closes
            // it, which also calls onClickSuccess.
            AlertDialog(
                onDismissRequest = {
                    if (!isPrintSuccessDialog) {
                        currentSideEffect = null
                    }
                },
                confirmButton = {
                    FpaButton(
                        onClick = {
                            if (isPrintSuccessDialog) {
                                onClickSuccess()
                            }
                            currentSideEffect = null
                        },
                        content = {
                            Text(text = confirmButtonText)
                        }
                    )
                },
                text = {
                    Text(text = text)
                },
                properties = DialogProperties(
                    dismissOnBackPress = isPrintSuccessDialog.not(),
                    dismissOnClickOutside = isPrintSuccessDialog.not()
                )
            )
        }
    }

    /**
     * Runs the action only when every requested permission is already granted; otherwise it
     * launches the request, and the action is not run again after the user grants it.
     */
    fun onClickWithPermission(
        state: MultiplePermissionsState,
        onClickAction: () -> Unit
    ) {
        when {
            state.allPermissionsGranted -> onClickAction.invoke()
            else -> {
                state.launchMultiplePermissionRequest()
            }
        }
    }

    private fun getBluetoothPermissionsForPrinter(): List<String> {
        // From Android 12 (API 31) the list holds four permissions, both location permissions plus
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions request only fine location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
