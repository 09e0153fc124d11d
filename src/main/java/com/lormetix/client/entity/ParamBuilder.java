package com.lormetix.client.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON frames sent to the speech scoring service: add(key, value) chains, a nested
 * builder becomes a nested object, toString() gives the JSON text.
 */
public class ParamBuilder {

    private final JSONObject json = new JSONObject();

    public ParamBuilder add(String key, Object value) {
        try {
            json.put(key, value instanceof ParamBuilder ? ((ParamBuilder) value).json : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
