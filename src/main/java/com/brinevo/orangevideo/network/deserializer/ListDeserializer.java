/*
 * Gson deserializer for list fields that returns the parsed list when the JSON is an array and an
 * empty list for any other shape, so a field sent as an object or string does not fail the whole
 * parse.
 */
package com.brinevo.orangevideo.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ListDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeList(json, typeOfT, context);
    }

    public List<?> deserializeList(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            // A fresh Gson has no custom adapters, so this call does not come back into this
            // deserializer.
            return (List) new Gson().fromJson(json, typeOfT);
        }
        // The empty list is immutable, so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}
