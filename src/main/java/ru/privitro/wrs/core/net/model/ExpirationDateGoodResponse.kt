/*
 * Jackson-mapped response row for a product with an expiration date and write-off count. The
 * constructor parameters bind JSON keys such as "localcode". Order date, expiration date and count
 * may be null.
 */
package ru.privitro.wrs.core.net.model

import com.fasterxml.jackson.annotation.JsonProperty

class ExpirationDateGoodResponse(
    @JsonProperty("orderNumber") val orderNumber: Int, @JsonProperty(
        "orderDate"
    ) val orderDate: String?, @JsonProperty(
        "localcode"
    ) val localcode: String, @JsonProperty("name") val name: String,
    @JsonProperty(
        "expirationDate"
    ) val expirationDate: String?, @JsonProperty(
        "countWriteOff"
    ) val countWriteOff: Int?
)
