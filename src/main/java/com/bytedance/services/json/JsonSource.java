package com.bytedance.services.json;

import org.json.JSONObject;

/**
 * An entity with a JSON representation.
 */
public interface JsonSource {
    /**
     * Returns this entity's JSON form.
     */
    JSONObject getJson();
}
