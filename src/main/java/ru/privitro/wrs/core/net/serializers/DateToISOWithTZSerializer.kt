/*
 * Jackson serializer that writes a Date as a JSON string in the ISO_WITH_TZ pattern, or as JSON
 * null when the date is null.
 */
package ru.privitro.wrs.core.net.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateToISOWithTZSerializer : JsonSerializer<Date?>() {

    override fun serialize(
        date: Date?,
        jgen: JsonGenerator,
        provider: SerializerProvider
    ) {
        // Built on each call because SimpleDateFormat is not thread-safe; the default time zone
        // supplies the Z offset, such as +0300.
        val defaultDateFormat: DateFormat =
            SimpleDateFormat(ISO_WITH_TZ, Locale.getDefault())
        if (date != null) {
            jgen.writeString(defaultDateFormat.format(date))
        } else jgen.writeNull()
    }
}
