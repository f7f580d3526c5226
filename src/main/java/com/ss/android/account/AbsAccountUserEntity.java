/*
 * Extends the base account entity with a user name, avatar URL, description and a platform binding
 * map. extract() runs the base extraction first and then fills the three strings from
 * getRawData(). The nested factory builds an entity straight from JSON and runs the same static
 * parse on it without calling extract().
 */
package com.ss.android.account;

import com.bytedance.sdk.account.user.IBDAccountEntityFactory;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;
import com.ss.android.account.model2.BDAccountPlatformEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AbsAccountUserEntity extends IBDAccountUserEntity {
    public String description;
    public String userName;
    public String avatarUrl;
    /**
     * Final and created empty; nothing in this class adds entries, and getBindMap returns this
     * same live map.
     */
    public final Map<String, BDAccountPlatformEntity> bindMap = new HashMap<>();

    public AbsAccountUserEntity() {
    }

    public AbsAccountUserEntity(JSONObject jObj) {
        super(jObj);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void extract() throws Exception {
        super.extract();
        extract(this, getRawData());
    }

    /**
     * "name" wins over "username"; when neither key exists, userName keeps its earlier value. With
     * org.json's optString, a missing avatar_url or description becomes an empty string, not null.
     */
    private static void extract(AbsAccountUserEntity absAccountUserEntity, JSONObject jObj) throws Exception {
        if (jObj.has("name")) {
            absAccountUserEntity.userName = jObj.optString("name");
        } else if (jObj.has("username")) {
            absAccountUserEntity.userName = jObj.optString("username");
        }
        absAccountUserEntity.avatarUrl = jObj.optString("avatar_url");
        absAccountUserEntity.description = jObj.optString("description");
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public Map<String, BDAccountPlatformEntity> getBindMap() {
        return bindMap;
    }

    /**
     * A user information factory
     */
    public static class AbsUserInfoFactory implements IBDAccountEntityFactory {
        @Override
        public IBDAccountUserEntity parseUserInfo(JSONObject jsonObject) throws Exception {
            // The JSON goes to the base constructor first, and the static parse then copies the
            // fields this class adds.
            AbsAccountUserEntity userEntity = new AbsAccountUserEntity(jsonObject);

            //Extract some necessary fields
            AbsAccountUserEntity.extract(userEntity, jsonObject);

            return userEntity;
        }
    }
}
