/*
 * Picks TextField colors for the current system dark or light mode. It sets text, container, hint
 * and icon colors, and makes the indicator transparent in the focused, unfocused and disabled
 * states, so no underline is drawn there.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun textInputColors(): TextFieldColors {
    // The choice follows the system dark-mode setting at composition time. Both branches set the
    // same slots and differ only in using the Dark or Light palette.
    return if (isSystemInDarkTheme()) {
        // Placeholder, supporting text and both icon slots share the hint color. Focused and
        // unfocused states get identical values, so focus changes none of these colors. Slots not
        // listed, such as error colors or disabled text, keep the TextFieldDefaults values.
        TextFieldDefaults.colors(
            unfocusedTextColor = DarkTextFieldTextColor,
            focusedTextColor = DarkTextFieldTextColor,
            focusedContainerColor = DarkTextFieldBackground,
            unfocusedContainerColor = DarkTextFieldBackground,
            focusedPlaceholderColor = DarkTextFieldHintsColor,
            unfocusedPlaceholderColor = DarkTextFieldHintsColor,
            focusedSupportingTextColor = DarkTextFieldHintsColor,
            unfocusedSupportingTextColor = DarkTextFieldHintsColor,
            focusedLeadingIconColor = DarkTextFieldHintsColor,
            unfocusedLeadingIconColor = DarkTextFieldHintsColor,
            unfocusedTrailingIconColor = DarkTextFieldHintsColor,
            focusedTrailingIconColor = DarkTextFieldHintsColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    } else {
        TextFieldDefaults.colors(
            unfocusedTextColor = LightTextFieldTextColor,
            focusedTextColor = LightTextFieldTextColor,
            focusedContainerColor = LightTextFieldBackground,
            unfocusedContainerColor = LightTextFieldBackground,
            focusedPlaceholderColor = LightTextFieldHintsColor,
            unfocusedPlaceholderColor = LightTextFieldHintsColor,
            focusedSupportingTextColor = LightTextFieldHintsColor,
            unfocusedSupportingTextColor = LightTextFieldHintsColor,
            focusedLeadingIconColor = LightTextFieldHintsColor,
            unfocusedLeadingIconColor = LightTextFieldHintsColor,
            unfocusedTrailingIconColor = LightTextFieldHintsColor,
            focusedTrailingIconColor = LightTextFieldHintsColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    }
}
