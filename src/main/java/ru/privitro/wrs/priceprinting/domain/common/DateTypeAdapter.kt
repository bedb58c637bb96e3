/*
 * Converts Date values to and from JSON strings for Gson, using the one DateFormat that each
 * subclass passes in.
 */
package ru.privitro.wrs.priceprinting.domain.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.util.Date

import ru.privitro.wrs.priceprinting.util.DateFormat
import ru.privitro.wrs.priceprinting.util.format
import ru.privitro.wrs.priceprinting.util.parseDate

abstract class DateTypeAdapter(
    private val dateFormat: DateFormat
) : TypeAdapter<Date>() {

    /**
     * If either the value or the writer is null, nothing is written.
     */
    override fun write(writer: JsonWriter?, value: Date?) {
        value?.run { writer?.value(format(dateFormat)) }
    }

    /**
     * A null reader, or a null parse result, gives the epoch Date(0).
     */
    override fun read(reader: JsonReader?): Date {
        return reader?.nextString()?.let { it.parseDate(dateFormat) }
            ?: //don't return null
            Date(0)
    }
}
