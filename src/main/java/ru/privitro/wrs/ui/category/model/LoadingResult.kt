/*
 * Tags a nullable payload as in progress, failed or loaded, all exposing it through data.
 */
package ru.privitro.wrs.ui.category.model

sealed class LoadingResult<E> (val data: E?) {

    class InProgress<E>(data: E?) : LoadingResult<E>(data)

    class Error<E>(data: E?) : LoadingResult<E>(data)

    class LoadingDataResult<E>(data: E?) : LoadingResult<E>(data)
}
