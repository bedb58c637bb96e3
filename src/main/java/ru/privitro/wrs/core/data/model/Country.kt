package ru.privitro.wrs.core.data.model

import kotlin.jvm.JvmStatic

/**
 * Страна и соответствующие ей коды; для неизвестного кода используется RU.
 */
enum class Country(vararg val countryCodes: String) {
    RU("BSTP"),
    KZ("FPKZ", "FPKS", "BPKZ"),
    BY("FPZP", "FPBY"),
    UZ("FPUZ"),
    LV("FPLV"),
    KG("FPKG"),
    GE("FPGE", "KLNT");

    companion object {

        @JvmStatic
        fun fromCode(code: String?): Country {
            // A null or unlisted code falls back to RU. No code is listed under two countries, so
            // entry order does not matter.
            return Country.entries.firstOrNull { it.countryCodes.contains(code) } ?: RU
        }
    }
}
