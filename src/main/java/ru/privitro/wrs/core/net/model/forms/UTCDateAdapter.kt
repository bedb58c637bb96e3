/*
 * Turns dates into UTC strings with milliseconds and a literal Z, and parses them back.
 */
package ru.privitro.wrs.core.net.model.forms

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UTCDateAdapter : TypeAdapter<Date>() {

    val DATE_PATTERN_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"


    /**
     * Each call builds a new formatter so no SimpleDateFormat, which is not thread-safe, is
     * shared.
     */
    private fun createFormatter(): SimpleDateFormat {
        return SimpleDateFormat(DATE_PATTERN_UTC, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    override fun write(writer: JsonWriter?, date: Date?) {
        // A null date is written as JSON null; otherwise only the formatted string is written.
        if (writer != null && (date == null || writer.value(createFormatter().format(date)) == null)) {
            writer.nullValue()
        }
    }

    override fun read(reader: JsonReader?): Date? {

        val formatter = createFormatter()
        return try {
            // Text that does not match the pattern gives null instead of throwing.
            reader?.nextString()?.let { formatter.parse(it) }
        } catch (e: ParseException) {
            null
        }
    }
}
