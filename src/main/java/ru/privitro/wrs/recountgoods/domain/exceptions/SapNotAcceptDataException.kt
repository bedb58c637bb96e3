package ru.privitro.wrs.recountgoods.domain.exceptions

import androidx.annotation.StringRes
import ru.privitro.wrs.recountgoods.R

/** SAP не принимает данные. */
class SapNotAcceptDataException(
    @JvmField @StringRes val messageResId: Int = R.string.recount_sap_not_accept_data
) : Exception()
