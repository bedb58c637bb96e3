package ru.privitro.wrs.core.net.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * Business direction of the current user (GET /api/orgstruct/business-dirs/forCurrentDir). Its
 * geo-check modes say whether a checklist start and finish must be confirmed by location.
 */
public class BusinessDir extends AModel {

    private Integer id;

    @JsonAdapter(GsonGeoCheckAdapter.class)
    private GeoCheck geoCheckStart;

    @JsonAdapter(GsonGeoCheckAdapter.class)
    private GeoCheck geoCheckFinish;

    public Integer getId() {
        return id;
    }

    public GeoCheck getGeoCheckStart() {
        return geoCheckStart;
    }

    public GeoCheck getGeoCheckFinish() {
        return geoCheckFinish;
    }
}
