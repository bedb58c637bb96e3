package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

/** Кнопка удаления фотографии в диалоге долгого нажатия. */
internal class LongPressDeleteButton(
    private val onDeletePhoto: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each click calls onDeletePhoto; the button label comes from a shared prebuilt lambda,
        // not built here.
        Button(
            onClick = { onDeletePhoto() },
            content = `ComposableSingletons$PhotoFragmentKt`.INSTANCE.`getLambda_1$app_fixpriceRelease`()
        )
    }
}
