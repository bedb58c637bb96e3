package ru.privitro.wrs.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Error body the server sends with a failed request. Either field may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ServerError {
    @JsonProperty("errorCode")
    var errorCode: String? = null

    @JsonProperty("errorMessage")
    var errorMessage: String? = null
}
