/*
 * Store kinds an install source maps to; DEVELOP covers any unrecognised source.
 */
package ru.privitro.wrs.domain.selectstore

enum class AppStore {
    GOOGLE_PLAY,
    APP_GALLERY,
    RU_STORE,
    DEVELOP,
}
