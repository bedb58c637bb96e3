/*
 * Wraps the password endpoints of AppRestApi as RxJava Singles. The api may be null, and each call
 * then returns a Single that fails with IllegalStateException instead of throwing at the call
 * site.
 */
package ru.privitro.wrs.data

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.ChangePasswordBody
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.ChangePasswordResponse
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.PasswordComplexityGood
import ru.privitro.wrs.core.net.model.recoveryOrChangePass.RecoveryPasswordBody
import ru.privitro.wrs.net.AppRestApi

open class ChangePasswordRepo(private val api: AppRestApi?) {

    /**
     * Returns the raw Response, so the caller must check the HTTP status and read the body itself.
     */
    fun recoveryPassword(login: String): Single<Response<ResponseBody>> =
            api?.recoveryPassword(RecoveryPasswordBody(login)) ?: Single.error(
                    IllegalStateException())

    fun getPasswordComplexity(): Single<PasswordComplexityGood> =
            api?.getPasswordComplexity() ?: Single.error(
                    IllegalStateException())

    fun changePassword(newPassword: ChangePasswordBody): Single<ChangePasswordResponse> =
            api?.changePassword(newPassword) ?: Single.error(
                    IllegalStateException())


}
