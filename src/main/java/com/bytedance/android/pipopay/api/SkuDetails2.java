/*
 * Wraps one product entry's raw JSON text, parsing it once in the constructor and keeping both
 * forms. Equality and hash codes use the raw text, so two instances built from identical strings
 * match in hash sets.
 */
package com.bytedance.android.pipopay.api;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails2 {

    private final String rawJson;
    private JSONObject json;

    public SkuDetails2(String jsonSkuDetails) {
        MethodCollector.i(56989);
        this.rawJson = jsonSkuDetails;
        try {
            // A parse error is swallowed and json stays null, so a later getProductId throws
            // NullPointerException.
            json = new JSONObject(rawJson);
        } catch (JSONException ignored) {

        }
        MethodCollector.o(56989);
    }

    public String getProductId() {
        MethodCollector.i(56990);
        // optString returns an empty string when the key is absent, not null.
        String productId = json.optString("productId");
        MethodCollector.o(56990);
        return productId;
    }

    @Override
    public boolean equals(Object obj) {
        MethodCollector.i(56992);
        if (this == obj) {
            MethodCollector.o(56992);
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            MethodCollector.o(56992);
            return false;
        }

        SkuDetails2 s = (SkuDetails2) obj;
        // TextUtils.equals treats two null strings as equal.
        boolean equals = TextUtils.equals(rawJson, s.rawJson);
        MethodCollector.o(56992);
        return equals;
    }

    @Override
    public int hashCode() {
        MethodCollector.i(56993);
        // Throws NullPointerException if the wrapped text is null.
        int hashCode = rawJson.hashCode();
        MethodCollector.o(56993);
        return hashCode;
    }

    @Override
    public String toString() {
        MethodCollector.i(56991);
        String s = "SkuDetails: " + rawJson;
        MethodCollector.o(56991);
        return s;
    }

}
