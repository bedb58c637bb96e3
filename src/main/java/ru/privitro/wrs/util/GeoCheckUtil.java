package ru.privitro.wrs.util;

import ru.privitro.wrs.core.data.AppSettings;
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository;
import ru.privitro.wrs.core.net.model.GeoCheck;

public class GeoCheckUtil {

    /**
     * Выдаёт режим подтверждения геолокации.
     * Если режим не задан, для директора без соответствующей системной настройки
     * возвращается GeoCheck.IGNORE, иначе режим берётся из системных настроек.
     * @param geoCheckSetting заданный режим
     * @param systemPropertyRepository репозиторий настроек из БД
     * @param appSettings настройки приложения
     * @return режим геопроверки или null, если номер режима вне допустимого диапазона
     */
    public static GeoCheck getGeoCheck(
            GeoCheck geoCheckSetting,
            SystemPropertyRepository systemPropertyRepository,
            AppSettings appSettings
    ) {
        GeoCheck geoCheck = geoCheckSetting;
        // An explicit setting always wins; properties are read only when it is null.
        if (geoCheck == null) {
            Integer geoCheckNumber;
            boolean isAudit = appSettings.getIsDirector();
            Boolean eventSettingIsAuditForAudit = systemPropertyRepository
                    .getBooleanProperty("checklist.supervisingDirector.treatCoordinatesAsSupervisor");
            // A director gets IGNORE unless the property is exactly true; null and false both lead
            // here.
            if (isAudit && !(eventSettingIsAuditForAudit != null && eventSettingIsAuditForAudit)) {
                return GeoCheck.IGNORE;
            }
            String geoCheckSystemPropertyKey = "checklist.consideringCoordinates";
            geoCheckNumber = systemPropertyRepository.getIntegerProperty(geoCheckSystemPropertyKey);
            // A missing property maps to index 0, the first GeoCheck constant.
            int geoCheckNumberValue = geoCheckNumber != null ? geoCheckNumber : 0;
            // The stored number is a position in GeoCheck.values(), so reordering the constants
            // changes its meaning; a number past the end leaves null.
            if (GeoCheck.values().length > geoCheckNumberValue) {
                geoCheck = GeoCheck.values()[geoCheckNumberValue];
            }
        }
        return geoCheck;
    }
}
