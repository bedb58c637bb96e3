/*
 * Writes an Instant in standard ISO form, and on reading rewrites a few offset spellings to Z
 * before Instant.parse, so +0000 and offset-free strings are accepted.
 */
package ru.privitro.wrs.core.util.date

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimezoneFixInstantSerializer : KSerializer<Instant> {
    private const val NO_TIMEZONE_LENGTH = 23
    override val descriptor = PrimitiveSerialDescriptor("TimezoneFixInstantSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        val value = decoder.decodeString().fixDateString()
        return Instant.parse(value)
    }

    private fun String.fixDateString(): String = when {
        endsWith("+0000:00") -> replace("+0000:00", "Z")
        endsWith("+0000") -> replace("+0000", "Z")
        // A 23-character string such as 2024-03-05T10:15:30.123 has no offset, so Z is appended to
        // read it as UTC.
        length == NO_TIMEZONE_LENGTH -> "${this}Z"
        else -> this
    }
}
