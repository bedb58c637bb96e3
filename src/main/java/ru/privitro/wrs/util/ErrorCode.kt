/*
 * Maps named HTTP error statuses to their integer codes.
 */
package ru.privitro.wrs.util

enum class ErrorCode(val code: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    NOT_FOUND(404),
    CONFLICT(409),
    PREDICTION_FILED(412),
    NO_CLUSTER(418)
}
