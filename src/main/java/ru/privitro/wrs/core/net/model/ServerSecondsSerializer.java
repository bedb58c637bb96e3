/*
 * Turns a millisecond Long into whole seconds and adds the seconds offset from ServerTimeConstant
 * before writing it as a JSON number.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * The inverse of ServerSecondsDeserializer: milliseconds back to server seconds, plus DELTA_SECONDS.
 */
public class ServerSecondsSerializer extends JsonSerializer<Long> {

    @Override
    public void serialize(Long value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        // Integer division drops the remainder: 1999 ms becomes 1 second before the offset is
        // added, so sub-second precision is lost.
        jgen.writeNumber(value / 1000 + ServerTimeConstant.DELTA_SECONDS);
    }

}
