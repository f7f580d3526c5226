package com.bytedance.corecamera.ui.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lorsavia.liteinternational.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The hard-coded preview ratio options. Ids: 0 full screen, 1 is 3:4, 2 is 1:1, 3 is 9:16 and
 * 5 is round, which uses the 1:1 ratio index 2 (ratio index 2 with id 5 gives the round preview).
 * On a screen no longer than 16:9, full screen and 9:16 are the same picture.
 */
public class GridStructHardCode {

    private static final float RATIO_9_16 = 9f / 16f;

    /**
     * True when the screen is longer than 16:9, so full screen differs from 9:16.
     */
    public static final boolean supportFullScreen = isLongScreen();

    /**
     * Full screen (id 0) is offered only where it differs from 9:16.
     */
    public static final boolean gridEnabled = supportFullScreen;

    /**
     * The grid view is always shown beside the ratio options.
     */
    public static final boolean gridVisible = true;

    /**
     * The camera UI is laid out for portrait only.
     */
    public static final boolean LANDSCAPE_HARD_CODE = false;

    private static final GridStruct[] STRUCTS = {
            new GridStruct(0, 0, 1, 0, RATIO_9_16, 1),
            new GridStruct(1, 1, 1, 1, 3f / 4f, 1),
            new GridStruct(2, 2, 1, 2, 1f, 1),
            new GridStruct(3, 3, 1, 3, RATIO_9_16, 1),
            new GridStruct(5, 2, 1, 5, 1f, 1),
    };

    /**
     * The order of the options in the grid view; full screen only where it is enabled.
     */
    private static final int[] ORDER = gridEnabled ? new int[]{0, 1, 2, 3, 5} : new int[]{1, 2, 3, 5};

    private static boolean isLongScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide > 16f / 9f + 0.01f;
    }

    /**
     * The option of the given id, or null for an unknown id.
     */
    public static GridStruct getGridStruct(int id) {
        for (GridStruct struct : STRUCTS) {
            if (struct.id == id) {
                return struct;
            }
        }
        return null;
    }

    public static GridStruct fromIndex(int index) {
        return getGridStruct(index);
    }

    public static GridStruct getGridValueByCameraId(int cameraId) {
        return getGridStruct(cameraId);
    }

    /**
     * 9:16, the option used when nothing is stored.
     */
    public static GridStruct getDefaultGridStruct() {
        return getGridStruct(3);
    }

    /**
     * The id of the option that switches the camera to the given ratio index, 3 when none does.
     */
    public static int getRatioIndex(int cameraRatio) {
        for (GridStruct struct : STRUCTS) {
            if (struct.ratioIndex == cameraRatio) {
                return struct.id;
            }
        }
        return 3;
    }

    /**
     * The grid type of the option, 1 for an unknown id.
     */
    public static int getGridType(int id) {
        GridStruct struct = getGridStruct(id);
        return struct == null ? 1 : struct.type;
    }

    /**
     * The position of the option in the grid view, -1 when it is not shown.
     */
    public static int getItemIndex(int itemId) {
        for (int i = 0; i < ORDER.length; i++) {
            if (ORDER[i] == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when the option's preview fills the screen: full screen, and 9:16 on a 16:9 screen.
     */
    public static boolean isFullScreenRatio(int id) {
        return id == 0 || (id == 3 && !supportFullScreen);
    }

    public static boolean isFullScreen(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isFixedRatio(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isGridMode(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isWideRatio(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isHardCoded(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isSpecialMode(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isTwentyOneNine(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isFrontMode(int id) {
        return isFullScreenRatio(id);
    }

    public static boolean isManualGridStyle(int id) {
        return isFullScreenRatio(id);
    }

    /**
     * The ratio options as grid items, all in group 0, in display order. Round is left out unless
     * withRound is set; every camera type gets the same options.
     */
    public static TreeMap<Integer, List<GridItem>> getGridStructs(boolean withRound, int cameraType) {
        List<GridItem> items = new ArrayList<>();
        for (int id : ORDER) {
            if (id == 5 && !withRound) {
                continue;
            }
            items.add(new GridItem(id, normalIcon(id), selectedIcon(id)));
        }
        TreeMap<Integer, List<GridItem>> map = new TreeMap<>();
        map.put(0, items);
        return map;
    }

    private static int normalIcon(int id) {
        switch (id) {
            case 0:
                return R.drawable.ic_grid_ratio_full_normal;
            case 1:
                return R.drawable.ic_grid_ratio_3_4_normal;
            case 2:
                return R.drawable.ic_grid_ratio_1_1_normal;
            case 5:
                return R.drawable.ic_grid_ratio_round_normal;
            default:
                return R.drawable.ic_grid_ratio_9_16_normal;
        }
    }

    private static int selectedIcon(int id) {
        switch (id) {
            case 0:
                return R.drawable.ic_grid_ratio_full_selected;
            case 1:
                return R.drawable.ic_grid_ratio_3_4_selected;
            case 2:
                return R.drawable.ic_grid_ratio_1_1_selected;
            case 5:
                return R.drawable.ic_grid_ratio_round_selected;
            default:
                return R.drawable.ic_grid_ratio_9_16_selected;
        }
    }
}
