package com.ss.android.ugc.effectmanager.common.utils;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.UrlModel;

import java.util.List;

/**
 * Effect helpers: the key an effect is listed under, the urls of a file.
 */
public class EffectUtils {

    /**
     * An effect's key is its effect id, or its id when it has none.
     */
    public static String key(Effect effect) {
        if (effect.getEffectId() != null && !effect.getEffectId().isEmpty()) {
            return effect.getEffectId();
        }
        return effect.getId();
    }

    public static List<String> getUrl(UrlModel urlModel) {
        return urlModel == null ? null : urlModel.getUrlList();
    }
}
