/*
 * Maps one JSON object to another and returns the transformed object.
 */
package com.bytedance.services.transform;

import org.json.JSONObject;

public interface JsonTransformer {
    JSONObject transform(JSONObject jsonObject);
}
