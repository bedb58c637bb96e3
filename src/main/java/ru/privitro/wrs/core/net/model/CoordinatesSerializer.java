/*
 * Writes a Double as a JSON number, or as null when it is missing or zero; -0.0 also equals 0d in
 * this comparison, so it becomes null too.
 */
package ru.privitro.wrs.core.net.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class CoordinatesSerializer extends JsonSerializer<Double> {
    @Override
    public void serialize(Double value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
        if (value != null && value != 0d) jgen.writeNumber(value);
        else jgen.writeNull();
    }
}
