/*
 * Decides, when a checklist starts, whether to ask the user to confirm their location through
 * showDialog or to go straight on through noShopAction. The mode comes from GeoCheckUtil, fed with
 * the checklist's own geoCheckStart or, when that is null, the app-wide start setting. A null or
 * IGNORE mode skips the check entirely. ACCEPT and DECLINE follow the same branches and differ
 * only in passing MODE_WARNING or MODE_BLOCKING to showDialog.
 */
package ru.privitro.wrs.util

import android.location.Location
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.model.GeoCheck
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto

object CheckLocationUtil {
    @JvmStatic
    fun startGeoCheck(checklistId: Long, currentLocation: Location?, checklist: Checklist?,
                       showDialog: (mode: LocationDto.Mode, checklist: Checklist) -> Unit,
                       noShopAction: (currentLocation: Location?, checklistId: Long) -> Unit,
                       systemPropertyRepository: SystemPropertyRepository, appSettings: AppSettings) {
        val geoCheckMode =
            GeoCheckUtil.getGeoCheck(checklist?.geoCheckStart ?: appSettings.getStartGeoCheck(),
                systemPropertyRepository, appSettings)
        if (geoCheckMode == null || geoCheckMode == GeoCheck.IGNORE) {
            noShopAction(currentLocation, checklistId)
            return
        }
        when (geoCheckMode) {
            GeoCheck.ACCEPT -> {
                Logger.l("considering coordinates WARNING mode")
                // An unknown location still leads to the dialog, but only when a checklist exists;
                // with both location and checklist null, neither callback runs.
                if (currentLocation == null) {
                    Logger.l("current location = null")
                    checklist?.let { checklist -> showDialog(LocationDto.Mode.MODE_WARNING, checklist) }
                } else if (checklist?.shopLatitude != null && checklist.shopLongitude != null) {
                    checklist.let { checklist ->
                        showDialog(LocationDto.Mode.MODE_WARNING, checklist)
                    }
                } else {
                    // The location is known but the shop has no latitude or longitude, so there is
                    // nothing to compare against and the checklist proceeds.
                    Logger.l("checklist has no shop coordinates BUT we allow to proceed checklist")
                    noShopAction(currentLocation, checklistId)
                }
            }
            GeoCheck.DECLINE -> {
                Logger.l("considering coordinates BLOCKING mode")
                // Same rules as the ACCEPT branch, only with the blocking dialog mode.
                if (currentLocation == null) {
                    Logger.l("current location = null")
                    checklist?.let { checklist -> showDialog(LocationDto.Mode.MODE_BLOCKING, checklist) }
                } else if (checklist?.shopLatitude != null && checklist.shopLongitude != null) {
                    checklist.let { checklist ->
                        showDialog(LocationDto.Mode.MODE_BLOCKING, checklist)
                    }
                } else {
                    Logger.l("checklist has no shop coordinates BUT we allow to proceed checklist")
                    noShopAction(currentLocation, checklistId)
                }
            }
            else -> {}
        }
    }
}
