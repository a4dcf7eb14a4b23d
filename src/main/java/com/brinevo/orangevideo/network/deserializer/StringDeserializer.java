/*
 * Gson deserializer for string fields that accepts numbers and booleans in their text form. When
 * getAsString throws, for example on a JSON object, it returns the empty default instead of
 * failing the parse.
 */
package com.brinevo.orangevideo.network.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StringDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeString(json, typeOfT, context);
    }

    public String deserializeString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Kept as the result whenever conversion throws, so this method never returns null for a
        // value it was handed.
        String value = "";
        try {
            value = json.getAsString();

        } catch (Exception ignored) {
        }
        return value;
    }
}
