/*
 * Gson adapter base that writes a Date as a string in the DateFormat chosen by a subclass and
 * parses it back the same way. A null date writes no value, and a null reader or unparseable
 * string reads as Date(0).
 */
package ru.privitro.wrs.goodsordering.domain.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.privitro.wrs.goodsordering.util.DateFormat
import ru.privitro.wrs.goodsordering.util.format
import ru.privitro.wrs.goodsordering.util.parseDate
import java.util.Date

abstract class DateTypeAdapter(private val dateFormat: DateFormat) : TypeAdapter<Date>() {
    override fun write(writer: JsonWriter?, date: Date?) {
        if (date == null) return
        if (writer != null) {
            writer.value(date.format(dateFormat))
        }
    }

    override fun read(reader: JsonReader?): Date {
        val dateString = reader?.nextString()
        return if (dateString != null) {
            // Both failure paths give the epoch, so read never returns null.
            dateString.parseDate(dateFormat) ?: Date(0)
        } else {
            Date(0)
        }
    }
}
