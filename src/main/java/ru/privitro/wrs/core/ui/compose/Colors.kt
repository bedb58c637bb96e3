/*
 * Holds the app's fixed colors as 32-bit ARGB literals, split into matching light and dark sets;
 * the theme, app bar and card helpers choose a set from the dark-mode flag.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.ui.graphics.Color

val GreenPrimary = Color(0xFF73C13F)
val GreenSecondary = Color(0xFF3FC14C)
val GreenTertiary = Color(0xFF3FC18D)
val AccentColor = Color(0xFF273876)

val LightOnPrimaryColor = Color(0xFFFFFFFF)
val LightTextFieldBackground = Color(0xFFECEDF1)
val LightTextFieldHintsColor = Color(0xFF888D91)
val LightTextFieldTextColor = Color(0xFF131418)
val LightAppBarTextColor = Color(0xFFECEDF1)
val LightBackground = Color(0xFFF9F9F9)

val DarkGreenPrimary = Color(0xFF0F6711)
val DarkGreenSecondary = Color(0xFF006E15)
val DarkGreenTertiary = Color(0xFF005526)
val DarkOnPrimaryColor = Color(0xFFCACBCD)
val DarkTextFieldBackground = Color(0xFF363739)
val DarkTextFieldHintsColor = Color(0xFFA0A1A5)
val DarkTextFieldTextColor = Color(0xFFCACBCD)
val DarkAppBarTextColor = Color(0xFFCACBCD)
val DarkBackground = Color(0xFF202020)
