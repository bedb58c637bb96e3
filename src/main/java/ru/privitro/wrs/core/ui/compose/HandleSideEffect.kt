/*
 * Collects common side effects from a flow and shows each snackbar effect with a details action.
 * Choosing that action opens an alert dialog with the same message. HandleSideEffects keeps the
 * dialog's visibility and text in remembered state: the snackbar coroutine writes it, and the
 * private dialog composable reads it.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.R
import ru.privitro.wrs.core.ui.CommonSideEffect

@Composable
fun HandleSideEffects(
    sideEffectFlow: Flow<CommonSideEffect>,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope
) {
    // Plain remember keeps these values across recompositions but not across configuration
    // changes.
    var showAlertDialog by remember { mutableStateOf(false) }
    var alertMessage by remember { mutableStateOf("") }

    val context = LocalContext.current

    // Keyed on the flow, so collection restarts only when a different flow instance is passed, and
    // stops when this composable leaves composition.
    LaunchedEffect(sideEffectFlow) {
        sideEffectFlow.collect { sideEffect ->
            when (sideEffect) {
                is CommonSideEffect.Snackbar -> {
                    // showSnackbar suspends until the snackbar closes, so launching in the
                    // supplied scope lets collection continue with later effects.
                    coroutineScope.launch {
                        val result = snackbarHostState.showSnackbar(
                            message = sideEffect.getMessage(context),
                            actionLabel = context.getString(R.string.core_details),
                            duration = SnackbarDuration.Short
                        )
                        // Only the details action opens the dialog. A timeout or swipe dismissal
                        // leaves it closed.
                        if (result == SnackbarResult.ActionPerformed) {
                            alertMessage = sideEffect.getMessage(context)
                            showAlertDialog = true
                        }
                    }
                }
            }
        }
    }

    if (showAlertDialog) {
        // Visibility is cleared both by the OK button and by an outside dismiss request.
        ShowDetailsDialog(
            show = showAlertDialog,
            onDismiss = { showAlertDialog = false },
            message = alertMessage
        )
    }
}

@Composable
private fun ShowDetailsDialog(show: Boolean, onDismiss: () -> Unit, message: String) {
    if (show) {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                FpaButton(onClick = { onDismiss() }) {
                    Text(text = stringResource(R.string.core_ok))
                }
            },
            text = { Text(message) }
        )
    }
}
