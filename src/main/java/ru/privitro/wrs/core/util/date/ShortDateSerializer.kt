/*
 * Converts an Instant to and from a hyphen-separated day-month-year string taken from the UTC
 * date, discarding the time of day.
 */
package ru.privitro.wrs.core.util.date

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ShortDateSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("ShortDateSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        // Parts are read as day, month, year; fewer than three parts throws an index error, and
        // non-numeric parts throw NumberFormatException.
        return decoder.decodeString().split("-").run {
            LocalDate(
                this[2].toInt(), this[1].toInt(), this[0].toInt()
            ).atStartOfDayIn(TimeZone.UTC)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        value.toLocalDateTime(TimeZone.UTC).date.run {
            // Fields are not zero-padded: 5 March 2024 becomes 5-3-2024.
            encoder.encodeString("$dayOfMonth-$monthNumber-$year")
        }
    }
}
