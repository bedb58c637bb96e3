package ru.privitro.wrs.geotracker

const val LOGGER_PREFIX = "SSBTRCK"

/**
 * Both functions discard their input, and the message lambda is never invoked.
 */
fun log(messageCallback: () -> String) {
    // Intentionally a no-op.
}

fun logException(e: Throwable) {
    // Intentionally a no-op.
}
