package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Кнопка закрытия диалога долгого нажатия. */
internal class LongPressDismissButton(
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each click calls onDismiss; the label is the one of the dialog's cancel button.
        Button(
            onClick = { onDismiss() },
            content = { Text(text = "Отмена") }
        )
    }
}
