/*
 * Writes a Long field as a JSON number after adding the millisecond offset held in
 * ServerTimeConstant.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * The inverse of ServerMillisecondsDeserializer: adds DELTA_MILLISECONDS back before writing.
 */
public class ServerMillisecondsSerializer extends JsonSerializer<Long> {

    @Override
    public void serialize(Long value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // By default Jackson writes null values itself, so value is unboxed here only when it is
        // present.
        jgen.writeNumber(value + ServerTimeConstant.DELTA_MILLISECONDS);
    }

}
