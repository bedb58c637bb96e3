/*
 * Holds a nullable id, a list of value ids and a date range for Gson; the list and both dates stay
 * mutable.
 */
package ru.privitro.barcode.models.remote.requests

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AttributeWithValuesRequest(
	//тип аттрибута
	@SerializedName("id")
	val id: Long?,
	@SerializedName("valuesIds")
	var valuesIds: List<Long>?,
	@SerializedName("startDate")
	var startDate: Date?,
	@SerializedName("endDate")
	var endDate: Date?
) {
}
