/*
 * Jackson deserializer that reads a long value and subtracts ServerTimeConstant.DELTA_MILLISECONDS
 * from it.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ServerMillisecondsDeserializer extends JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        long serverValue = jp.getLongValue();
        // Done in long arithmetic; for example, 1_000_010_800_000 becomes 1_000_000_000_000.
        return serverValue - ServerTimeConstant.DELTA_MILLISECONDS;
    }

}
