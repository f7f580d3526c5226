/*
 * Keeps the latest share request from the page, its data and its bridge callback, in one
 * process-wide instance, and sends analytics events about share clicks. parseShareData replaces
 * the stored data, or clears it when the JSON cannot be parsed. MenuShareTask later reads that
 * data through getShareData, and reportShareWhere reads it for its event.
 */
package com.draletro.beauty.webjs.task;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.webjs.context.BridgeResult;
import com.draletro.beauty.webjs.data.ShareData;
import com.lm.components.log.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareManager {

    private BridgeResult callback;
    private ShareData shareData;

    /**
     * The holder class means the instance is built once, by class initialisation, on the first
     * getInstance call.
     */
    private static class InstanceHolder{
        public static final ShareManager instance;
        static {
            MethodCollector.i(85112);
            instance = new ShareManager();
            MethodCollector.o(85112);
        }
    }

    private ShareManager() {}

    public static ShareManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * The reverse of the mapping in parseShareData: 0 gives img, 2 gives url, and any other value
     * an empty string.
     */
    private String shareTypeName(int type){
        switch (type){
            case 0:
                return "img";
            case 2:
                return "url";
            default:
                return "";
        }
    }

    /**
     * Sends nothing until parseShareData has stored data. pos is prefixed, so pos "moments" is
     * reported as share_moments.
     */
    public void reportShareWhere(String pos){
        MethodCollector.i(85116);
        if(shareData==null){
            MethodCollector.o(85116);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // 用户分享的页面
        map.put("url", shareData.pageUrl);
        // 点击 分享 的位置
        map.put("shared_where", "share_" + pos);
        map.put("title", shareData.title);
        map.put("topic", shareData.topic);
        map.put("desc", shareData.desc);
        map.put("imgprev", shareData.imagePreview);
        map.put("share_type", shareTypeName(shareData.shareType));
        map.put("img", shareData.fileName);
        EventReporter.getInstance().reportEvent("click_h5_shared_where", map, new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(85116);
    }

    public void reportShareOption(String url, String project, String title){
        MethodCollector.i(85114);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("url", url);
        map.put("project", project);
        map.put("title",title);
        EventReporter.getInstance().reportEvent("click_h5_share_option",map,new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(85114);
    }

    /**
     * The callback is stored even when parsing fails. Missing text fields become empty strings. A
     * missing shareType means img, and an unrecognised one leaves the default 0, which is also the
     * image type. Only the exact text "true" in hasEncode sets encoded, and the preview is read
     * from the ImgPrev key.
     */
    public void parseShareData(String jsonData, BridgeResult callback){
        MethodCollector.i(85113);
        this.callback = callback;
        ShareData data = new ShareData();
        try {
            JSONObject json = new JSONObject(jsonData);
            data.fileName = json.optString("fileName");
            data.pageUrl = json.optString("pageUrl");
            data.topic = json.optString("topic");
            String shareTypeStr = json.optString("shareType", "img");
            if (shareTypeStr.equals("img")) {
                data.shareType = 0;
            } else if (shareTypeStr.equals("url")) {
                data.shareType = 2;
            }
            data.title = json.optString("title");
            data.desc = json.optString("desc");
            data.imagePreview = json.optString("ImgPrev", "");
            String hasEncode = json.optString("hasEncode", "false");
            data.encoded = hasEncode.equals("true");
            shareData = data;
        } catch (Exception exception) {
            Logger.e("ClientShareManager", "hold exception", exception);
            shareData = null;
        }
        MethodCollector.o(85113);
    }

    public ShareData getShareData(){
        return shareData;
    }

    public BridgeResult getCallback(){
        return callback;
    }

    public void reportReturnOption(String url, String project){
        MethodCollector.i(85115);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("url", url);
        map.put("project", project);
        EventReporter.getInstance().reportEvent("click_h5_return_option",map,new ReportChannel[]{ReportChannel.TOUTIAO});
        MethodCollector.o(85115);
    }
}
