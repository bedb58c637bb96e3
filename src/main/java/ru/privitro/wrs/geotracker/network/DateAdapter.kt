package ru.privitro.wrs.geotracker.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import `j$`.util.DesugarTimeZone
import java.text.SimpleDateFormat
import java.util.Locale

class DateAdapter(locale: Locale) {

    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).apply {
        timeZone = DesugarTimeZone.getTimeZone("UTC")
    }

    @ToJson
    fun toJson(@Date date: java.util.Date?): String? = date?.let { format.format(it) }

    @FromJson
    @Date
    fun fromJson(string: String?): java.util.Date? = string?.let { format.parse(it) }
}
