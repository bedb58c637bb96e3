package ru.privitro.wrs.core.location

import android.app.Activity
import android.content.Context
import android.location.Location
import ru.privitro.wrs.core.util.PermissionUtils

abstract class LocationManager {

    interface UpdateLocationListener {
        fun updateLocation(location: Location?)

        fun needPermissions(permissions: Array<String>)
    }

    /**
     * Every permission from getLocationPermissions must be granted, including background location
     * on API 29 and above. A null context gives false.
     */
    protected fun checkLocationPermissions(context: Context?): Boolean =
        context?.run {
            getLocationPermissions().map {
                PermissionUtils.isPermissionGranted(
                    this,
                    it
                )
            }.all { it }
        } ?: false

    /**
     * True when either the GPS or the network provider is enabled. An exception from
     * isProviderEnabled counts as disabled for that provider. A null context or a missing service
     * gives false.
     */
    protected fun isLocationServiceEnabled(context: Context?): Boolean =
        context?.run {
            (getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager)?.let {
                var gpsEnabled = false
                var networkEnabled = false

                try {
                    gpsEnabled = it.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                    //do nothing...
                }

                try {
                    networkEnabled =
                        it.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                } catch (ex: Exception) {
                    //do nothing...
                }

                gpsEnabled || networkEnabled
            }
        } ?: false

    /**
     * Проверка, выходит ли текущая локация за пределы
     * допустимого радиуса от заданной точки.
     *
     * @param location центральная точка окружности проверки
     * @param lat текущая широта
     * @param long текущая долгота
     */
    abstract fun isLocationOutOfRange(location: Location?, lat: Double?, long: Double?): Boolean

    /**
     * Обновление текущей геолокации пользователя. В случае успеха
     * возвращает текущие координаты через [UpdateLocationListener.updateLocation],
     * при отключённой службе геолокации возвращает последнее известное
     * значение местоположения, при отсутствии разрешений вызывает
     * [UpdateLocationListener.needPermissions], а по истечении времени
     * ожидания - [null]
     *
     * @param context контекст
     * @param listener обратный вызов с результатом
     */
    abstract fun updateLocation(context: Context, listener: UpdateLocationListener?)

    /**
     * Список необходимых разрешений для определения геолокации.
     * Должен совпадать со списками разрешений всех проприетарных классов,
     * наследующих [LocationManager].
     * Также необходимо включить все указанные разрешения в
     * соответствующий список в файле *AndroidManifest.xml*
     *
     */
    abstract fun getLocationPermissions(): Array<String>

    /**
     * Проверка настроек геолокации устройства. При [proceedOnFailure]
     * [onSuccess] вызывается и в случае некорректных настроек.
     */
    abstract fun checkLocationSettings(
        activity: Activity,
        requestCode: Int,
        proceedOnFailure: Boolean,
        onSuccess: () -> Unit
    )

    /**
     * Отменить текущее обновление локации
     */
    abstract fun cancelUpdateLocation()

    companion object {
        val TAG = LocationManager::class.java.simpleName

        /**
         * Рекомендуемый интервал обновления геолокации(в мс)
         */
        const val LOCATION_INTERVAL = Int.MAX_VALUE.toLong()

        /**
         * Допустимый радиус перемещений
         */
        const val ACCEPTABLE_RANGE = 200.0f
    }
}
