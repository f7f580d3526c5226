/*
 * Builds descriptors for effect packages bundled with the app, such as the default filter, styles,
 * skin smoothing, face shaping, grain, color correction and makeup. Each static getter creates new
 * LocalInfo objects on every call, so a caller can change a result without affecting later calls.
 * Each descriptor pairs a numeric resource id and zip file name with a string resource for its
 * title, two type-like ints, optional drawable ids and an apply mode. The only runtime choice is
 * in getFilterLocalInfoList, which asks the A/B manager which default filter to return.
 */
package com.lemon.dataprovider.reqeuest;

import com.lorsavia.liteinternational.R;

import java.util.ArrayList;
import java.util.List;

public class LocalConfig {

    static final int FACE_RES_ID = R.string.str_beauty_face;
    static final int IMPROVE_LOOKS_RES_ID = R.string.str_improve_looks;
    static final int DEFAULT_FILTER_ORIGIN__RES_ID = R.string.str_filter_nature;
    static final int COLOR_CORRECTION_RES_ID = R.string.str_color_correction;
    //Ab experiment
    static final int AB_EXPERIMENT_DEFAULT_FILTER_RES_ID = R.string.str_filter_nature;
    FilterLoaderLocalData mLoaderLocal = new FilterLoaderLocalData();

    /**
     * Returns one default filter. If the A/B manager says to use its default effect, the package
     * is 1002601 with "1002601.zip" and md5 argument 1. Otherwise it is 10026 with "10026.zip" and
     * 3. Both branches share the title resource, detail type 5, apply mode 0 and the remark, so
     * only the id, zip name and md5 differ.
     */
    static List<LocalInfo> getFilterLocalInfoList() {
        final List<LocalInfo> filterLocalInfo = new ArrayList<>(1);
        LocalInfo filterInfo;
        if (FilterAndMakeupAbManager.INSTANCE.needUseAbDefaultEffectId()) {
            filterInfo = new LocalInfo(1002601L, "1002601.zip", AB_EXPERIMENT_DEFAULT_FILTER_RES_ID, 5, 1, 0);
            filterInfo.setRemarkName("自然");
        } else {
            filterInfo = new LocalInfo(10026L, "10026.zip", DEFAULT_FILTER__RES_ID, 5, 3, 0);
            filterInfo.setRemarkName("自然");
        }
        filterLocalInfo.add(filterInfo);
        return filterLocalInfo;
    }

    /**
     * The origin counterpart of the default filter is package 10027 with the same detail type 5,
     * but it takes apply mode 1 instead of 0. The origin style and origin skin getters follow the
     * same 1-versus-0 pattern.
     */
    static List<LocalInfo> getOriginFilterLocalInfoList() {
        final List<LocalInfo> filterLocalInfo = new ArrayList<>(1);
        LocalInfo filterInfo;
        filterInfo = new LocalInfo(10027L, "10027.zip", DEFAULT_FILTER_ORIGIN__RES_ID, 5, 1, 1);
        filterInfo.setRemarkName("生图自然");
        filterLocalInfo.add(filterInfo);
        return filterLocalInfo;
    }

    static final int DEFAULT_FILTER__RES_ID = R.string.str_filter_nature;
    public static final int STYLE_CHARISMA_ICON_ID = R.drawable.ic_style_zhigan_n;
    public static final int STYLE_CHARISMA_ICON_SEL_ID = R.drawable.ic_style_zhigan_sel;
    static final int STYLE_CHARISMA_RES_ID = R.string.str_style_charisma;

    /**
     * Uses the eight-argument constructor so the style carries a normal and a selected icon. Its
     * detail type 15 is shared with the origin style below.
     */
    static List<LocalInfo> getStyleLocalInfoList() {
        final List<LocalInfo> filterLocalInfo = new ArrayList<>();
        LocalInfo styleInfo = new LocalInfo(500001L, "500001.zip", STYLE_CHARISMA_RES_ID, 15, 6, STYLE_CHARISMA_ICON_ID, STYLE_CHARISMA_ICON_SEL_ID, 0);
        styleInfo.setRemarkName("质感");
        filterLocalInfo.add(styleInfo);
        return filterLocalInfo;
    }

    public static final int STYLE_CHARISMA_ORIGIN_ICON_ID = R.drawable.ic_style_shengtu_n;
    public static final int STYLE_CHARISMA_ORIGIN_ICON_SEL_ID = R.drawable.ic_style_shengtu_n_sel;
    static final int STYLE_CHARISMA_ORIGIN_RES_ID = R.string.str_style_origin_charisma;
    static List<LocalInfo> getOriginStyleLocalInfoList() {
        final List<LocalInfo> filterLocalInfo = new ArrayList<>();
        LocalInfo styleInfo = new LocalInfo(500002L, "500002.zip", STYLE_CHARISMA_ORIGIN_RES_ID, 15, 1, STYLE_CHARISMA_ORIGIN_ICON_ID, STYLE_CHARISMA_ORIGIN_ICON_SEL_ID, 1);
        styleInfo.setRemarkName("原生");
        filterLocalInfo.add(styleInfo);
        return filterLocalInfo;
    }

    /**
     * ORIGIN_SKIN_RES_ID is declared further down. That is allowed because a method body reads it
     * only when called, after the class is initialized. Both skin getters return a single
     * LocalInfo rather than a list and use detail type 3, with 81002 taking apply mode 1 and 81001
     * taking 0.
     */
    static LocalInfo getOriginSkinLocalInfo() {
        LocalInfo skinInfo = new LocalInfo(81002L, "81002.zip", ORIGIN_SKIN_RES_ID, 3, 1, 1);
        skinInfo.setRemarkName("生图磨皮");
        return skinInfo;
    }

    static LocalInfo getSkinLocalInfo() {
        LocalInfo skinInfo = new LocalInfo(81001L, "81001.zip", SKIN_RES_ID, 3, 6, 0);
        skinInfo.setRemarkName("磨皮");
        return skinInfo;
    }

    static LocalInfo getFaceLocalInfo() {
        LocalInfo faceInfo;
        faceInfo = new LocalInfo(60006L, "60006.zip", FACE_RES_ID, 4, 8, -1);
        faceInfo.setRemarkName("自然");
        return faceInfo;
    }

    static final int HEAD_TOP_RES_ID = R.string.str_head_top;

    /**
     * This resource id fits within the long range, and getResourceId turns it into the string
     * "6954932280875815461".
     */
    static LocalInfo getHeadTopInfo() {
        LocalInfo faceInfo;
        faceInfo = new LocalInfo(6954932280875815461L, "6954932280875815461.zip", HEAD_TOP_RES_ID, 61, 3,  -1);
        faceInfo.setRemarkName("颅顶");
        return faceInfo;
    }

    static LocalInfo getColorCorrectionInfo() {
        LocalInfo faceInfo;
        faceInfo = new LocalInfo(90000L, "90000.zip", COLOR_CORRECTION_RES_ID, 23, 1, -1);
        faceInfo.setRemarkName("匀肤");
        return faceInfo;
    }

    /**
     * Reads IMPROVE_LOOKS_ID, which is copied from DEFAULT_IMPROVE_LOOKS_ID (5002974) during class
     * initialization, so later writes to that public field do not change the id here. The zip name
     * "500003.zip" is passed separately and is not derived from the id. No remark is set, so
     * getRemarkName returns the field's initial value.
     */
    static LocalInfo getImproveLooksLocalInfo() {
        LocalInfo faceInfo;
        faceInfo = new LocalInfo(IMPROVE_LOOKS_ID, "500003.zip", IMPROVE_LOOKS_RES_ID, 20, 4, -1);
        return faceInfo;
    }

    static final int GRAIN__RES_ID = R.string.str_grain;

    static LocalInfo getGrainLocalInfo() {
        LocalInfo faceInfo;
        faceInfo = new LocalInfo(7000L, "7000.zip", GRAIN__RES_ID, 22, 1, -1);
        faceInfo.setRemarkName("颗粒");
        return faceInfo;
    }

    static final int RHINOPLASTY_RES_ID = R.string.str_rhinoplasty;

    static LocalInfo getRhinoplastyLocalInfoLocalInfo() {
        LocalInfo faceInfo;
        faceInfo = new LocalInfo(900065L, "900065.zip", RHINOPLASTY_RES_ID, 60, 2, -1);
        faceInfo.setRemarkName("隆鼻");
        return faceInfo;
    }

    static final int LYING_SILKWORM_RES_ID = R.string.str_aegyo_sal_style_natural;

    static LocalInfo getLyingSilkwormLocalInfo() {
        LocalInfo faceInfo;
        // The ten-argument form sets normal, selected, full and full-selected icons, and here the
        // first two are the same drawable. The zip name is given independently of resource id
        // 900071.
        faceInfo = new LocalInfo(900071L, "6992091769575838215.zip", LYING_SILKWORM_RES_ID, 62, 1,R.drawable.ic_lying_silkworm_natural_b,R.drawable.ic_lying_silkworm_natural_b,R.drawable.ic_lying_silkworm_natural_w,R.drawable.ic_lying_silkworm_natural_ws, -1);
        faceInfo.setRemarkName("自然");
        return faceInfo;
    }

    static final int SKIN_RES_ID = R.string.str_beauty_smooth;
    static final int ORIGIN_SKIN_RES_ID = R.string.str_beauty_origin_smooth;
    static final int MALE_MAKEUP_RES_ID = R.string.str_male_makeup;
    static final int SKIN_COLOR_PINK_RES_ID = R.string.str_local_filter_skin_color_pink;

    static LocalInfo getMaleMakeupLocalInfo() {
        return new LocalInfo(2000L, "2000.zip", MALE_MAKEUP_RES_ID, 2000, 5, -1);
    }

    /**
     * Passes 0 as the title resource and sets no remark. Unlike the other getters, its zip name is
     * not the numeric id.
     */
    static LocalInfo getSmartBeautyLocalInfo() {
        return new LocalInfo(1000L, "smart_beauty2.zip", 0, 1, 1, -1);
    }
    static final int V6_RES_ID = R.string.str_v6_test;
    static LocalInfo getV6() {
        LocalInfo v6;
        v6 = new LocalInfo(900088L, "900088.zip", V6_RES_ID, 65, 1, -1);
        v6.setRemarkName("V6");
        return v6;
    }


    /**
     * Has the same shape as the lying-silkworm descriptor, but all four icon slots reuse one
     * drawable, and the result is wrapped in a one-element list.
     */
    static List<LocalInfo> getSkinColorList() {
        List<LocalInfo> localInfos = new ArrayList<>();
        LocalInfo skinInfo;
        skinInfo = new LocalInfo(7020777382877336078L, "7020777382877336078.zip", SKIN_COLOR_PINK_RES_ID, 64, 1, R.drawable.ic_skin_color_pink,R.drawable.ic_skin_color_pink,R.drawable.ic_skin_color_pink,R.drawable.ic_skin_color_pink, -1);
        skinInfo.setRemarkName("粉白");
        localInfos.add(skinInfo);
        return localInfos;
    }

    /**
     * Public and non-final, so any code can reassign it; 100 is only its value when the class
     * loads.
     */
    public static int newFaceUpdateVersion = 100;

    /**
     * Non-final, but IMPROVE_LOOKS_ID keeps the value this field holds at class initialization.
     */
    public static long DEFAULT_IMPROVE_LOOKS_ID = 5002974;

    // Must stay below DEFAULT_IMPROVE_LOOKS_ID so it is initialized after it
    public static final long IMPROVE_LOOKS_ID = DEFAULT_IMPROVE_LOOKS_ID;

    /**
     * Only remarkName can change after construction. Icon fields that the chosen constructor does
     * not set stay 0.
     */
    static class LocalInfo {
        private String zipName;
        private long resourceId;
        private int resId;
        private int iconId;
        private int iconFullId;
        private int iconFulSelId;
        private String remarkName = "";
        private int detailType;
        private String md5;
        private int iconSelId;
        /**
         * -1 is the field's initial value, but every constructor overwrites it with its applyMode
         * argument.
         */
        private int applyMode = -1;

        public int getApplyMode() {
            return applyMode;
        }

        /**
         * Private, yet LocalConfig can call it because Java lets an enclosing class reach its
         * nested class's private members. It leaves all four icon fields at 0. The int md5
         * argument is stored as its decimal string, so 3 becomes "3".
         */
        private LocalInfo(long resourceId, String zipName, int resId, int detailType, int md5, int applyMode) {
            this.resourceId = resourceId;
            this.zipName = zipName;
            this.resId = resId;
            this.detailType = detailType;
            this.md5 = String.valueOf(md5);
            this.applyMode = applyMode;
        }

        /**
         * Sets the normal and selected icons only, so getIconFullId and getIconFulSelId return 0
         * for these descriptors.
         */
        public LocalInfo(long resourceId, String zipName, int resId, int detailType, int md5, int iconId, int iconSelId, int applyMode) {
            this.resourceId = resourceId;
            this.zipName = zipName;
            this.resId = resId;
            this.detailType = detailType;
            this.md5 = String.valueOf(md5);
            this.iconId = iconId;
            this.iconSelId = iconSelId;
            this.applyMode = applyMode;
        }

        /**
         * The only constructor that fills all four icon fields. The shown callers use it for the
         * lying-silkworm and skin-color descriptors.
         */
        public LocalInfo(long resourceId, String zipName, int resId, int detailType, int md5, int iconId, int iconSelId, int iconFullId, int iconFulSelId, int applyMode) {
            this.resourceId = resourceId;
            this.zipName = zipName;
            this.resId = resId;
            this.detailType = detailType;
            this.md5 = String.valueOf(md5);
            this.iconId = iconId;
            this.iconSelId = iconSelId;
            this.iconFullId = iconFullId;
            this.iconFulSelId = iconFulSelId;
            this.applyMode = applyMode;
        }

        public int getDetailType() {
            return detailType;
        }

        /**
         * Converts the stored long on each call, so 10026L gives "10026". Callers therefore
         * compare ids as strings.
         */
        public String getResourceId() {
            return String.valueOf(resourceId);
        }

        public String getZipName() {
            return zipName;
        }

        public int getResId() {
            return resId;
        }

        /**
         * Returns the string built from the int passed at construction, such as "5" or "1", not a
         * computed hash.
         */
        public String getMd5() {
            return md5;
        }

        public int getIconId() {
            return iconId;
        }

        public int getIconSelId() {
            return iconSelId;
        }

        public int getIconFullId() {
            return iconFullId;
        }

        public int getIconFulSelId() {
            return iconFulSelId;
        }

        public String getRemarkName() {
            return remarkName;
        }

        /**
         * The only mutator, called by most getters right after construction. Passing null here
         * would make getRemarkName return null.
         */
        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }
    }
}
