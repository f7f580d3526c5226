/*
 * Stand-in for the template SDK's effect resource fetcher type (the SDK is not here): the native
 * template source asks it for the effects a template uses (by resource id and panel type) and
 * hears back with each item's local path. Only what the app's implementations use.
 */
package com.ss.android.ugc.resourcefetcher;

import java.util.List;

public abstract class EffectResourceFetcher {

    public static class EffectItem {
        public String id;
        public String type;
        public String effectId;
        public String path;

        public EffectItem(String id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String toString() {
            return "EffectItem(" + id + ", " + type + ", " + effectId + ", " + path + ")";
        }
    }

    public interface Callback {
        void notifySuccess(List<EffectItem> effectItemList);

        void notifyError(int code, String message);
    }

    public abstract void onFetch(List<EffectItem> effectItemList, Callback callback);
}
