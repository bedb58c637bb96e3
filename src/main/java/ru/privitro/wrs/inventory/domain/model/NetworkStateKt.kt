/*
 * Type-check shortcuts on NetworkState; Java callers reach them as static methods on
 * NetworkStateKt.
 */
@file:JvmName("NetworkStateKt")

package ru.privitro.wrs.inventory.domain.model

fun NetworkState.isLoading() = this is NetworkState.LOADING

fun NetworkState.isError() = this is NetworkState.ERROR
