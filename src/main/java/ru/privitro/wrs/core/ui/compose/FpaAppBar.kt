/*
 * Draws a Material 3 top app bar with a text title and, only when a click handler is given, a
 * back-arrow button that calls it. The arrow's tint follows the device dark-theme setting, not the
 * enclosing app theme.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FpaAppBar(
    title: String = "",
    contentDescription: String = "",
    onNavigationClick: (() -> Unit)? = null) {
    // A null handler leaves the navigation slot empty, so screens without back navigation show no
    // button.
    val isNavigationIcon = onNavigationClick != null
    val colors = AppBarColors()
    TopAppBar(
            title = { Text(title, modifier = Modifier.padding(top = 0.dp, bottom = 0.dp)) },
            modifier = Modifier.padding(top = 0.dp, bottom = 0.dp),
            navigationIcon = {
                if (isNavigationIcon) {
                    // Nullness was checked through isNavigationIcon rather than the parameter, so
                    // no smart cast applies and the click uses a safe call.
                    IconButton(
                        onClick = { onNavigationClick?.invoke() },
                        modifier = Modifier.padding(top = 0.dp, bottom = 0.dp),
                    ) {
                        // The tint is picked from isSystemInDarkTheme on each composition, and the
                        // icon's accessibility label is whatever contentDescription holds.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = contentDescription,
                            tint = if (isSystemInDarkTheme()) DarkOnPrimaryColor else LightOnPrimaryColor,
                        )
                    }
                }
            },
            colors = colors,
    )
}
