/*
 * Holds display settings: two string resource ids for the save text and subtitle, which default to
 * the add-mode strings, plus two Boolean flags that default to false.
 */
package ru.privitro.wrs.inventory.input.presentation.config

import androidx.annotation.StringRes
import ru.privitro.wrs.inventory.R

data class InputInventoryDataUiConfig(
    @StringRes val saveTextResId: Int = R.string.ip_input_data_add,
    @StringRes val subtitle: Int = R.string.ip_input_mode_add,
    val needToSetDataToEditText: Boolean = false,
    val boxCodeEnabled: Boolean = false
)
