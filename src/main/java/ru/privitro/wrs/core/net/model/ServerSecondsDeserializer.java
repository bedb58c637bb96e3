/*
 * Jackson deserializer that shifts a seconds value by ServerTimeConstant.DELTA_SECONDS and returns
 * the result in milliseconds.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ServerSecondsDeserializer extends JsonDeserializer<Long> {


    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        long serverValue = jp.getLongValue();
        // Shift first, then scale: 1_000_010_800 becomes 1_000_000_000 seconds, which is returned
        // as 1_000_000_000_000.
        return (serverValue - ServerTimeConstant.DELTA_SECONDS) * 1000;
    }

}
