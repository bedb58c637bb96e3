/*
 * Maps the server's x-error response header to a string resource id used for showing the user an
 * error message.
 */
package ru.privitro.wrs.core.net

import okhttp3.Headers
import ru.privitro.wrs.core.R

class ServerErrorTextUtil {

    companion object {
        const val X_ERROR = "x-error"
        const val ChangePasswordRejectForgotRequestException = "ChangePasswordRejectForgotRequestException"
        const val EALA1 = "EALA1"
        const val EANL1 = "EANL1"
        const val UserHaveNoEmailException = "UserHaveNoEmailException"

        /**
         * A null headers object, a missing header or an unknown code all yield core_common_error;
         * the match is exact and case-sensitive.
         */
        fun getMessageByError(headers: Headers?): Int {
            val errorCode = headers?.get(X_ERROR)
            return when (errorCode) {
                ChangePasswordRejectForgotRequestException -> R.string.core_error_expired_password_request
                EALA1 -> R.string.core_error_eala1
                EANL1 -> R.string.core_error_eanl1
                UserHaveNoEmailException -> R.string.core_error_user_have_no_email
                else -> R.string.core_common_error
            }
        }
    }

}
