/*
 * Extends Exception directly, not BarcodeException, and carries a string resource id with a
 * default.
 */
package ru.privitro.barcode

import androidx.annotation.StringRes

class WrongServerResponseException(
    @StringRes val messageResId: Int = R.string.bc_wrong_server_response_message,
    e: Throwable? = null
) : Exception(e)
