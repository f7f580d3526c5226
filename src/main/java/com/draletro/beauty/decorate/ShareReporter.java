/*
 * Builds and sends analytics events for a share flow, with subclasses supplying the share kind,
 * the way name and the status event name. onSharePageEnter gathers face, sticker, pose and filter
 * fields and posts the page-enter event on a thread pool. onShare sends a detailed
 * click_share_aweme event only for the two short-video targets, then a click_shared_where map
 * event for every target. getShareJson builds much of the same JSON without sending it, and the
 * three status callbacks send the status event with cancel, fail or success.
 */
package com.draletro.beauty.decorate;

import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.draletro.beauty.launch.FaceAttrInfoReportHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.config.ConfigManager;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.draletro.beauty.shootsame.ShootSameReporter;
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants;
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper;
import com.draletro.beauty.share.ShareType;
import com.lm.components.threads.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShareReporter implements ShareListener {
    @Override
    public void onSharePageEnter(int shareType) {
        JSONObject reportJson = ConfigManager.buildReport(getShareKind());
        // 填充面部属性信息
        reportJson = FaceAttrInfoReportHelper.fillFaceAttrInfo(reportJson);
        reportJson = EffectTouchReportHelper.putStickerFields(reportJson);
        // Keeps the pre-pose object so its filter fields can be copied onto whatever object
        // appendPoseInfo returns.
        JSONObject oldReportJson = reportJson;
        JSONObject poseJson = PoseGameHelper.appendPoseInfo(reportJson);
        reportJson = copyFilterInfo(poseJson, oldReportJson);
        // A final copy is needed for the lambda; the rest of the report and the send then run on
        // the pool task named enter_share, off the calling thread.
        final JSONObject finalJson = reportJson;
        ThreadPool.post(() -> {
            reportEnterSharePage(finalJson);
        }, "enter_share");
    }

    private static void reportEnterSharePage(JSONObject reportJson) {
        CreatorReporter.INSTANCE.appendCreatorParams(reportJson);
        ShootSameReporter.INSTANCE.fillArgusJsonForSelected(reportJson, true);
        EventReporter.reportJsonEvent("picture_enter_share_page", reportJson);
    }

    /**
     * 拷贝filter_category过滤
     */
    private JSONObject copyFilterInfo(JSONObject currentReportJson, JSONObject oldReportJson) {
        // If either object is null, nothing is copied and currentReportJson is returned as is,
        // possibly null.
        if (currentReportJson == null || oldReportJson == null) return currentReportJson;
        try {
            // JSONObject.get throws when a key is missing; if filter_category is absent, neither
            // key is copied and the exception is only logged.
            currentReportJson.put("filter_category", oldReportJson.get("filter_category"));
            currentReportJson.put("filter_category_id", oldReportJson.get("filter_category_id"));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return currentReportJson;
    }

    @Override
    public void onShare(ShareType shareType, String fragment) {
        // Only the Aweme and TikTok targets get this detailed event; every target still reaches
        // the map event below.
        if( shareType == ShareType.SHARE_TYPE_AWEME  || shareType == ShareType.SHARE_TYPE_TIKTOK){
            JSONObject jsonReport = ConfigManager.buildReport(getShareKind());
            jsonReport = EffectTouchReportHelper.putStickerFields(jsonReport);
            jsonReport = PoseGameHelper.appendPoseInfo(jsonReport);
            try {
                jsonReport.put("way", this.getWayName());
                jsonReport = FaceAttrInfoReportHelper.fillFaceAttrInfo(jsonReport);
                ShootSameReporter.INSTANCE.fillArgusJsonForSelected(jsonReport, true);
                LooksSourceHelper.INSTANCE.putCreateSource(jsonReport);
                CreatorReporter.INSTANCE.appendJsonEventParams("click_share_aweme", jsonReport);
                ShootSameReporter.INSTANCE.fillArgusJsonForSelected(jsonReport, true);

                EffectIndexTracker.INSTANCE.appendMusicFlags(jsonReport);
                // 点击发布来源
                if (fragment != null) {
                    jsonReport.put("from_page_type", fragment);
                }
                // Kind 2 adds videoId from the app channel and kind 1 adds pictureId from the app
                // name, each only when that value is non-empty; any other kind adds neither.
                if (getShareKind() == 2 && !MetaDataUtil.INSTANCE.getAppChannel().isEmpty()) {
                    jsonReport.put("videoId", MetaDataUtil.INSTANCE.getAppChannel());
                } else if (getShareKind() == 1 && !MetaDataUtil.INSTANCE.getAppName().isEmpty()) {
                    jsonReport.put("pictureId", MetaDataUtil.INSTANCE.getAppName());
                }
                JSONObject extraParams = ShootSameCameraConstants.INSTANCE.getOgcParams();
                if(extraParams != null){
                    // Copies every extra parameter, overwriting any key of the same name already
                    // in the report.
                    Iterator<String> keys = extraParams.keys();
                    while(keys.hasNext()){
                        String key = keys.next();
                        jsonReport.put(key,extraParams.opt(key));
                    }
                }
                LooksSourceHelper.INSTANCE.putCreateSource(jsonReport);
                // Any JSONException above skips the rest of this block, so click_share_aweme is
                // not sent, but click_shared_where is still sent below.
                EventReporter.reportJsonEvent("click_share_aweme", jsonReport);
            } catch (JSONException e) {
                ErrorLogger.logException(e);
            }
        }
        // Sent for every share type, Aweme and TikTok included, after their detailed event.
        Map<String, String> infoMap = new HashMap<String, String>(2);
        infoMap.put("share_where", getShareWhere(shareType));
        infoMap.put("way", getWayName());
        ShootSameReporter.INSTANCE.fillArgusMapForSelected(infoMap, true);
        CreatorReporter.INSTANCE.appendMapEventParams("click_shared_where", infoMap);
        ShootSameReporter.INSTANCE.fillArgusMapForSelected(infoMap, true);
        EventReporter.reportMapEvent("click_shared_where", infoMap);
    }


    /**
     * Repeats the first steps of onShare but adds no music flags, from_page_type, id keys or extra
     * parameters; if an exception cuts the build short, the partial JSON is still returned.
     */
    @Override
    public String getShareJson() {
        JSONObject jsonReport = ConfigManager.buildReport(getShareKind());
        try {
            jsonReport = EffectTouchReportHelper.putStickerFields(jsonReport);
            jsonReport = PoseGameHelper.appendPoseInfo(jsonReport);
            jsonReport.put("way", this.getWayName());
            jsonReport = FaceAttrInfoReportHelper.fillFaceAttrInfo(jsonReport);
            ShootSameReporter.INSTANCE.fillArgusJsonForSelected(jsonReport, true);
            LooksSourceHelper.INSTANCE.putCreateSource(jsonReport);
            CreatorReporter.INSTANCE.appendJsonEventParams("click_share_aweme", jsonReport);
            ShootSameReporter.INSTANCE.fillArgusJsonForSelected(jsonReport, true);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return jsonReport.toString();
    }

    /**
     * A new map per call, so the status callbacks never share state.
     */
    private HashMap<String,String> buildStatusMap(String status) {
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("status", status);
        return infoMap;
    }

    @Override
    public void onShareCancel(ShareType shareType) {
        String key = getStatusEventName();
        Map<String, String> infoMap = buildStatusMap("cancel");
        CreatorReporter.INSTANCE.appendMapEventParams(key, infoMap);
        // share_where is put after the creator params, so it replaces any key of that name they
        // added.
        infoMap.put("share_where", getShareWhere(shareType));
        // Unlike the fail and success callbacks, this call passes an explicit empty ReportChannel
        // array.
        EventReporter.reportMapEvent(key, infoMap, new ReportChannel[0]);
    }

    @Override
    public void onShareFail(ShareType shareType) {
        String key = getStatusEventName();
        Map<String, String> infoMap = buildStatusMap("fail");
        CreatorReporter.INSTANCE.appendMapEventParams(key, infoMap);
        infoMap.put("share_where", getShareWhere(shareType));
        EventReporter.reportMapEvent(key, infoMap);
    }

    @Override
    public void onShareSuccess(ShareType shareType) {
        String key = getStatusEventName();
        Map<String, String> infoMap = buildStatusMap("success");
        CreatorReporter.INSTANCE.appendMapEventParams(key, infoMap);
        infoMap.put("share_where", getShareWhere(shareType));
        EventReporter.reportMapEvent(key, infoMap);
    }

    public String getShareWhere(ShareType shareType) {
        // Any share type not listed below reports "system"; a null shareType throws
        // NullPointerException at the switch.
        String share_where = "system";
        switch (shareType) {
            case SHARE_TYPE_WECHAT:
                share_where = "share_weixin";
                break;
            case SHARE_TYPE_WECHATTIMELINE:
                share_where = "share_wx_moments";
                break;
            case SHARE_TYPE_MICROBLOG:
                share_where = "share_weibo";
                break;
            case SHARE_TYPE_TECENTQQ:
                share_where = "share_qq";
                break;
            case SHARE_TYPE_QZONE:
                share_where = "share_qzone";
                break;
            case SHARE_TYPE_AWEME:
                share_where = "share_douyin";
                break;

            case SHARE_TYPE_TIKTOK:
                share_where = "share_tiktok";
                break;
        }
        return share_where;
    }

    /**
     * The shown subclasses return 1 for pictures and 2 for videos, the two kinds onShare checks
     * when choosing an id key.
     */
    protected abstract int getShareKind();

    protected abstract String getWayName();

    protected abstract String getStatusEventName();
}
