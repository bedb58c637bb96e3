/*
 * Thin pass-through to AppRestApi for touch login: get a uid from the server, exchange it for a
 * Token, or delete it, each returning the api's Single unchanged.
 */
package ru.privitro.wrs.repository

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import ru.privitro.wrs.core.net.model.FingerprintAuthModel
import ru.privitro.wrs.core.net.model.Token
import ru.privitro.wrs.net.AppRestApi

class FingerprintRepository(private val api: AppRestApi) {
    fun getTouchUid(): Single<String> = api.getFingerprintUid()
    fun authorize(uid: String): Single<Token> = api.authorizeWithTouch(FingerprintAuthModel(uid))
    fun deleteUid(): Single<Response<ResponseBody>> = api.deleteTouchUid()
}
