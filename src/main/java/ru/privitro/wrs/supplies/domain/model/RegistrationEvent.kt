/*
 * Three event kinds, each carrying one nullable value: a URL string, a resource id or a message.
 */
package ru.privitro.wrs.supplies.domain.model

sealed class RegistrationEvent {
    data class NavigationEvent(val stringUrl: String?) : RegistrationEvent()
    data class PopBackStackEvent(val messageRes: Int?) : RegistrationEvent()
    data class BadCredentials(val message: String?) : RegistrationEvent()
}
