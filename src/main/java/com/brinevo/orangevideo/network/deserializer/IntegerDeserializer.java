/*
 * Turns any JSON value meant for an Integer into an int, falling back to 0 whenever Gson cannot
 * read it as one; deserialize only forwards to deserializeInteger.
 */
package com.brinevo.orangevideo.network.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson adapter for Integer fields. A value that is not a number (an empty string, an object, an
 * array) becomes 0 instead of a parse error, so the rest of the response still parses.
 */
public class IntegerDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeInteger(json, typeOfT, context);
    }

    public Integer deserializeInteger(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        int value = 0;
        try {
            // Gson parses a string of digits such as "42" to 42. JSON null, objects, arrays and
            // non-numeric text throw here and leave the 0.
            value = json.getAsInt();
        } catch (Exception ignored) {
        }
        return value;
    }
}
