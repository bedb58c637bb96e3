/*
 * Icon, Links and IconUrls are nested so that Gson can follow the JSON path down to the icon URL
 * stored under the key 24x24.
 */
package ru.privitro.wrs.support.domain.model.remote

import com.google.gson.annotations.SerializedName

data class RequestType(
	val icon : Icon
	) {
	data class Icon(
		val id : Int,
		@SerializedName("_links") val links : Links
	)
	data class Links(
		val iconUrls : IconUrls
	)
	data class IconUrls(
		@SerializedName("24x24") val url : String
	)
}
