/*
 * Converts a kotlinx-datetime Instant to and from one Long of milliseconds since the epoch, for
 * kotlinx.serialization; any part of the instant finer than a millisecond is lost when writing.
 */
package ru.privitro.wrs.core.util.date

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An Instant written on the wire as a number of epoch milliseconds.
 */
object EpochMillisecondsSerializer : KSerializer<Instant> {
    /**
     * The LONG kind tells formats to expect a plain number here, not a string.
     */
    override val descriptor = PrimitiveSerialDescriptor("EpochMillisecondsSerializer", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Instant) {
        // Only whole milliseconds reach the wire, so a round trip can return a slightly different
        // Instant.
        encoder.encodeLong(value.toEpochMilliseconds())
    }

    override fun deserialize(decoder: Decoder): Instant {
        return Instant.fromEpochMilliseconds(decoder.decodeLong())
    }
}
