/*
 * Base for bottom sheet dialogs that inflate the given layout as their content and open with a
 * rounded-corner theme, fully expanded and locked in place. Subclasses pass the layout id and must
 * call super when overriding dialog or view creation.
 */
package ru.privitro.wrs.priceprinting.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.priceprinting.R

abstract class BaseBottomSheetDialogFragment(@LayoutRes private val contentLayoutId: Int) : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.PricePrinting_RoundedCornerBottomSheetDialog

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        // The sheet cannot be dragged or hidden and skips the collapsed state, so it stays fully
        // open until it is dismissed some other way.
        behavior.apply {
            isHideable = false
            skipCollapsed = true
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(contentLayoutId, container, false)
}
