/*
 * Three network call states; ERROR keeps its exception but does not store msg.
 */
package ru.privitro.wrs.core.livedata

sealed class NetworkState {
	object LOADING: NetworkState()
	object SUCCESS: NetworkState()
	class ERROR(
		val exception: Throwable,
		msg: String = ""
	): NetworkState()
}
