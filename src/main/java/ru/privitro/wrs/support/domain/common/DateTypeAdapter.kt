/*
 * Gson adapter that converts Date values to and from JSON strings in the DATE_ADAPTER format.
 */
package ru.privitro.wrs.support.domain.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.util.Date

import ru.privitro.wrs.support.util.format
import ru.privitro.wrs.support.util.parseDate
import ru.privitro.wrs.support.util.DateFormat

/**
 * Helps to parse/write date for remote api
 * */
class DateTypeAdapter : TypeAdapter<Date>() {


    override fun write(writer: JsonWriter?, date: Date?) {
        // A null date leaves the writer untouched, so not even a JSON null is written.
        if (date != null) {
            writer?.value(date.format(DateFormat.DATE_ADAPTER))
        }
    }

    override fun read(reader: JsonReader?): Date {
        val dateStr = reader?.nextString()
        // Date(0), the epoch, is returned when the reader is null or parseDate returns null.
        return dateStr?.parseDate(DateFormat.DATE_ADAPTER) ?: Date(0)
    }
}
