/*
 * Writes an Instant as an offset-free UTC date-time string and parses it back. Because the string
 * carries no offset, serialize and deserialize must both assume UTC to stay symmetric.
 */
package ru.privitro.wrs.core.util.date

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalIsoInstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("LocalIsoInstantSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        val localDateTime = value.toLocalDateTime(TimeZone.UTC)
        // Преобразуем LocalDateTime в строку в формате "yyyy-MM-dd'T'HH:mm:ss"
        val formattedDate = with(localDateTime) {
            // Seconds are kept but fractions are dropped, so an instant with milliseconds does not
            // round-trip exactly.
            String.format("%04d-%02d-%02dT%02d:%02d:%02d", year, monthNumber, dayOfMonth, hour, minute, second)
        }
        encoder.encodeString(formattedDate)
    }

    override fun deserialize(decoder: Decoder): Instant {
        val value = decoder.decodeString()
        // LocalDateTime.parse rejects strings that carry an offset or a Z suffix.
        return LocalDateTime.parse(value).toInstant(TimeZone.UTC)
    }
}
