package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

/** Кнопка закрытия диалога долгого нажатия. */
internal class LongPressDismissButton(
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each click calls onDismiss; like the delete button, its label is a shared prebuilt
        // lambda.
        Button(
            onClick = { onDismiss() },
            content = `ComposableSingletons$PhotoFragmentKt`.INSTANCE.`getLambda_2$app_fixpriceRelease`()
        )
    }
}
