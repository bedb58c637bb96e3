package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only the enabled states are themed here. Disabled text and container keep the Material defaults,
 * which is how a readOnly SearchBar is drawn.
 */
@Composable
fun textInputColors(): TextFieldColors {
    // Follows the system dark setting, not any in-app theme choice.
    val colors = if (isSystemInDarkTheme()) {
        // The hint color is shared by placeholder, supporting text and both icons. Indicators are
        // transparent in every state, so no underline is drawn.
        TextFieldDefaults.colors(
            unfocusedTextColor = darkTextFieldTextColor,
            focusedTextColor = darkTextFieldTextColor,
            focusedContainerColor = darkTextFieldBackground,
            unfocusedContainerColor = darkTextFieldBackground,
            focusedPlaceholderColor = darkTextFieldHintsColor,
            unfocusedPlaceholderColor = darkTextFieldHintsColor,
            focusedSupportingTextColor = darkTextFieldHintsColor,
            unfocusedSupportingTextColor = darkTextFieldHintsColor,
            focusedLeadingIconColor = darkTextFieldHintsColor,
            unfocusedLeadingIconColor = darkTextFieldHintsColor,
            unfocusedTrailingIconColor = darkTextFieldHintsColor,
            focusedTrailingIconColor = darkTextFieldHintsColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    } else {
        // Same mapping as the dark branch with light colors; keep both branches in step when
        // adding a slot.
        TextFieldDefaults.colors(
            unfocusedTextColor = lightTextFieldTextColor,
            focusedTextColor = lightTextFieldTextColor,
            focusedContainerColor = lightTextFieldBackground,
            unfocusedContainerColor = lightTextFieldBackground,
            focusedPlaceholderColor = lightTextFieldHintsColor,
            unfocusedPlaceholderColor = lightTextFieldHintsColor,
            focusedSupportingTextColor = lightTextFieldHintsColor,
            unfocusedSupportingTextColor = lightTextFieldHintsColor,
            focusedLeadingIconColor = lightTextFieldHintsColor,
            unfocusedLeadingIconColor = lightTextFieldHintsColor,
            unfocusedTrailingIconColor = lightTextFieldHintsColor,
            focusedTrailingIconColor = lightTextFieldHintsColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    }
    return colors
}
