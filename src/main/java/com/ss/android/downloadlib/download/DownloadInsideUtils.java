/*
 * Static helpers for the download library: sending analytics events, starting a download task with
 * a toast, reading download-mode integers, packing and reading the extra JSON stored with a
 * download, and passing completion callbacks on to listeners. Every event path ends in
 * GlobalInfo.getDownloadEventLogger(), mostly through the ten-argument onEvent, which builds a
 * DownloadEventModel. getDownloadAdId reads back the same "extra" key that generateDownloadExtra
 * writes. The notify methods loop over the listeners held by the DownloadDispatcherImpl singleton.
 */
package com.ss.android.downloadlib.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.download.api.ad.impl.AdDownloadModel;
import com.ss.android.download.api.core.DownloadCompletedListener;
import com.ss.android.download.api.core.DownloadEventConfig;
import com.ss.android.download.api.core.DownloadModel;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.downloadlib.impl.DownloadDispatcherImpl;
import com.ss.android.downloadlib.util.ResourceUtils;
import com.ss.android.downloadlib.util.ToolUtils;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.AppTaskBuilder;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInsideUtils {


    /**
     * True only when the model is an ad, is an AdDownloadModel and has model type 1; a non-ad
     * model or any other type gives false.
     */
    public static boolean isRecommendAd(DownloadModel downloadModel){
        if(downloadModel.isAd()&&downloadModel instanceof AdDownloadModel){
            AdDownloadModel adDownloadModel=(AdDownloadModel)downloadModel;
            if(adDownloadModel.getModelType()==1){
                return true;
            }
        }
        return false;
    }

    /**
     * The model's extra is parsed again from its string form, so adding "click_type" does not
     * change the model's own JSONObject. If parsing throws, extraJson stays null and the event is
     * still sent without ext JSON. The tag is chosen by ToolUtils.getNotEmptyStr from the click
     * tag, the click item tag and "click_item". Event source is 1 and the click track URL is
     * attached.
     */
    static void sendChargeClickEvent(String onEventTag, long id, @NonNull DownloadModel downloadModel,@NonNull DownloadEventConfig downloadEventConfig) {
        JSONObject extraJson = null;
        try {
            if (downloadModel.getExtra() == null) {
                extraJson = new JSONObject();
                extraJson.putOpt("click_type", id);
            } else {
                extraJson = new JSONObject(downloadModel.getExtra().toString());
                extraJson.putOpt("click_type", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tag = ToolUtils.getNotEmptyStr(downloadEventConfig.getClickTag(), downloadEventConfig.getClickItemTag(), "click_item");
        DownloadEventModel downloadEventModel=new DownloadEventModel.Builder()
                .setTag(tag)
                .setLabel(onEventTag).setIsAd(downloadModel.isAd())
                .setAdId(downloadModel.getId()).setLogExtra(downloadModel.getLogExtra())
                .setExtValue(downloadModel.getExtraValue()).setExtJson(extraJson)
                .setExtraObject(downloadEventConfig.getExtraEventObject())
                .setClickTrackUrl(downloadModel.getClickTrackUrl())
                .setEventSource(1).build();
        // The config picks the V3 logger call; otherwise the plain onEvent call is used.
        if(downloadEventConfig.isEnableV3Event()) {
            GlobalInfo.getDownloadEventLogger().onV3Event(downloadEventModel);
        }else {
            GlobalInfo.getDownloadEventLogger().onEvent(downloadEventModel);
        }
    }

    /**
     * The ten-argument overload sends its second argument to setTag and its third to setLabel, so
     * here tag and label land in the fields their names suggest. No ad fields are set and the
     * event source is 0.
     */
    public static void onEvent(String category, String tag, String label, JSONObject extra) {
        onEvent(category, tag, label, false, 0L, null, 0L, extra, 0, null);
    }

    /**
     * Marks the event as an ad with no log extra and event source 0.
     */
    public static void onEvent(String category, String label, long adId, long extValue, JSONObject extra) {
        onEvent(category, label, true, adId,  null, extValue, extra, 0);
    }

    /**
     * Passes null as category. Through the ten-argument overload this "category" argument becomes
     * the event tag and "label" becomes the label.
     */
    public static void onEvent(String category, String label, boolean isAd, long adId, String logExtra, long extValue, JSONObject extra, int eventSource) {
        onEvent(null, category, label, isAd, adId, logExtra, extValue, extra, eventSource, null);
    }

    /**
     * Like the overload above, the category is null and the "category" argument ends up as the
     * tag. Unlike the charge click event, the model's extra is passed as it is, not copied, and
     * event source is 1.
     */
    public static void sendNoChargeClickEvent(String category, String label, Object extraObject, DownloadModel downloadModel) {
        onEvent(null, category, label,
                downloadModel.isAd(),
                downloadModel.getId(),
                downloadModel.getLogExtra(),
                downloadModel.getExtraValue(),
                downloadModel.getExtra(), 1, extraObject);
    }
    public static void onEvent(DownloadEventModel downloadEventModel) {
        GlobalInfo.getDownloadEventLogger().onEvent(downloadEventModel);
    }

    /**
     * The parameter names are swapped against the builder calls: the second argument goes to
     * setTag and the third to setLabel. Every overload above passes its arguments in this order,
     * so reordering the parameters would change what they send.
     */
    public static void onEvent(String category, String label, String tag, boolean isAd, long adId, String logExtra, long extValue, JSONObject extra, int eventSource, Object extraObject) {
        DownloadEventModel downloadEventModel=new DownloadEventModel.Builder()
                .setCategory(category)
                .setTag(label)
                .setLabel(tag).setIsAd(isAd)
                .setAdId(adId).setLogExtra(logExtra)
                .setExtValue(extValue).setExtJson(extra)
                .setEventSource(eventSource).setExtraObject(extraObject).build();
        GlobalInfo.getDownloadEventLogger().onEvent(downloadEventModel);
    }

    /**
     * Does nothing unless both context and extra are non-null and extra has a non-empty "label".
     * The event uses the wap_stat category, the app_download tag and the "ext_json" object as
     * extra. Any exception is swallowed.
     */
    private static void onEvent(Context context, JSONObject extra){
        if(context!=null&&extra!=null) {
            try {
                String label = extra.optString("label");
                JSONObject extra_json = extra.optJSONObject("ext_json");
                if (TextUtils.isEmpty(label)) {
                    return;
                }
                onEvent( "wap_stat", "app_download", label,extra_json);
            }catch (Exception e){
            }
        }
    }

    /**
     * Builds one flat JSON object. putOpt skips null values, so a null URL leaves out "url". Keys
     * from the model's extra are copied afterwards with put, so a clashing key such as "ad_id" is
     * overwritten by the extra's value.
     */
    public static void sendDownloadUrlEvent(DownloadModel downloadModel, DownloadEventConfig downloadEventConfig) {
        try {
            JSONObject opt = new JSONObject();
            opt.putOpt("url", downloadModel.getDownloadUrl())
                    .putOpt("ad_id", downloadModel.getId())
                    .putOpt("ext_value", downloadModel.getExtraValue());
            JSONObject extra = downloadModel.getExtra();
            if (extra != null) {
                Iterator iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();

                    opt.put(key, extra.get(key));
                }
            }
            String onEventTag = "browser";
            // The label is "browser" unless a config exists with download scene 0, in which case
            // the click item tag is used.
            if(downloadEventConfig!=null&&downloadEventConfig.getDownloadScene()==0){
                onEventTag=downloadEventConfig.getClickItemTag();
            }
            DownloadInsideUtils.onEvent("wap_stat", "app_download",
                    onEventTag,
                    opt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0, with no event and no toast, when the builder is null, its URL is empty or its
     * context is null. Otherwise the wap_stat event is sent before the task is added, and the id
     * from AppDownloader is returned.
     */
    public static int addDownloadTaskWithNewDownloader(boolean isShowToast, boolean isCanResume, JSONObject extra, AppTaskBuilder appTaskBuilder) {
        if (appTaskBuilder == null || TextUtils.isEmpty(appTaskBuilder.getUrl()) || appTaskBuilder.getContext() == null) {
            return 0;
        }
        onEvent(appTaskBuilder.getContext(), extra);
        int taskId = AppDownloader.getInstance().addDownloadTask(appTaskBuilder);
        // A resumable task shows the manage toast for the configured start duration. Any other
        // task shows the app toast for a fixed 1000.
        if (isCanResume) {
            if (isShowToast) {
                GlobalInfo.getDownloadUIFactory().showToastWithDuration(appTaskBuilder.getContext(), ResourceUtils.getString("download_impl_manage_toast"), ResourceUtils.getDrawable("download_impl_done_icon"), GlobalInfo.getDownloadStartToastDuration());
            }
        } else {
            if (isShowToast) {
                GlobalInfo.getDownloadUIFactory().showToastWithDuration(appTaskBuilder.getContext(), ResourceUtils.getString("download_impl_toast_app"), ResourceUtils.getDrawable("download_impl_done_icon"), 1000);
            }
        }
        return taskId;
    }

    /**
     * Taken with the two methods below: mode 1 allows both link kinds, mode 2 allows deep links
     * only and mode 0 allows normal links only. For example, mode 2 gives true here, false from
     * isAllowNormalLink and true from isAllowDeepLinkOnly. Any other value allows neither.
     */
    public static boolean isAllowDeepLink(int downloadMode){
        if(downloadMode==2||downloadMode==1){
            return true;
        }
        return false;

    }


    public static boolean isAllowNormalLink(int downloadMode){
        if(downloadMode==0||downloadMode==1){
            return true;
        }
        return false;

    }

    public static boolean isAllowDeepLinkOnly(int downloadMode){
        if(downloadMode==2){
            return true;
        }
        return false;

    }

    /**
     * The id is stored under "position". If a put throws, the keys written so far are still
     * returned as a string.
     */
    public static String generateDownloadExtra(String extra, long extraValue, int id, String logExtra, boolean isEnableBackDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("extra", extra);
            jsonObject.put("ext_value", extraValue);
            jsonObject.put("position", id);
            jsonObject.put("log_extra", logExtra);
            jsonObject.put("is_enable_backdialog", isEnableBackDialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Gives 0 for an empty extra string or when parsing fails. Otherwise the value under "extra"
     * is read with ToolUtils.optLong.
     */
    public static long getDownloadAdId(DownloadInfo downloadInfo) {
        try {
            String exStr = downloadInfo.getExtra();
            if (!TextUtils.isEmpty(exStr)) {
                JSONObject jsonObject = new JSONObject(exStr);

                return ToolUtils.optLong(jsonObject, "extra");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * The listeners are called one after another on the calling thread. An exception from one
     * listener stops the rest from being called. The three methods below follow the same pattern.
     */
    public static void notifyDownloadFinished(DownloadInfo downloadInfo, String packageName){
        for(DownloadCompletedListener completedListener:DownloadDispatcherImpl.getInstance().getDownloadCompletedListener()){
            completedListener.onDownloadFinished(downloadInfo,packageName);
        }
    }

    public static void notifyDownloadFailed(DownloadInfo downloadInfo, BaseException e, String packageName){
        for(DownloadCompletedListener completedListener:DownloadDispatcherImpl.getInstance().getDownloadCompletedListener()){
            completedListener.onDownloadFailed(downloadInfo,e,packageName);
        }
    }

    public static void notifyInstalled(DownloadInfo downloadInfo, String packageName){
        for(DownloadCompletedListener completedListener:DownloadDispatcherImpl.getInstance().getDownloadCompletedListener()){
            completedListener.onInstalled(downloadInfo,packageName);
        }
    }

    public static void notifyCanceled(DownloadInfo downloadInfo){
        for(DownloadCompletedListener completedListener:DownloadDispatcherImpl.getInstance().getDownloadCompletedListener()){
            completedListener.onCanceled(downloadInfo);
        }
    }


}
