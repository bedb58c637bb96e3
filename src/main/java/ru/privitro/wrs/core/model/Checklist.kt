package ru.privitro.wrs.core.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.google.gson.annotations.JsonAdapter
import ru.privitro.wrs.core.net.model.AModel
import ru.privitro.wrs.core.net.model.CoordinatesSerializer
import ru.privitro.wrs.core.net.model.GeoCheck
import ru.privitro.wrs.core.net.model.GeoCheckConverter
import ru.privitro.wrs.core.net.model.GsonGeoCheckAdapter
import ru.privitro.wrs.core.net.model.ServerMillisecondsDeserializer
import ru.privitro.wrs.core.net.model.ServerMillisecondsSerializer
import ru.privitro.wrs.core.net.model.ServerSecondsDeserializer
import ru.privitro.wrs.core.net.model.ServerSecondsSerializer

/*
 * Чек-лист по магазину, созданный по шаблону
 */
@Entity(tableName = "checklist")
data class Checklist(
        @PrimaryKey
        @JsonProperty("id")
        var id: Long = 0,
        @JsonIgnore
        var templateId: Long? = null,
        @JsonProperty("shopId")
        var shopId: Long? = null,
        @JsonProperty("displayStatusName")
        var displayStatusName: String? = null,
        @JsonProperty("templateName")
        var templateName: String? = null,
        @JsonProperty("shopName")
        var shopName: String? = null,
        var resolveDay: Int = 0,
        var resolveMon: Int = 0,
        var resolveYear: Int = 0,
        @JsonProperty("resolveDate")
        @JsonDeserialize(using = ServerMillisecondsDeserializer::class)
        @JsonSerialize(using = ServerMillisecondsSerializer::class)
        var resolveDate: Long = 0,
        @JsonProperty("resolverId")
        var resolverId: Long? = null,
        @JsonProperty("resolverFio")
        var resolverFio: String? = null,
        @JsonProperty("grade")
        var grade: Double? = null,
        @JsonProperty("startLatitude")
        @JsonSerialize(using = CoordinatesSerializer::class)
        var startLatitude: Double? = null,
        @JsonProperty("startLongitude")
        @JsonSerialize(using = CoordinatesSerializer::class)
        var startLongitude: Double? = null,
        @JsonProperty("endLatitude")
        @JsonSerialize(using = CoordinatesSerializer::class)
        var endLatitude: Double? = null,
        @JsonProperty("endLongitude")
        @JsonSerialize(using = CoordinatesSerializer::class)
        var endLongitude: Double? = null,
        @JsonProperty("finishDate")
        @JsonDeserialize(using = ServerMillisecondsDeserializer::class)
        @JsonSerialize(using = ServerMillisecondsSerializer::class)
        var finishDate: Long? = 0L,
        @JsonProperty("lastModifiedAt")
        @JsonDeserialize(using = ServerSecondsDeserializer::class)
        @JsonSerialize(using = ServerSecondsSerializer::class)
        var lastModifiedAt: Long? = null,
        var syncStatus: Int = 0,
        var searchString: String? = null,
        var errorCode: String? = null,
        var errorMessage: String? = null,
        var needRefresh: Boolean = false,
        @JsonProperty("comment")
        var comment: String? = null,
        @JsonProperty("shopLatitude")
        var shopLatitude: Double? = null,
        @JsonProperty("shopLongitude")
        var shopLongitude: Double? = null,
        var startDate: String? = null,
        @JsonProperty("statusName")
        var statusName: String? = null,
        var mappedStatus: String? = "",
        @JsonProperty("categories")
        @Ignore
        var categories: List<Category>? = null,
        @JsonProperty("blocked")
        @Ignore
        var blocked: Boolean = false,
        @JsonProperty("timeShift")
        @Ignore
        var timeShift: Int? = null,
        @JsonProperty("geoCheckStart")
        @TypeConverters(GeoCheckConverter::class)
        @JsonAdapter(GsonGeoCheckAdapter::class)
        var geoCheckStart: GeoCheck? = null,
        @JsonProperty("geoCheckFinish")
        @TypeConverters(GeoCheckConverter::class)
        @JsonAdapter(GsonGeoCheckAdapter::class)
        var geoCheckFinish: GeoCheck? = null,
        @JsonProperty("isLoadPhotoInFixedProhibited")
        var isLoadPhotoInFixedProhibited: Boolean = false,
        @JsonProperty("isLoadPhotoInCheckProhibited")
        var isLoadPhotoInCheckProhibited: Boolean = false,
        @JsonProperty("approvedByDir")
        var approvedByDir: Boolean? = null,
        @JsonProperty("createdBy")
        var createdBy: Long? = null,
        var isOffline: Boolean = false,
        var isMainDataSent: Boolean = false
) : AModel()
