/*
 * Answers a web bridge request for device and session details. execute gathers network, device,
 * OS, version and account values from CommonInfo and FuCore into one JSON object. It then adds a
 * nested request-header object signed through HeaderSigner and hands the result to the callback
 * under a reply name chosen from the request. Loading, cancellation, type and duplicate hooks do
 * nothing here, and a JSONException is logged with no response sent.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;

import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.network.sign.HeaderSigner;
import com.lm.components.utils.StringUtils;
import com.draletro.beauty.webjs.context.BridgeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoTask extends ShareTask {

    /**
     * The incoming bridge call. It is passed back with the response and decides the reply name,
     * and getMethodName copes with it being null.
     */
    private BridgeResult request;

    public DeviceInfoTask(Activity activity,
                          ShareTask.Callback callback,
                          BridgeResult request) {
        super(activity, callback);
        this.request = request;
    }

    @Override
    public void loadShareData(String shareDetailInfo) {
    }

    @Override
    public void cancelTask() {
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isDuplicate(ShareTask task) {
        return false;
    }

    @Override
    public void execute() {
        JSONObject deviceInfo = new JSONObject();
        try {
            // These five strings are computed once because they feed both the header fields and
            // the signature below, so the signed values match the ones placed in the header.
            String performanceFlag = String.valueOf(FuCore.getInstance()
                    .getPerformanceFlag());
            String appVersion = String.valueOf(Constants.versionCode);
            String did = FuCore.getInstance().getDeviceId();
            String iid = FuCore.getInstance().getInstallId();
            // Device time is whole seconds, truncated by integer division: for example 12345678 ms
            // becomes "12345".
            String deviceTime = String.valueOf(System.currentTimeMillis() / 1000);
            deviceInfo.put("ac", CommonInfo.getNetworkTypeName());
            String deviceType = CommonInfo.getManufacturer() + " " + CommonInfo.getModel();
            deviceInfo.put("device_type", deviceType);
            deviceInfo.put("uuid", CommonInfo.getDeviceId());
            deviceInfo.put("openudid", CommonInfo.getCachedUdid(mActivity));
            deviceInfo.put("rom", CommonInfo.getOSVersion() + "  " + android.os.Build.DISPLAY);
            deviceInfo.put("update_version_code", CommonInfo.getVersionCode());
            // getStorage() is dereferenced directly here and on the token line. Only the header
            // uid below checks it for null first.
            deviceInfo.put("uid", FuCore.getInstance().getStorage().getUid());
            deviceInfo.put("token", FuCore.getInstance().getStorage().getToken());
            deviceInfo.put("app_name", "beauty_me_oversea");

            JSONObject header = new JSONObject();
            header.put("lan", CommonInfo.getLanguageCode());
            header.put("loc", FuCore.getInstance().getLocation());
            header.put("pf", performanceFlag);
            header.put("vr", appVersion);
            header.put("sysvr", FuCore.getInstance().getSystemVersion());
            header.put("ch", Constants.CHANNEL);
            header.put("ssid", "");
            header.put("appvr", "4.1.0");
            header.put("HDR-TDID", did);
            header.put("HDR-TIID", iid);
            header.put("HDR-Device-Time", deviceTime);

            // The signature covers the performance flag, version code, device time, device id and
            // install id, plus an empty last argument. HDR-Sign-Ver carries the signer's version
            // next to it.
            String sign = HeaderSigner.sign(performanceFlag, appVersion, deviceTime, did, iid, "");
            header.put("HDR-Sign", sign);
            header.put("HDR-Sign-Ver", HeaderSigner.getSignVersion());
            header.put("uid", (FuCore.getInstance().getStorage() != null) ? FuCore.getInstance().getStorage().getUid() : "");
            header.put("COMPRESSED", "1");
            header.put("did", CommonInfo.getDeviceId());
            // Model, manufacturer and GPU renderer go through StringUtils.encode before entering
            // the header, unlike the unencoded device_type above.
            header.put("model", StringUtils.encode(CommonInfo.getModel()));
            header.put("manu", StringUtils.encode(CommonInfo.getManufacturer()));

            header.put("GPURender", StringUtils.encode(
                    CommonInfo.getStoredGpuInfo(FuCore.getInstance().getContext()).renderer));
            deviceInfo.put("header", header);
            // The reply is shaped as {"deviceInfo": {..., "header": {...}}}.
            callback.respond(getMethodName(), new JSONObject()
                    .put("deviceInfo", deviceInfo), request);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Chooses the reply name. It is "LMGetInfo" when the request is null or carries a callback id,
     * otherwise "app.getInfo".
     */
    private String getMethodName() {
        String methodName = "LMGetInfo";
        if (request != null) {
            methodName = request.hasCallbackId() ? "LMGetInfo" : "app.getInfo";
        }
        return methodName;
    }
}
