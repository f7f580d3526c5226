/*
 * Requests chosen sections of global configuration and applies the reply. start stores a bit mask
 * in mType, builds a JSON body with one {ct, cv: 0} entry per requested section plus the stored
 * uid and token, and sends it through HttpSceneManager with this object as listener.
 * onSceneSuccess reads data.config_map and tests the same mask to pick which sections to read. It
 * writes appcfg values into SysConfigStorage, checks config_switch, posts a ForceUpdateEvent for
 * an upgrade that carries a download URL, and, if it reaches the end, flushes storage. mType is
 * the only state shared by request and reply, so a second start before the reply arrives changes
 * how that reply is parsed.
 */
package com.draletro.beauty.config2;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.network.HttpScene;
import com.lemon.faceu.common.network.HttpSceneManager;
import com.lemon.faceu.common.network.SceneListener;
import com.draletro.beauty.config4.ApiUrlSet;
import com.draletro.beauty.event.ForceUpdateEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.monitor.MonitorManager;
import com.lm.components.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SceneGlobalConfigRequest implements SceneListener {
    static final String TAG = "HttpSceneGlobalconfig";

    /**
     * Section mask kept from start for onSceneSuccess: bit 2 selects appcfg, any bit of 0x300
     * selects upgrade and any bit of 0x500 selects config_switch. Bit 0x100 is in both of the last
     * two masks, so type 0x100 requests upgrade and config_switch together, 0x200 only upgrade and
     * 0x400 only config_switch.
     */
    int mType;

    public void start(int type) {
        MethodCollector.i(84163);
        this.mType = type;

        JSONObject jsonObject = new JSONObject();
        try {
            // Entries are appended in the fixed order appcfg, upgrade, config_switch. Type 0x202
            // gives appcfg then upgrade; type 0 leaves the array empty, but it is still sent.
            JSONArray jsonArray = new JSONArray();
            if ((this.mType & 2) != 0) {
                JSONObject configItem = new JSONObject();
                configItem.put("ct", "appcfg");
                configItem.put("cv", 0);
                jsonArray.put(configItem);
            }

            if ((this.mType & 0x300) != 0) {
                JSONObject configItem = new JSONObject();
                configItem.put("ct", "upgrade");
                configItem.put("cv", 0);
                jsonArray.put(configItem);
            }

            if ((this.mType & 0x500) != 0) {
                JSONObject configItem = new JSONObject();
                configItem.put("ct", "config_switch");
                configItem.put("cv", 0);
                jsonArray.put(configItem);
            }

            jsonObject.put("cts", jsonArray);

            // Without storage, or with an empty or null uid or token, the keys get empty strings
            // rather than null.
            if (FuCore.getInstance().getStorage() == null) {
                jsonObject.put("uid", "");
                jsonObject.put("token", "");
            } else {
                String uid = FuCore.getInstance().getStorage().getUid();
                String token = FuCore.getInstance().getStorage().getToken();
                jsonObject.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
                jsonObject.put("token", TextUtils.isEmpty(token) ? "" : token);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "gen datas error %s", e.toString());
        }
        final HttpScene request = new HttpScene(ApiUrlSet.Companion.getGlobalConfigUrl(), jsonObject, null);
        HttpSceneManager.getInstance().send(request, this);
        MethodCollector.o(84163);
    }

    /**
     * Expects the shape data.config_map.<section>.cd. A missing data or config_map, or a missing
     * appcfg or its cd while bit 2 is set, goes to onSceneFailure and returns before any storage
     * write or flush.
     */
    @Override
    public void onSceneSuccess(HttpScene scene, JSONObject jsonObject) {
        MethodCollector.i(84164);
        final JSONObject dataObj = jsonObject.optJSONObject("data");
        if (null == dataObj) {
            Logger.e(TAG, "can't get data obj");
            onSceneFailure(scene, jsonObject);
            MethodCollector.o(84164);
            return;
        }

        Logger.d(TAG, dataObj.toString());
        // ret is only logged and does not decide success.
        Logger.i(TAG, "scene ret %s", dataObj.optString("ret", ""));

        final JSONObject configMap = dataObj.optJSONObject("config_map");
        if (null == configMap) {
            Logger.e(TAG, "can't get config_map");
            onSceneFailure(scene, jsonObject);
            MethodCollector.o(84164);
            return;
        }

        if ((this.mType & 2) != 0) {
            final JSONObject appCfg = configMap.optJSONObject("appcfg");
            if (null == appCfg) {
                Logger.e(TAG, "can't get appCfg");
                onSceneFailure(scene, jsonObject);
                MethodCollector.o(84164);
                return;
            }

            final JSONObject baseCfg = appCfg.optJSONObject("cd");
            if (null == baseCfg) {
                Logger.e(TAG, "can't get appCfg cd");
                onSceneFailure(scene, jsonObject);
                MethodCollector.o(84164);
                return;
            }

            // optString without a default gives an empty string for a missing key, so an absent
            // feedback_url overwrites the stored value with empty text.
            String strFeedbackUrl = baseCfg.optString("feedback_url");
            SysConfigStorage.getInstance().setString(
                    21011, strFeedbackUrl);

            // Missing numeric keys fall back to 0, so every key in this block is rewritten on each
            // successful appcfg reply, not only the keys present.
            int takePicture = baseCfg.optInt("hq_takepicture_close_after_132", 0);
            SysConfigStorage.getInstance().setInt(
                    "sys.hqtakepicture.close", takePicture);

            String shareUrl = baseCfg.optString("share_url", "");
            SysConfigStorage.getInstance().setString(
                    10014, shareUrl);

            //yuv高清拍照
            int pictureYuvOpen = baseCfg.optInt("picture_yuv_open", 0);
            SysConfigStorage.getInstance().setInt(
                    "sys.picture.yuv.OPEN", pictureYuvOpen);

            //拍照美颜
            int beautyFlag = "true".equals(baseCfg.optString("android_beauty_flag", "false")) ? 1 : 0;
            SysConfigStorage.getInstance().setInt(
                    "sys_is_high_model", beautyFlag);

            //关闭自动保存图片功能
            int disableAutoSave = baseCfg.optBoolean("disable_auto_save", false) ? 1 : 0;
            SysConfigStorage.getInstance().setInt(
                    "sys.disable.auto.save", disableAutoSave);
            //关闭删除美妆资源
            int disableDeleteMakeup = baseCfg.optBoolean("disable_delete_makeup", false) ? 1 : 0;
            SysConfigStorage.getInstance().setInt(
                    "sys.disable.delete.makeup", disableDeleteMakeup);
            //关闭卡顿监控
            int disableBlockMonitorBanner = baseCfg.optBoolean("disable_block_monitor", false) ? 1 : 0;
            // The threshold is stored before the disable flag. A set flag stops the running block
            // monitor at once, while a cleared flag does not restart it here.
            long blockMonitorThreshold = baseCfg.optLong("block_monitor_thresholds", 0);
            SysConfigStorage.getInstance().setLong(
                    "sys.block_monitor.threshold", blockMonitorThreshold);
            SysConfigStorage.getInstance().setInt(
                    "sys.disable.block_monitor", disableBlockMonitorBanner);
            if (disableBlockMonitorBanner != 0) {
                MonitorManager.INSTANCE.getBlockMonitor().stop();
            }
            //关闭新的previewSize计算
            int disableNewPreviewSizeCalc = baseCfg.optBoolean("disable_new_preview_size_cal", false) ? 1 : 0;
            SysConfigStorage.getInstance().setInt(
                    "sys_enable_new_preview_size_calc", disableNewPreviewSizeCalc);
            //关闭nativeCopyBitmap
            int disableNativeCopyBitmap = baseCfg.optBoolean("disable_native_copy_bmp", false) ? 1 : 0;
            SysConfigStorage.getInstance().setInt(
                    "sys.disable.native.copy.bmp", disableNativeCopyBitmap);
        }

        // Only the presence of config_switch and its cd is checked, and nothing from it is stored.
        // A missing part calls onSceneFailure but does not return, so the upgrade check and flush
        // still run.
        if ((this.mType & 0x500) != 0) {
            final JSONObject switchCfg = configMap.optJSONObject("config_switch");
            if (null == switchCfg) {
                Logger.e(TAG, "can't get config_switch");
                onSceneFailure(scene, jsonObject);
            } else {
                Logger.d(TAG, "config_switch:" + switchCfg.toString());
                final JSONObject baseCfg = switchCfg.optJSONObject("cd");
                if (null == baseCfg) {
                    Logger.e(TAG, "can't get config_switch cd");
                    onSceneFailure(scene, jsonObject);
                }
            }
        }

        // An upgrade entry that names a download is a forced update: the screen that hosts the
        // camera page opens ForceUpdateActivity with it.
        if ((this.mType & 0x300) != 0) {
            // A missing upgrade object, a missing cd or an empty downloadurl each count as no
            // forced upgrade; otherwise the whole cd object becomes the event payload.
            final JSONObject upgrade = configMap.optJSONObject("upgrade");
            final JSONObject upgradeCfg = null == upgrade ? null : upgrade.optJSONObject("cd");
            if (null == upgradeCfg || TextUtils.isEmpty(upgradeCfg.optString("downloadurl"))) {
                Logger.i(TAG, "no forced upgrade");
            } else {
                ForceUpdateEvent event = new ForceUpdateEvent();
                event.payload = upgradeCfg;
                EventBus.getInstance().post(event);
            }
        }

        // All writes above are batched until this flush. Every early return happens before the
        // first write, so it leaves storage unchanged.
        SysConfigStorage.getInstance().flush();
        MethodCollector.o(84164);
    }

    /**
     * Only logs, without reading the scene or response. onSceneSuccess also calls it for malformed
     * replies.
     */
    @Override
    public void onSceneFailure(HttpScene scene, JSONObject jsonObject) {
        MethodCollector.i(84165);
        Logger.e(TAG, "onSceneFailed");
        MethodCollector.o(84165);
    }

}
