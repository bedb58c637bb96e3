package ru.privitro.wrs.core.net;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit 1 converter over Jackson. The mapper is shared, so error bodies can be read with the
 * same settings outside Retrofit.
 */
public class MyJacksonConverter implements Converter {

    private static final String MIME_TYPE = "application/json; charset=UTF-8";

    /**
     * Unknown server fields are skipped instead of failing the whole response.
     */
    public static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try (InputStream in = body.in()) {
            JavaType javaType = mapper.getTypeFactory().constructType(type);
            return mapper.readValue(in, javaType);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray(MIME_TYPE, mapper.writeValueAsBytes(object));
        } catch (JsonProcessingException e) {
            throw new AssertionError(e);
        }
    }
}
