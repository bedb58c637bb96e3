/*
 * Wraps the Material3 Snackbar with 8 dp padding. Its single button, labelled with the platform OK
 * string, only calls onDismiss, so the caller must dismiss the SnackbarData itself.
 */
package ru.privitro.wrs.settings.presentation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Snackbar of the settings screen: the message with a button that dismisses it.
 */
@Composable
fun CustomSnackbar(snackbarData: SnackbarData, onDismiss: () -> Unit) {
    Snackbar(
        modifier = Modifier.padding(8.dp),
        action = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    ) {
        // Shows only the message text; an action label carried in the visuals is not used.
        Text(text = snackbarData.visuals.message)
    }
}
