/*
 * Renders a full-width, single-line, rounded search field whose text lives in local Compose state
 * and is passed to the caller on every edit. Its colors come from textInputColors, so it follows
 * the system light or dark mode.
 */
package ru.privitro.wrs.core.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ru.privitro.wrs.core.R

@Composable
fun SearchBar(
    readOnly: Boolean = false,
    searchText: String,
    onSearchTextChanged: (String) -> Unit
) {
    // searchText only seeds this state on first composition. Later edits keep the cursor and
    // selection in the TextFieldValue, and the caller receives just the plain text.
    var value by remember { mutableStateOf(TextFieldValue(searchText)) }
    // readOnly maps to enabled = false, which blocks all input and draws the field with its
    // disabled colors.
    TextField(
        value = value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        placeholder = { Text(stringResource(id = R.string.core_search)) },
        onValueChange = {
            value = it
            onSearchTextChanged(value.text)
        },
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                modifier = Modifier,
                contentDescription = "Search"
            )
        },
        shape = RoundedCornerShape(24.dp),
        singleLine = true,
        colors = textInputColors(),
        enabled = !readOnly
    )
}
