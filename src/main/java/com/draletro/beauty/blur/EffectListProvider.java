/*
 * Reads effect types, labels and effect records from a local SQLite database and turns them into
 * panel and category structures for EffectConfigHolder. It also gathers saved adjustment values
 * from several SharedPreferences files. The main path is getEffectMap: loadEffectsFromDb fills the
 * type cache through loadEffectTypes, then loads the labels and effects whose ids those types
 * list. Each label, and each type without a label list, then becomes an EffectCategory through
 * toEffectData and addToPanel, grouped by panel name. The four caches are instance state that
 * loading fills and conversion reads, so getAdjustDataList only detects "Internal_Filter" keys
 * after effects have been loaded.
 */
package com.draletro.beauty.blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.bytedance.effect2.CommonEffectConfig;
import com.bytedance.effect.EffectConfigHolder;
import com.bytedance.effect.data.CategoryConfigParser;
import com.bytedance.effect.data.EffectAdjustData;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectPanel;
import com.bytedance.effect.data.LockParamKt;
import com.bytedance.effect.type.EffectTypeSets;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.utils.StringUtils;
import com.lemon.dataprovider.config.BeautyLevelStore;
import com.lemon.dataprovider.db.EffectDatabaseHelper;
import com.lemon.dataprovider.db.EffectLabelEntity;
import com.lemon.dataprovider.db.EffectTypeInfo;
import com.lemon.dataprovider.db.InClauseBuilder;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.sharepreferenceanr.SpFactory;
import com.draletro.beauty.posture.database.IntegerListTransfer;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the data-provider contract of EffectConfigHolder. A new instance holds empty caches
 * until getEffectMap or loadEffectsFromDb runs.
 */
public class EffectListProvider implements EffectConfigHolder.EffectDataProvider {
    /**
     * Types keyed by detail type. Only loadEffectTypes fills it and nothing clears it, so a
     * non-empty array tells loadEffectTypes to skip the query.
     */
    private final SparseArray<EffectTypeInfo> typesByDetail;
    /**
     * Collects each loaded type whose parent detail type is nonzero, filled in the same loop as
     * typesByDetail.
     */
    private final List<EffectTypeInfo> visibleTypes;
    /**
     * Effect rows keyed by resource id. toEffectData looks blend children up here, so a child id
     * missing from this map yields no child.
     */
    private final Map<Long, EffectInfo> effectsById;
    /**
     * Labels keyed by label id, one category per entry in getEffectMap. Reloading the same id
     * replaces the entry rather than adding a second one.
     */
    private final LongSparseArray<EffectLabelEntity> labelsById;
    /**
     * Created in the constructor from FuCore's application context and opened for each load.
     */
    EffectDatabaseHelper dbHelper;

    /**
     * Holds one table_effect_info row. readEffectInfo fills it, and toEffectData converts it to
     * EffectInfo2.
     */
    public static class EffectInfo {
        long resourceId;
        String effectId;
        int effectType;
        String displayName;
        String remarkName;
        String iconUrl;
        String iconSelUrl;
        String iconFullUrl;
        String iconFullSelUrl;
        int versionCode;
        /**
         * A value of 1 becomes valid = true in toEffectData.
         */
        int isNone;
        String featurePack;
        int downloadStatus;
        String unzipUrl;
        /**
         * Defaults to 1 when the column is empty, and is passed to updateVersion in toEffectData.
         */
        int autoDownload;
        String param;
        String color;
        boolean touchable;
        /**
         * With effectType 15 and value 3, readEffectInfo may derive an md5. A value of 1 routes to
         * the creator-makeup panel only when no earlier type branch matched.
         */
        int nodeType;
        /**
         * Resource ids of blended sub-effects, or null when the stored list text is empty.
         */
        List<Long> effectList;
        boolean hasAction;
        String md5;
        String lockConfig;
        String tips;
        long tipsDuration;

        /**
         * Copies every argument, then normalizes downloadStatus. Color, param, touchable and
         * lockConfig are left unset here and are filled through the setters.
         */
        public EffectInfo(long resourceId, String effectId, int effectType, String displayName, String remarkName, String iconUrl, String iconSelUrl, String iconFullUrl, String iconFullSelUrl, int versionCode, int isNone, String featurePack, int downloadStatus, String unzipUrl, int nodeType, List<Long> effectList, int autoDownload, boolean hasAction, String md5, String tips, long tipsDuration) {
            MethodCollector.i(84283);
            this.resourceId = resourceId;
            this.effectId = effectId;
            this.effectType = effectType;
            this.displayName = displayName;
            this.remarkName = remarkName;
            this.iconUrl = iconUrl;
            this.iconSelUrl = iconSelUrl;
            this.iconFullUrl = iconFullUrl;
            this.iconFullSelUrl = iconFullSelUrl;
            this.versionCode = versionCode;
            this.isNone = isNone;
            this.featurePack = featurePack;
            this.downloadStatus = downloadStatus;
            this.unzipUrl = unzipUrl;
            this.autoDownload = autoDownload;
            this.nodeType = nodeType;
            this.effectList = effectList;
            this.hasAction = hasAction;
            this.md5 = md5;
            this.tips = tips;
            this.tipsDuration = tipsDuration;
            // Overwrites the raw value assigned above, so only 3 survives: 2 becomes 0, 3 stays 3.
            // readEffectInfo already normalizes, and repeating the step changes nothing.
            this.downloadStatus = EffectListProvider.toDownloadStatus(downloadStatus);
            MethodCollector.o(84283);
        }

        public List<Long> getEffectList() {
            return this.effectList;
        }

        public String getUnzipUrl() {
            return this.unzipUrl;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setTouchable(boolean touchable) {
            this.touchable = touchable;
        }

        public void setLockConfig(String lockConfig) {
            this.lockConfig = lockConfig;
        }
    }

    /**
     * Only creates empty caches and the helper. No database read happens until a load method runs.
     */
    public EffectListProvider() {
        MethodCollector.i(84284);
        this.typesByDetail = new SparseArray<>();
        this.visibleTypes = new ArrayList<>();
        this.effectsById = new HashMap<>();
        this.labelsById = new LongSparseArray<>();
        this.dbHelper = new EffectDatabaseHelper(FuCore.getInstance().getContext());
        MethodCollector.o(84284);
    }

    /**
     * Converts a row holder into EffectInfo2, picks a panel name from the effect type, and copies
     * optional fields only when they are present. Returns null for null input, which lets
     * getEffectMap skip ids that are absent from effectsById. Recurses for blend children.
     */
    private EffectInfo2 toEffectData(EffectInfo info) {
        MethodCollector.i(84293);
        if (info == null) {
            MethodCollector.o(84293);
            return null;
        }
        String itemPanel;
        int effectType = info.effectType;
        // Branch order decides the panel. The beauty and makeup type sets are checked before the
        // literal types, so a type in either set wins. For example, effectType 5 with nodeType 1
        // gives "filter2", because the 5 branch comes before the nodeType test.
        if (EffectTypeSets.Companion.getBeautyTypes().contains(Integer.valueOf(effectType))) {
            itemPanel = "beauty";
        } else if (EffectTypeSets.Companion.getMakeupTypes().contains(Integer.valueOf(effectType))) {
            itemPanel = "makeup";
        } else if (effectType == 21) {
            itemPanel = "body";
        } else if (effectType == 15 || effectType == 30) {
            itemPanel = "default";
        } else if (effectType == 5) {
            itemPanel = "filter2";
        } else if (effectType == 41) {
            itemPanel = "creator-filter";
        } else if (effectType == 40) {
            itemPanel = "creator-sticker";
        } else if (effectType == 42) {
            itemPanel = "creator-effects";
        } else if (effectType == 43 || info.nodeType == 1) {
            itemPanel = "creator-makeup";
        } else if (effectType == 44) {
            itemPanel = "sticker-face";
        } else if (effectType == 45) {
            itemPanel = "sticker-follow";
        } else if (effectType == 46) {
            itemPanel = "flower";
        } else if (effectType == 47) {
            itemPanel = "fonts";
        } else if (effectType == 1) {
            itemPanel = "creator-face";
        } else {
            itemPanel = "other";
        }
        EffectInfo2 effectInfo = new EffectInfo2(String.valueOf(info.resourceId), info.effectType, info.displayName, info.remarkName, info.iconUrl, info.iconSelUrl, info.iconFullUrl, info.iconFullSelUrl, info.featurePack, itemPanel, info.downloadStatus, info.unzipUrl, info.nodeType, info.param);
        // lockConfig is the JSON that readEffectInfo built with url_prefix added. Both the raw
        // text and the parsed lock info are stored.
        if (!TextUtils.isEmpty(info.lockConfig)) {
            effectInfo.updateTagExtra(info.lockConfig, true);
            effectInfo.setLockInfo(LockParamKt.parseLockParam(info.lockConfig, ""));
        }
        // Unzip info is attached only when EffectInfo2 reports a non-empty unzip path and param is
        // non-empty.
        if (!(TextUtils.isEmpty(effectInfo.getUnzipPath()) || TextUtils.isEmpty(info.param))) {
            effectInfo.setUnzipInfo(new EffectExtraInfo(info.getUnzipUrl(), info.param));
        }
        if (info.md5 != null) {
            effectInfo.updateMd5(info.md5, true);
        }
        // Tips are packed as a JSON object with tip_content and tip_duration. The duration is
        // included even when it is 0.
        if (info.tips != null) {
            JSONObject tipJson = new JSONObject();
            try {
                tipJson.put("tip_content", info.tips);
                tipJson.put("tip_duration", info.tipsDuration);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            effectInfo.updateExtras(tipJson.toString(), true);
        }
        if (!TextUtils.isEmpty(info.color)) {
            effectInfo.updateColor(info.color, true);
        }
        // The blend list is stored as joined text, so [7, 9] becomes "7,9". Each id found in
        // effectsById is then converted recursively into a child. An unknown id still appears in
        // the text but adds no child.
        if (info.effectList != null) {
            effectInfo.updateBlendList(joinEffectIds(info.effectList), true);
            for (long effectId : info.getEffectList()) {
                EffectInfo subEffectInfo = this.effectsById.get(effectId);
                if (subEffectInfo != null) {
                    effectInfo.getChildren().add(toEffectData(subEffectInfo));
                }
            }
        }
        if (info.effectId != null) {
            effectInfo.updateItemId(info.effectId, true);
        }
        // autoDownload is passed as the version value.
        effectInfo.updateVersion(info.autoDownload, true);
        effectInfo.updateAnchor(info.touchable ? 1 : 0);
        // isNone equal to 1 marks the item valid. Any other value marks it invalid.
        effectInfo.updateValid(info.isNone == 1, true);
        MethodCollector.o(84293);
        return effectInfo;
    }

    /**
     * Builds one EffectCategory from a label and its converted effects and appends it to the panel
     * named by the first effect's panel, creating the panel on first use. An empty list adds
     * nothing, so a label whose effects all failed to resolve produces no category. The panel and
     * detail type come from the first element only.
     */
    private void addToPanel(List<EffectInfo2> newList, EffectLabelEntity label, ConcurrentHashMap<String, EffectPanel> dataMap, boolean isLabel) {
        MethodCollector.i(84286);
        if (newList.size() > 0) {
            EffectCategory category = new EffectCategory(String.valueOf(label.getLabelId()), label.getReportName(), label.getDisplayName(), newList, label.getNormalUrl(), label.getSelectedUrl(), label.isAlbum(), label.getDownloadStatus(), label.getExtra());
            int detailType = newList.get(0).getDetailType();
            category.setPanel(newList.get(0).getPanel());
            category.setDetailType(detailType);
            // Brand info, default flag and default effect id apply only when the detail type is in
            // the type cache.
            if (this.typesByDetail.get(detailType) != null) {
                if (this.typesByDetail.get(detailType).getBrandInfo() != null) {
                    category.setBrandInfo(this.typesByDetail.get(detailType).getBrandInfo());
                }
                String effectId = String.valueOf(this.typesByDetail.get(detailType).getDefaultEffectId());
                int idx = 0;
                // For a type-built category, the category is default when any effect id equals the
                // type's default effect id. For example, default 1001 and ids "1000","1001" match
                // at idx 1. For a label-built category, it is default when the type's defaultLabel
                // equals this label id.
                if (!isLabel) {
                    while (idx < newList.size()) {
                        if (newList.get(idx).getEffectId().equals(effectId)) {
                            category.setDefault(1);
                            break;
                        }
                        idx++;
                    }
                } else {
                    category.setDefault(this.typesByDetail.get(detailType).getDefaultLabel() == label.getLabelId() ? 1 : 0);
                }
                // In label mode this stores the type's default effect id even if that effect is
                // not in this label's list.
                if (category.isDefault() == 1) {
                    category.setDefaultEffectId(effectId);
                }
            }
            // Built from the label's full id list, including ids that did not resolve. The id text
            // and the id list can therefore hold more entries than the category's effect list.
            category.setEffectIdsText(joinEffectIds(label.getEffectList()));
            // A parsed config is set only when the category yields non-empty config text.
            if (!TextUtils.isEmpty(category.getConfigText())) {
                category.setConfig(CategoryConfigParser.INSTANCE.parse(category.getConfigText()));
            }
            if (label.getEffectList() != null) {
                for (long e : label.getEffectList()) {
                    category.getEffectIdList().add(String.valueOf(e));
                }
            }
            // dataMap is keyed by panel name. Several categories can share one panel, kept in the
            // order they were added.
            EffectPanel panel = dataMap.get(category.getPanel());
            if (panel == null) {
                panel = new EffectPanel();
                panel.setPanelName(category.getPanel());
                dataMap.put(category.getPanel(), panel);
            }
            panel.getCategoryList().add(category);
            // The panel's resource url points at the default category. A later default category in
            // the same panel overwrites an earlier one.
            if (category.isDefault() == 1) {
                panel.setResourceUrl(category.getCategoryId());
            }
        }
        MethodCollector.o(84286);
    }

    /**
     * Reads every row of table_effect_type into the caches. Rows whose effect_list is null come
     * back as null from readEffectType and are skipped. An empty table leaves the cache empty, so
     * the query runs again on the next call.
     */
    private void loadEffectTypes() {
        MethodCollector.i(84291);
        if (this.typesByDetail.size() != 0) {
            MethodCollector.o(84291);
            return;
        }
        SQLiteDatabase db = null;
        try {
            try {
                // The read runs inside a transaction. setTransactionSuccessful is reached only
                // when no exception occurs, and endTransaction runs on both the normal and the
                // Throwable path.
                db = this.dbHelper.getWritableDatabase();
                db.beginTransaction();
                Cursor cursor = db.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s", new Object[]{"table_effect_type"}), null);
                // The count check avoids moving on an empty cursor. moveToFirst is needed because
                // the do-while reads the current row before it advances.
                if (!(cursor == null || cursor.getCount() == 0)) {
                    cursor.moveToFirst();
                    do {
                        EffectTypeInfo type = readEffectType(cursor);
                        if (type != null) {
                            if (type.getParentDetailType() != 0) {
                                this.visibleTypes.add(type);
                            }
                            this.typesByDetail.put(type.detailType, type);
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            if (db != null) {
                db.endTransaction();
            }
            MethodCollector.o(84291);
            throw throwable;
        }
        if (db != null) {
            db.endTransaction();
        }
        MethodCollector.o(84291);
    }

    /**
     * Joins ids with commas and no trailing separator, so [3, 5, 8] gives "3,5,8". Null or empty
     * input gives "". Used both for blend lists and for category id text.
     */
    public static String joinEffectIds(List<Long> ids) {
        MethodCollector.i(84290);
        if (ids == null || ids.isEmpty()) {
            MethodCollector.o(84290);
            return "";
        }
        StringBuilder idsBuilder = new StringBuilder();
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                idsBuilder.append(",");
            }
            idsBuilder.append(ids.get(i));
        }
        String joinedIds = idsBuilder.toString();
        MethodCollector.o(84290);
        return joinedIds;
    }

    /**
     * Reads one table_effect_info row by column name. The "new" feature pack, md5, unzip url and
     * params columns override the base values whenever they are non-null.
     */
    private EffectInfo readEffectInfo(Cursor cursor) {
        MethodCollector.i(84288);
        long resourceId = cursor.getLong(cursor.getColumnIndex("effect_resource_id"));
        String effectId = cursor.getString(cursor.getColumnIndex("effect_effect_id"));
        int effectType = cursor.getInt(cursor.getColumnIndex("effect_detail_id"));
        String displayName = cursor.getString(cursor.getColumnIndex("effect_display_name"));
        // report_name is preferred. effect_remark_name is used only when report_name is null or
        // empty.
        String remarkName = cursor.getString(cursor.getColumnIndex("report_name"));
        if (TextUtils.isEmpty(remarkName)) {
            remarkName = cursor.getString(cursor.getColumnIndex("effect_remark_name"));
        }
        String iconUrl = cursor.getString(cursor.getColumnIndex("effect_icon_url"));
        String iconSelUrl = cursor.getString(cursor.getColumnIndex("effect_icon_sel_url"));
        String iconFullUrl = cursor.getString(cursor.getColumnIndex("effect_icon_full_url"));
        String iconFullSelUrl = cursor.getString(cursor.getColumnIndex("effect_icon_full_sel_url"));
        int versionCode = cursor.getInt(cursor.getColumnIndex("effect_version_code"));
        int isNone = cursor.getInt(cursor.getColumnIndex("effect_is_none"));
        String featurePack = cursor.getString(cursor.getColumnIndex("effect_feature_pack"));
        // Normalized here, so only status 3 survives and every other stored value becomes 0.
        int downloadStatus = toDownloadStatus(cursor.getInt(cursor.getColumnIndex("effect_feature_download_status")));
        String unzipUrl = cursor.getString(cursor.getColumnIndex("effect_unzip_url"));
        boolean hasAction = cursor.getInt(cursor.getColumnIndex("effect_action")) == 1;
        String param = cursor.getString(cursor.getColumnIndex("effect_param"));
        String lockContent = cursor.getString(cursor.getColumnIndex("effect_lock"));
        String tips = cursor.getString(cursor.getColumnIndex("effect_tips"));
        long tipsDuration = cursor.getLong(cursor.getColumnIndex("effect_duration"));
        // When the column text is empty, the default is 1. Otherwise the column is read again as
        // an int.
        int autoDownload = MiscUtils.isEmptyString(cursor.getString(cursor.getColumnIndex("effect_auto_download"))) ? 1 : cursor.getInt(cursor.getColumnIndex("effect_auto_download"));
        boolean touchable = cursor.getInt(cursor.getColumnIndex("effect_touchable")) == 1;
        int nodeType = cursor.getInt(cursor.getColumnIndex("effect_node_type"));
        String blendIds = cursor.getString(cursor.getColumnIndex("effect_sub_effect_list"));
        String newFeature = cursor.getString(cursor.getColumnIndex("effect_new_feature_pack"));
        String newUnzipUrl = cursor.getString(cursor.getColumnIndex("effect_new_unzip_url"));
        String newParams = cursor.getString(cursor.getColumnIndex("effect_new_params"));
        String oldMd5 = cursor.getString(cursor.getColumnIndex("effect_md5"));
        String newMd5 = cursor.getString(cursor.getColumnIndex("effect_new_md5"));
        String color = cursor.getString(cursor.getColumnIndex("effect_color"));
        // Without a stored md5, the last path segment of the feature pack stands in for it
        if (effectType == 15 && nodeType == 3 && TextUtils.isEmpty(oldMd5) && !TextUtils.isEmpty(featurePack)) {
            int feIndex = featurePack.lastIndexOf("/");
            if (feIndex >= 0) {
                oldMd5 = featurePack.substring(feIndex + 1);
            }
        }
        // The blend list is parsed only when the text is non-empty. Otherwise it stays null, so
        // toEffectData adds no blend data.
        EffectInfo effectInfo = new EffectInfo(resourceId, effectId, effectType, displayName, remarkName, iconUrl, iconSelUrl, iconFullUrl, iconFullSelUrl, versionCode, isNone, featurePack, downloadStatus, unzipUrl, nodeType, TextUtils.isEmpty(blendIds) ? null : IntegerListTransfer.stringToIdList(blendIds), autoDownload, hasAction, oldMd5, tips, tipsDuration);
        effectInfo.setColor(color);
        effectInfo.setParam(param);
        // Any non-null value replaces the base value, including an empty string. A new md5 also
        // replaces an md5 derived from the feature pack path above.
        if (newFeature != null) {
            effectInfo.featurePack = newFeature;
        }
        if (newMd5 != null) {
            effectInfo.md5 = newMd5;
        }
        if (newUnzipUrl != null) {
            effectInfo.unzipUrl = newUnzipUrl;
        }
        if (newParams != null) {
            effectInfo.param = newParams;
        }
        effectInfo.setTouchable(touchable);
        if (!lockContent.isEmpty()) {
            // Lock column holds "<url prefix>&?<json>"
            String[] contents = lockContent.split("&\\?");
            try {
                JSONObject contentObject = new JSONObject(contents[1]);
                contentObject.put("url_prefix", contents[0]);
                effectInfo.setLockConfig(contentObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(84288);
        return effectInfo;
    }

    /**
     * Reads one label row. Null URLs and a null extra become empty strings, and the effect list
     * text is parsed into ids.
     */
    private EffectLabelEntity readLabel(Cursor cursor) {
        MethodCollector.i(84289);
        long labelId = cursor.getLong(cursor.getColumnIndex("label_id"));
        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
        String reportName = cursor.getString(cursor.getColumnIndex("report_name"));
        String effectList = cursor.getString(cursor.getColumnIndex("effect_list"));
        String normalUrl = StringUtils.nullToEmpty(cursor.getString(cursor.getColumnIndex("normal_url")));
        String selectedUrl = StringUtils.nullToEmpty(cursor.getString(cursor.getColumnIndex("selected_url")));
        boolean isAlbum = cursor.getInt(cursor.getColumnIndex("is_album")) == 1;
        int downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
        long downloadTimestamp = cursor.getLong(cursor.getColumnIndex("download_timestamp"));
        String extra = StringUtils.nullToEmpty(cursor.getString(cursor.getColumnIndex("extra")));
        EffectLabelEntity label = new EffectLabelEntity(labelId, displayName, reportName, IntegerListTransfer.stringToIdList(effectList), normalUrl, selectedUrl, isAlbum, downloadStatus, downloadTimestamp, extra);
        MethodCollector.o(84289);
        return label;
    }

    /**
     * Keeps status 3 and maps every other value to 0. For example, 1 gives 0 and 3 gives 3.
     */
    public static int toDownloadStatus(int status) {
        if (status == 3) {
            return status;
        }
        return 0;
    }

    /**
     * Reloads labels and effects from the database on every call, then returns a new map. Label
     * categories are built first. Type categories follow, only for types with a null label list,
     * whose effects do not arrive through labels.
     */
    @Override
    public ConcurrentHashMap<String, EffectPanel> getEffectMap() {
        MethodCollector.i(84285);
        loadEffectsFromDb();
        ConcurrentHashMap<String, EffectPanel> dataMap = new ConcurrentHashMap<>();
        int i;
        for (i = 0; i < this.labelsById.size(); i++) {
            long key = this.labelsById.keyAt(i);
            EffectLabelEntity label = this.labelsById.get(key);
            List<EffectInfo2> newList = new ArrayList<>();
            if (label.getEffectList() != null) {
                for (long effectId : label.getEffectList()) {
                    // An id that was never loaded gives null from the map, then null from
                    // toEffectData, and is left out of the list.
                    EffectInfo2 effectInfo = toEffectData(this.effectsById.get(Long.valueOf(effectId)));
                    if (effectInfo != null) {
                        newList.add(effectInfo);
                    }
                }
            }
            addToPanel(newList, label, dataMap, true);
        }
        for (i = 0; i < this.typesByDetail.size(); i++) {
            int key = this.typesByDetail.keyAt(i);
            EffectTypeInfo type = this.typesByDetail.get(key);
            // Types with a non-null label list already reached the map through their labels in the
            // loop above.
            if (type.getLabelList() == null && type.getEffectList() != null) {
                List<EffectInfo2> newList = new ArrayList<>();
                for (long effectId : type.getEffectList()) {
                    EffectInfo2 effectInfo = toEffectData(this.effectsById.get(Long.valueOf(effectId)));
                    if (effectInfo != null) {
                        newList.add(effectInfo);
                    }
                }
                // The synthetic label uses the detail type as its id, with empty names, download
                // status -1 and timestamp -1. Passing false makes addToPanel pick the default by
                // the type's default effect id.
                EffectLabelEntity typeLabel = new EffectLabelEntity(key, "", "", type.getEffectList(), "", "", false, -1, -1L, "");
                addToPanel(newList, typeLabel, dataMap, false);
            }
        }
        MethodCollector.o(84285);
        return dataMap;
    }

    /**
     * Collects integer adjustment values from the filter, face and body preferences and skips
     * entries of any other type. It also copies every selected_filter entry under a "default_"
     * prefix. A key that fails to parse is printed and skipped.
     */
    @Override
    public List<EffectAdjustData> getAdjustDataList() {
        MethodCollector.i(84294);
        List<EffectAdjustData> effectList = new ArrayList<>();
        SharedPreferences sharedPreferences = SpFactory.INSTANCE.getSharedPreferences("filter_strength_dictionary", Context.MODE_PRIVATE);
        Map<String, ?> filterStrength = sharedPreferences.getAll();
        for (String key : filterStrength.keySet()) {
            EffectAdjustData effectData = new EffectAdjustData();
            Object value = filterStrength.get(key);
            if (value instanceof Integer) {
                try {
                    // The resource id is the key with the marker removed, so "123Sytle_Filter"
                    // gives resource id "123" with tag "Sytle_Filter".
                    if (key.contains("Sytle_Filter")) {
                        effectData.setResourceId(key.replace("Sytle_Filter", ""));
                        effectData.setTag("Sytle_Filter");
                    } else if (key.contains("Sytle_Makeup")) {
                        effectData.setResourceId(key.replace("Sytle_Makeup", ""));
                        effectData.setTag("Sytle_Makeup");
                    } else if (!TextUtils.isEmpty(key) && this.effectsById.containsKey(Long.valueOf(Long.parseLong(key)))) {
                        effectData.setResourceId(key);
                        effectData.setTag("Internal_Filter");
                    } else {
                        // Otherwise the key is treated as a type id and mapped to a tag. A key
                        // that fits a long but not an int throws and is skipped.
                        int type = Integer.parseInt(key);
                        if (type == 6 || type == 7 || type == 9 || type == 8 || type == 10 || type == 19) {
                            Logger.d("AbReqFilterHelper", "data move ~ ~ ~ type = " + type + " value " + value);
                        }
                        effectData.setTag(CommonEffectConfig.INSTANCE.getTypeTag(Integer.parseInt(key)));
                    }
                    // Reached only when no parse failed, so every added entry has its tag set.
                    effectData.setValue((Integer) value);
                    effectList.add(effectData);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Empty keys and the "UUID" key are skipped before any parsing.
        SharedPreferences faceSP = SpFactory.INSTANCE.getSharedPreferences("face_adjust_config", Context.MODE_MULTI_PROCESS);
        Map<String, ?> faceMap = faceSP.getAll();
        for (String faceKey : faceMap.keySet()) {
            if (!(TextUtils.isEmpty(faceKey) || "UUID".equals(faceKey))) {
                try {
                    EffectAdjustData adjustData = new EffectAdjustData();
                    Object faceValue = faceMap.get(faceKey);
                    if (faceValue instanceof Integer) {
                        // Composite keys have the form "<resourceId>_<rule>". If splitting on '_'
                        // does not give exactly two parts, the entry is still added, with no tag
                        // or resource id. Rule id 900018 contains 90001 but is a plain rule id.
                        if (faceKey.contains(String.valueOf(90001L)) && !faceKey.equals(String.valueOf(900018L))) {
                            // For example, "42_90001" gives resource id "42" and the tag for rule
                            // 90001. A non-numeric second part throws and the entry is not added.
                            String[] values = faceKey.split("_");
                            if (values.length == 2) {
                                adjustData.setTag(CommonEffectConfig.INSTANCE.getBeautyTag(Long.parseLong(values[1])));
                                adjustData.setResourceId(values[0]);
                            }
                        } else {
                            // A plain numeric key. A non-numeric key throws and the entry is
                            // skipped.
                            long ruleId = Long.parseLong(faceKey);
                            // Only these rule ids get the "default" scene. Only the exact values
                            // listed here match.
                            if (ruleId == 90015 || ruleId == 90016 || ruleId == 90017 || ruleId == 900018) {
                                adjustData.setScene("default");
                            } else {
                                adjustData.setScene("");
                            }
                            // The key is parsed a second time to look up the beauty tag.
                            adjustData.setTag(CommonEffectConfig.INSTANCE.getBeautyTag(Long.parseLong(faceKey)));
                        }
                        adjustData.setValue((Integer) faceValue);
                        effectList.add(adjustData);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each integer body entry is added with an empty scene. Ids 90026 through 90034 are also
        // written to BeautyLevelStore.
        SharedPreferences body = SpFactory.INSTANCE.getSharedPreferences("body_adjust_config", Context.MODE_MULTI_PROCESS);
        for (Map.Entry<String, ?> bodyEntry : body.getAll().entrySet()) {
            try {
                EffectAdjustData adjustData = new EffectAdjustData();
                Object value = bodyEntry.getValue();
                if (value instanceof Integer) {
                    adjustData.setScene("");
                    adjustData.setTag(CommonEffectConfig.INSTANCE.getBeautyTag(Long.parseLong(bodyEntry.getKey())));
                    adjustData.setValue((Integer) value);
                    effectList.add(adjustData);
                    // Each branch stores the value under the id it matched. For example, 90030
                    // with value 40 saves 40 for 90030, while 90035 is only added to the list. A
                    // key that fails to parse throws before this point, so nothing is added or
                    // saved for it.
                    long bodyTypeId = Long.parseLong(bodyEntry.getKey());
                    if (bodyTypeId == 90026) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90026L, (Integer) value);
                    } else if (bodyTypeId == 90027) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90027L, (Integer) value);
                    } else if (bodyTypeId == 90028) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90028L, (Integer) value);
                    } else if (bodyTypeId == 90029) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90029L, (Integer) value);
                    } else if (bodyTypeId == 90030) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90030L, (Integer) value);
                    } else if (bodyTypeId == 90031) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90031L, (Integer) value);
                    } else if (bodyTypeId == 90032) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90032L, (Integer) value);
                    } else if (bodyTypeId == 90033) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90033L, (Integer) value);
                    } else if (bodyTypeId == 90034) {
                        BeautyLevelStore.INSTANCE.saveLevelForType(90034L, (Integer) value);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Copies Integer, String, Long and Boolean values under "default_" plus the key, with one
        // apply per entry. Other value types are not copied. A key that already carries the prefix
        // is copied again with a second prefix.
        SharedPreferences selectSP = SpFactory.INSTANCE.getSharedPreferences("selected_filter", Context.MODE_MULTI_PROCESS);
        for (Map.Entry<String, ?> selectedEntry : selectSP.getAll().entrySet()) {
            Object selectedValue = selectedEntry.getValue();
            if (selectedValue instanceof Integer) {
                selectSP.edit().putInt("default_" + selectedEntry.getKey(), (Integer) selectedValue).apply();
            } else if (selectedValue instanceof String) {
                selectSP.edit().putString("default_" + selectedEntry.getKey(), (String) selectedValue).apply();
            } else if (selectedValue instanceof Long) {
                selectSP.edit().putLong("default_" + selectedEntry.getKey(), (Long) selectedValue).apply();
            } else if (selectedValue instanceof Boolean) {
                selectSP.edit().putBoolean("default_" + selectedEntry.getKey(), (Boolean) selectedValue).apply();
            }
        }
        MethodCollector.o(84294);
        return effectList;
    }

    /**
     * Ensures types are loaded, then builds IN clauses from each type's raw label and effect id
     * text and queries both tables. Results are merged into the caches, and existing ids are
     * replaced. It is public and called by getEffectMap, so each map request re-queries labels and
     * effects.
     */
    public void loadEffectsFromDb() {
        MethodCollector.i(84287);
        loadEffectTypes();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            try {
                db = this.dbHelper.getWritableDatabase();
                db.beginTransaction();
                InClauseBuilder labelIds = new InClauseBuilder();
                InClauseBuilder effectIds = new InClauseBuilder();
                // Each cached type adds its raw id text. The combined clauses select every label
                // and effect referenced by any type.
                for (int i = 0; i < this.typesByDetail.size(); i++) {
                    EffectTypeInfo type = this.typesByDetail.get(this.typesByDetail.keyAt(i));
                    if (type != null) {
                        labelIds.append(type.labelIdsText);
                        effectIds.append(type.effectIdsText);
                    }
                }
                // Labels are queried first, then effects, in the same transaction. An exception in
                // the first query skips the second query and leaves the transaction unmarked.
                Object[] queryArgs = new Object[]{"table_effect_label", "label_id", labelIds.toInClause()};
                cursor = db.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s in %s", queryArgs), null);
                if (!(cursor == null || cursor.getCount() == 0)) {
                    cursor.moveToFirst();
                    do {
                        EffectLabelEntity label = readLabel(cursor);
                        this.labelsById.put(label.getLabelId(), label);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                queryArgs = new Object[]{"table_effect_info", "effect_resource_id", effectIds.toInClause()};
                cursor = db.rawQuery(String.format(Locale.ENGLISH, "SELECT * FROM %s WHERE %s in %s", queryArgs), null);
                if (!(cursor == null || cursor.getCount() == 0)) {
                    cursor.moveToFirst();
                    do {
                        EffectInfo effectInfo = readEffectInfo(cursor);
                        this.effectsById.put(Long.valueOf(effectInfo.resourceId), effectInfo);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Throwable throwable) {
            if (db != null) {
                db.endTransaction();
            }
            MethodCollector.o(84287);
            throw throwable;
        }
        if (db != null) {
            db.endTransaction();
        }
        MethodCollector.o(84287);
    }

    /**
     * Reads one table_effect_type row. Returns null when effect_list is null, so such types are
     * never cached. Both lists are kept parsed and as raw text, and the raw text feeds the IN
     * clauses in loadEffectsFromDb. The default ids are read as int and widened to long.
     */
    EffectTypeInfo readEffectType(Cursor cursor) {
        MethodCollector.i(84292);
        int detailType = cursor.getInt(cursor.getColumnIndex("detail_type"));
        long defaultEffectId = cursor.getInt(cursor.getColumnIndex("default_effect_id"));
        String effectList = cursor.getString(cursor.getColumnIndex("effect_list"));
        String labelList = cursor.getString(cursor.getColumnIndex("label_list"));
        int defaultEffectParentDetailType = cursor.getInt(cursor.getColumnIndex("default_effect_parent_detail_type"));
        long defaultLabel = cursor.getInt(cursor.getColumnIndex("default_label"));
        String brandInfo = cursor.getString(cursor.getColumnIndex("brand_info"));
        if (effectList == null) {
            MethodCollector.o(84292);
            return null;
        }
        EffectTypeInfo type = new EffectTypeInfo(detailType, defaultEffectId, IntegerListTransfer.stringToIdList(effectList), defaultEffectParentDetailType, IntegerListTransfer.stringToIdList(labelList), defaultLabel, brandInfo, labelList, effectList);
        MethodCollector.o(84292);
        return type;
    }
}
