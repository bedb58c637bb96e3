/*
 * Shared constants: string fragments, sentinel ids, HTTP status codes, error header names, default
 * coordinates and a network timeout.
 */
package ru.privitro.wrs.core.util

const val EMPTY_STRING = ""
const val COMMA = ","
const val DOT = "."
const val WHITESPACE = " "

@JvmField
val ZERO_LONG = 0L

/**
 * -1 marks an id that has not been set.
 */
@JvmField
val EMPTY_ID_LONG = -1L

@JvmField
val EMPTY_ID_INT = -1

@JvmField
val HTTP_UNAUTHORIZED_401 = 401

@JvmField
val HTTP_NOT_FOUND_404 = 404

@JvmField
val HTTP_FORBIDDEN_403 = 403

@JvmField
val HTTP_CONFLICT_409 = 409

@JvmField
val HTTP_BAD_REQUEST_400 = 400

@JvmField
val HTTP_INTERNAL_SERVER_ERROR_500 = 500

@JvmField
val HTTP_SERVICE_UNAVAILABLE_503 = 503

@JvmField
val HTTP_BAD_GATEWAY_502 = 502

@JvmField
val HTTP_GATEWAY_TIMEOUT_504 = 504

@JvmField
val X_ERROR = "x-error"

@JvmField
val X_ERROR_TEXT = "x-error-text"

@JvmField
val X_ERROR_MESSAGE = "x-error-message"

@JvmField
val NUMBER_OF_FIRST_ZEROS_IN_LOCAL_CODE = 11

@JvmField
val ROLE_SEPARATOR = "|"

@JvmField
val NO_ELEMENT_IN_ARRAY = -1

@JvmField
val USER_DEFAULT_LATITUDE = 55.753056

@JvmField
val USER_DEFAULT_LONGITUDE = 37.621077

@JvmField
val NETWORK_TIMEOUT = 30L
