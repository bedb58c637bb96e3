package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Кнопка удаления фотографии в диалоге долгого нажатия. */
internal class LongPressDeleteButton(
    private val onDeletePhoto: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each click calls onDeletePhoto; the label is the one of the dialog's delete button.
        Button(
            onClick = { onDeletePhoto() },
            content = { Text(text = "Удалить") }
        )
    }
}
