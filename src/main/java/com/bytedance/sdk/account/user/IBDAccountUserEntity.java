package com.bytedance.sdk.account.user;

import com.ss.android.account.model2.BDAccountPlatformEntity;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * A signed-in user as the account server describes them: the raw profile JSON (and the account
 * JSON beside it, when given), which subclasses read their fields from in {@link #extract()}.
 */
public class IBDAccountUserEntity {
    private JSONObject account;
    private JSONObject rawData;

    public IBDAccountUserEntity() {
    }

    public IBDAccountUserEntity(JSONObject rawData) {
        this.rawData = rawData;
    }

    public IBDAccountUserEntity(JSONObject account, JSONObject rawData) {
        this.account = account;
        this.rawData = rawData;
    }

    /** Reads the entity's fields from the raw profile; there must be one. */
    public void extract() throws Exception {
        if (rawData == null) {
            throw new IllegalStateException("no user data to extract");
        }
    }

    public JSONObject getRawData() {
        return rawData;
    }

    /** The platforms bound to the user, by name: none here. */
    public Map<String, BDAccountPlatformEntity> getBindMap() {
        return Collections.emptyMap();
    }
}
