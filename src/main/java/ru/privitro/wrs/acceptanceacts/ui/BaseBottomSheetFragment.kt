/*
 * Base for bottom sheet dialogs: a subclass passes a layout resource, onCreate applies the shared
 * dialog style, and onCreateView inflates that layout without attaching it to the container.
 */
package ru.privitro.wrs.acceptanceacts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.privitro.wrs.acceptanceacts.R

abstract class BaseBottomSheetFragment(
    @LayoutRes private val layoutId: Int,
) : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate because setStyle must be called before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(layoutId, container, false)
}
