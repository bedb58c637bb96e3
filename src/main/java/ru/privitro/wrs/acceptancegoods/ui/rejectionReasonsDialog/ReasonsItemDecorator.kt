package ru.privitro.wrs.acceptancegoods.ui.rejectionReasonsDialog

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Divider between the rows of the rejection reasons list, drawn with the list divider of the
 * context's theme.
 */
class ReasonsItemDecorator(context: Context, orientation: Int) :
    DividerItemDecoration(context, orientation)
