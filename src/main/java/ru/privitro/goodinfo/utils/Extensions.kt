package ru.privitro.goodinfo.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response, which may be null; a non-2xx response throws HttpException.
 */
fun <T> Response<T>.getBodyIfSuccessful(): T? =
    if (isSuccessful) body() else throw HttpException(this)

/**
 * Navigates only when the current destination has the action, so a repeated event does not crash
 * on an action the new destination lacks.
 */
fun NavController.safeNavigate(direction: NavDirections) {
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}

/**
 * Emits the latest pair of both sources once each of them has a value.
 */
fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> =
    MediatorLiveData<Pair<A, B>>().apply {
        var lastA: A? = null
        var lastB: B? = null

        fun update() {
            val valueA = lastA
            val valueB = lastB
            if (valueA != null && valueB != null) {
                value = valueA to valueB
            }
        }

        addSource(a) {
            lastA = it
            update()
        }
        addSource(b) {
            lastB = it
            update()
        }
    }
