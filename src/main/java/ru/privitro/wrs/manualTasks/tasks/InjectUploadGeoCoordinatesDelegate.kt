/*
 * Resolves an UploadGeoCoordinatesDelegate on demand from the Koin scope of the given component.
 * The object is itself a function, so each invoke asks that scope again with the stored qualifier
 * and optional parameters.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate

class InjectUploadGeoCoordinatesDelegate(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UploadGeoCoordinatesDelegate {

    override fun invoke(): UploadGeoCoordinatesDelegate =
        callbacks.getKoinScope()
            .get(clazz = UploadGeoCoordinatesDelegate::class, qualifier, parameters)
}
