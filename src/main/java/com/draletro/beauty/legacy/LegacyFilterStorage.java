package com.draletro.beauty.legacy;

import android.text.TextUtils;

import com.draletro.beauty.libstorage.storage.SysConfigStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The reshape and filter selections an older version kept in the system config, as comma-separated
 * effect ids; SelectedFilterStorage moves them once into its own file and then clears them here.
 */
public class LegacyFilterStorage {
    private static final String KEY_RESHAPE_IDS = "sys.selected.reshape.ids";
    private static final String KEY_FILTER_IDS = "sys.selected.filter.ids";

    /** The stored reshape ids in their stored order, or null when none are stored. */
    public static List<Long> getLegacyReshapeIds() {
        return readIds(KEY_RESHAPE_IDS);
    }

    /** The stored filter ids in their stored order, or null when none are stored. */
    public static List<Long> getLegacyFilterIds() {
        return readIds(KEY_FILTER_IDS);
    }

    public static void clearLegacyReshapeIds() {
        SysConfigStorage.getInstance().setString(KEY_RESHAPE_IDS, "");
    }

    public static void clearLegacyFilterIds() {
        SysConfigStorage.getInstance().setString(KEY_FILTER_IDS, "");
    }

    /**
     * A value that is not a list of numbers counts as none stored.
     */
    private static List<Long> readIds(String key) {
        String value = SysConfigStorage.getInstance().getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        try {
            for (String part : value.split(",")) {
                ids.add(Long.parseLong(part.trim()));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return ids;
    }
}
