/*
 * Jackson deserializer that reads a numeric token as a long and returns it as a Double.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class LongToDoubleDeserializer extends JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // A JSON value of 42 is read as 42L, and the cast then yields 42.0.
        long value = jp.getLongValue();
        return (double) value;
    }
}
