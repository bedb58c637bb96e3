/*
 * Implements the map abstraction on a Yandex MapKit map view built from the given context. The
 * user and shop markers are created on the first set call and only moved on later calls, so each
 * kind appears at most once. The host must call onStart and onStop to pass lifecycle through to
 * the view and the shared MapKit instance. zoomToShopAndUser reads the stored marker positions, so
 * it does nothing until both set calls have run.
 */
package ru.privitro.wrs.locationConfirmation.presentation.ui.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import ru.privitro.wrs.locationConfirmation.R

@SuppressLint("InflateParams")
class YandexMapController(
    private val context: Context
) : MapController {

    private var userMarker: PlacemarkMapObject? = null
    private var shopMarker: PlacemarkMapObject? = null

    /**
     * Created eagerly with the constructor's context and exposed through mapView as a plain View.
     */
    private var _mapView: MapView = MapView(context)
    override val mapView: View
        get() = _mapView

    /**
     * Inflates the shop marker layout with the title text, then measures it with unspecified specs
     * and lays it out at its natural size so the view has concrete bounds before it is handed to
     * ViewProvider.
     */
    private fun createShopMarkerView(shopName: String): View {
        val shopMarkerView = View.inflate(context, R.layout.loc_conf_marker_checklist_shop, null)
        val shopNameTextView = shopMarkerView.findViewById<TextView>(R.id.shop_name_text_view)!!
        shopNameTextView.text = shopName
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        shopMarkerView.measure(widthSpec, heightSpec)
        val width = shopMarkerView.measuredWidth
        val height = shopMarkerView.measuredHeight
        shopMarkerView.layout(0, 0, width, height)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        shopMarkerView.draw(canvas)

        return shopMarkerView
    }

    /**
     * Forwards start to the view first and then to the shared MapKit instance; onStop keeps the
     * same order.
     */
    override fun onStart() {
        _mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        _mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun moveTo(lat: Double, lng: Double) {
        val map = _mapView.map
        // Centers on the point at zoom 14 with no rotation (azimuth 0) and no tilt.
        val cameraPosition = CameraPosition(Point(lat, lng), 14.0f, 0.0f, 0.0f)
        map.move(cameraPosition)
    }

    override fun setUserLocation(lat: Double, lng: Double, accuracy: Int) {
        // The first call creates the placemark from the user drawable; later calls only move it,
        // so the icon is built once.
        if (userMarker == null) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.loc_conf_marker_user)
            val bitmap = drawable?.toBitmap()
            userMarker = _mapView.map.mapObjects.addPlacemark(
                Point(lat, lng),
                ImageProvider.fromBitmap(bitmap)
            )
        } else {
            userMarker?.geometry = Point(lat, lng)
        }
    }

    override fun setShopLocation(lat: Double, lng: Double, titleText: String) {
        // Same create-once pattern as the user marker; titleText only takes effect on the first
        // call, because later calls only move the existing placemark.
        if (shopMarker == null) {
            val markerView = createShopMarkerView(titleText)
            val viewProvider = ViewProvider(markerView)
            shopMarker = _mapView.map.mapObjects.addPlacemark(
                Point(lat, lng),
                viewProvider
            )
        } else {
            shopMarker?.geometry = Point(lat, lng)
        }
    }

    override fun zoomToShopAndUser() {
        val shopLocation = shopMarker?.geometry
        val userLocation = userMarker?.geometry

        // Needs both markers; if either set call has not run yet, the camera stays where it is.
        if (shopLocation != null && userLocation != null) {
            // A two-point polyline gives the bounding box covering shop and user, which the map
            // turns into a camera position that fits it.
            val polyline = Polyline(listOf(shopLocation, userLocation))
            val geometryBounds = BoundingBoxHelper.getBounds(polyline)
            var cameraPosition = _mapView.map.cameraPosition(geometryBounds)
            // Keeps target, azimuth and tilt but zooms out slightly, e.g. a fitted zoom of 15.0
            // becomes 14.9, leaving a little margin around both points.
            cameraPosition = CameraPosition(
                cameraPosition.target,
                cameraPosition.zoom - 0.1f,
                cameraPosition.azimuth,
                cameraPosition.tilt
            )
            _mapView.map.move(cameraPosition)
        }
    }
}
