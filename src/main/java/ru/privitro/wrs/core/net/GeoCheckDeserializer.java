/*
 * Gson adapter that reads a GeoCheck from a JSON string through GeoCheck.valueOfText. Any
 * exception from that lookup becomes a null result instead of a parse failure.
 */
package ru.privitro.wrs.core.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.privitro.wrs.core.net.model.GeoCheck;

public class GeoCheckDeserializer implements JsonDeserializer<GeoCheck> {
    @Override
    public GeoCheck deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        GeoCheck result = null;
        String strValue = json.getAsString();
        if (strValue != null) {
            try {
                // An unrecognized text thus leaves the target field null rather than aborting the
                // enclosing parse.
                result = GeoCheck.valueOfText(json.getAsString());
            } catch (Exception e) {
                // unknown value is deserialized as null
            }
        }
        return result;
    }
}
