/*
 * Abstracts a map widget so a screen can forward lifecycle calls, move the camera, place user and
 * shop markers, and frame both.
 */
package ru.privitro.wrs.locationConfirmation.presentation.ui.maps

import android.view.View

interface MapController {
    val mapView: View
    fun onStart()
    fun onStop()
    fun moveTo(lat: Double, lng: Double)
    fun setUserLocation(lat: Double, lng: Double, accuracy: Int)
    fun setShopLocation(lat: Double, lng: Double, titleText: String)
    fun zoomToShopAndUser()
}
