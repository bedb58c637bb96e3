/*
 * Shows a short Material snackbar with app-sized, app-colored text and an optional action button
 * that runs a callback.
 */
package ru.privitro.wrs.core.util

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import ru.privitro.wrs.core.R

class CustomSnackbar {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(
            rootView: View,
            message: String,
            onClick: (() -> Unit)?,
            @StringRes actionTextRes: Int = R.string.core_details,
        ) {
            val context = rootView.context
            val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
            // These views are found through Material's own ids. If one is missing, the safe call
            // skips that styling and the snackbar still shows. getDimension already returns
            // pixels, hence COMPLEX_UNIT_PX.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
                ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.snackbar_text_size))

            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.apply {
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.resources.getDimension(R.dimen.snackbar_text_size)
                    )
                    setTextColor(ContextCompat.getColor(context, R.color.snackbar_text_color))
                }

            // If onClick is null, no action is added. @JvmOverloads lets Java callers leave out
            // actionTextRes, which then defaults to core_details.
            onClick?.let { snackbar.setAction(actionTextRes) { onClick.invoke() } }
            snackbar.show()
        }
    }
}
