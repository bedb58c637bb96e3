package ru.privitro.wrs.documentapplications.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.domain.common.StatusCategory

/**
 * Color of the status indicator for a status category (a StatusCategory value); an unknown
 * category is gray.
 */
@ColorInt
fun Context.getIndicatorColorForStatus(category: String): Int =
    ContextCompat.getColor(
        this,
        when (category) {
            StatusCategory.NEW.value -> R.color.status_light_blue
            StatusCategory.IN_WORK.value -> R.color.colorAccent
            StatusCategory.FINISHED.value -> R.color.green
            StatusCategory.DENIED.value -> R.color.red
            else -> R.color.gray
        }
    )
