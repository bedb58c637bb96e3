/*
 * Immutable location fix pairing a provider name with latitude and longitude.
 */
package ru.privitro.wrs.core.domain.location.model

data class LocationPoint(val provider: String, val latitude: Double, val longitude: Double)
