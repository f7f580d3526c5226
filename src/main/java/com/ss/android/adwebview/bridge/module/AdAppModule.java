/*
 * Exposes app-level operations to web pages through the JS bridge. Each annotated method reads its
 * arguments from the call's JSON parameters and acts through the Activity, global SDK info or
 * helper utilities. It reports back via bridgeContext.callback with a success, error or
 * params-error result, though toast and open never call back. getAppInfo combines common app
 * parameters, network type and, when the page is allowed, device and user ids. openThirdApp
 * launches another app by component or launch intent, log_event and log_event_v3 forward analytics
 * to the global event listener, and open turns a page request into an sslocal URL for the schema
 * handler.
 */
package com.ss.android.adwebview.bridge.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.sdk.bridge.BridgeModule;
import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.js.auth.AuthInfo;
import com.bytedance.sdk.bridge.js.auth.AuthInfoStore;
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext;
import com.bytedance.sdk.bridge.js.webview.IWebView;
import com.bytedance.sdk.bridge.model.BridgeContext2;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.ss.android.ad.utils.ClipboardCompat;
import com.ss.android.ad.utils.Logger;
import com.ss.android.ad.utils.NetworkUtils;
import com.ss.android.ad.utils.ToastUtils;
import com.ss.android.ad.utils.ToolUtils;
import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.adwebview.R;
import com.ss.android.adwebview.UrlHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.base.api.AdWebViewAppInfoGetter;
import com.ss.android.adwebview.base.api.AdWebViewCommonParams;
import com.ss.android.adwebview.bridge.OldJsBridgeContext;
import com.ss.android.adwebview.thirdlib.pay.AdWebViewPayManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdAppModule extends BridgeModule {
  private static final String TAG = "AdAppModule";

  /**
   * Builds one JSON object of app identity fields, network type, an optional supportList of bridge
   * feature names, and device_id/user_id only when permitted, then calls back with success; each
   * JSONException is printed and the partly filled object is still sent.
   */
  @BridgeMethod(value = "appInfo", privilege = "public")
  public void getAppInfo(@BridgeContext final BridgeContext2 bridgeContext) {
    JSONObject resultJsonObject = new JSONObject();
    AdWebViewAppInfoGetter mutableParamsGetter = AdWebViewBaseGlobalInfo.getMutableParamsGetter();
    final AdWebViewCommonParams commonParams = AdWebViewBaseGlobalInfo.getCommonParams();

    try {
      resultJsonObject.putOpt("appName", commonParams.appName);
      resultJsonObject.putOpt("aid", commonParams.appId);
      resultJsonObject.putOpt("appVersion", commonParams.appVersion);
      resultJsonObject.putOpt("channel", commonParams.channel);
      resultJsonObject.putOpt("versionCode", commonParams.versionCode);
      // The cast to JsBridgeContext means this method expects calls that came through the JS
      // bridge; the network type is read using the WebView's context.
      resultJsonObject.putOpt("netType", NetworkUtils
          .getNetworkAccessType(((JsBridgeContext) bridgeContext).getWebView().getContext()));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Only old-style bridge contexts get supportList: the string entries of the feature list
    // followed by those of the legacy list, skipping non-strings. For example features ["a", 3]
    // and legacy ["b"] give ["a", "b"].
    if (bridgeContext instanceof OldJsBridgeContext) {
      OldJsBridgeContext oldJsBridgeContext = (OldJsBridgeContext) bridgeContext;
      JSONArray featureList = oldJsBridgeContext.getFeatureList();
      JSONArray legacyFeatureList = oldJsBridgeContext.getLegacyFeatureList();
      JSONArray supportList = new JSONArray();
      try {
        for (int i = 0; i < featureList.length(); i++) {
          Object opt = featureList.get(i);
          if (opt instanceof String) {
            supportList.put(opt);
          }
        }
        for (int i = 0; i < legacyFeatureList.length(); i++) {
          Object opt = legacyFeatureList.get(i);
          if (opt instanceof String) {
            supportList.put(opt);
          }
        }
      } catch (JSONException e) {
        // An exception mid-loop leaves supportList with the names collected so far, and that
        // partial list is still added below.
        e.printStackTrace();
      }
      try {
        resultJsonObject.putOpt("supportList", supportList);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Both ids are withheld by default; a page whose URL passes the host check gets both,
    // otherwise the AuthInfo registered for this bridge URI decides each id separately through its
    // infoList.
    boolean enableGetDeviceId = false;
    boolean enableGetUserId = false;
    IWebView iWebView = ((JsBridgeContext) bridgeContext).getIWebView();
    if (iWebView != null) {
      boolean isValid = UrlHelper.isValidHostByUrl(iWebView.getUrl());
      if (isValid) {
        enableGetDeviceId = true;
        enableGetUserId = true;
      }
    }
    // The host check sets both flags together, so this runs only when it failed or there was no
    // IWebView.
    if (!enableGetDeviceId || !enableGetUserId) {
      String uri = ((JsBridgeContext) bridgeContext).getUri();
      AuthInfo authInfo = AuthInfoStore.authInfoMap.get(uri);
      if (authInfo != null) {
        enableGetDeviceId = authInfo.infoList.contains("device_id");
        enableGetUserId = authInfo.infoList.contains("user_id");
      }
    }
    try {
      String userId = mutableParamsGetter.getUserId();
      String deviceId = mutableParamsGetter.getDeviceId();
      // Null or empty ids are left out rather than sent as empty values.
      if (enableGetDeviceId && !TextUtils.isEmpty(deviceId)) {
        resultJsonObject.putOpt("device_id", deviceId);
      }
      if (enableGetUserId && !TextUtils.isEmpty(userId)) {
        resultJsonObject.putOpt("user_id", userId);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    bridgeContext.callback(BridgeResult.Companion.createSuccessResult(resultJsonObject));
  }

  /**
   * Reports the Address from the mutable params getter: coordinates become strings and province is
   * the admin area, while a null address yields only the failed status. The callback sits inside
   * the try, so a JSONException means no callback is sent.
   */
  @BridgeMethod(value = "get_address", privilege = "protected")
  public void getAddress(@BridgeContext final BridgeContext2 bridgeContext) {
    Address address = AdWebViewBaseGlobalInfo.getMutableParamsGetter().getAddress();
    JSONObject jsonObject = new JSONObject();

    try {
      if (address != null) {
        JSONObject addressObject = new JSONObject();
        addressObject.put("longitude", String.valueOf(address.getLongitude()));
        addressObject.put("latitude", String.valueOf(address.getLatitude()));
        addressObject.put("province", address.getAdminArea());
        addressObject.put("locality", address.getLocality());
        addressObject.put("sub_locality", address.getSubLocality());
        jsonObject.putOpt("address_info", addressObject);
        jsonObject.putOpt("status", "suceess");
      } else {
        jsonObject.putOpt("status", "failed");
      }
      bridgeContext.callback(BridgeResult.Companion.createSuccessResult(jsonObject));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies params.content to the clipboard with an empty label; null params, empty content or a
   * missing activity yield an error result.
   */
  @BridgeMethod(value = "copyToClipboard", privilege = "protected")
  public void copy2Clipboard(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject params
  ) {
    String content = null;
    if (params != null) {
      content = params.optString("content");
    }
    Activity activity = bridgeContext.getActivity();
    if (activity == null || TextUtils.isEmpty(content)) {
      bridgeContext.callback(BridgeResult.Companion.createErrorResult());
      return;
    }
    ClipboardCompat.setText(activity, "", content);
    bridgeContext.callback(BridgeResult.Companion.createSuccessResult(new JSONObject()));
  }

  /**
   * Opens another app; an empty pkg_name or missing activity is a params error. A given pkg_class
   * is tried first as an explicit component, kept only if it resolves to an installed app and, for
   * this app's own package, is an exported activity. Otherwise the package launch intent is used,
   * except for the own package, which returns with no callback. A started activity also returns
   * without a callback; an error result is sent only when nothing could be started.
   */
  @BridgeMethod(value = "openThirdApp", privilege = "protected")
  public void openThirdApp(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject params
  ) {
    String pkgName = null;
    String pkgClass = null;
    if (params != null) {
      pkgName = params.optString("pkg_name");
    }
    if (params != null) {
      pkgClass = params.optString("pkg_class");
    }
    Context context = bridgeContext.getActivity();
    if (context == null || TextUtils.isEmpty(pkgName)) {
      bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
      return;
    }
    // Whether the target is the host app's own package decides if an explicit component must be
    // exported.
    boolean inSelfPkg = TextUtils.equals(pkgName, context.getPackageName());

    Intent intent = null;
    if (!TextUtils.isEmpty(pkgClass)) {
      intent = new Intent();
      intent.setComponent(new ComponentName(pkgName, pkgClass));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (ToolUtils.isInstalledApp(context, intent)
          && (!inSelfPkg || isExportedActivity(context, intent.getComponent()))) {
        // ok
      } else {
        intent = null;
      }
    }

    // Own-package targets never fall back to the launch intent, so a missing or rejected pkg_class
    // for this app ends here.
    if (intent == null && inSelfPkg) {
      return;
    }

    if (intent == null) {
      intent = ToolUtils.getLaunchIntentForPackage(context, pkgName);
    }

    if (intent != null) {
      try {
        // Start failures are swallowed and fall through to the error callback below.
        context.startActivity(intent);
        return;
      } catch (Exception e) {
        // ignore
      }
    }
    bridgeContext.callback(BridgeResult.Companion.createErrorResult());
  }

  /**
   * Looks up the component's ActivityInfo; a component that is not found counts as not exported.
   */
  private static boolean isExportedActivity(Context context, ComponentName component) {
    try {
      ActivityInfo info = context.getPackageManager().getActivityInfo(component, 0);
      return info != null && info.exported;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Hands the payment data to the pay manager; null data gives a params error and a missing
   * activity a generic error. The result JSON is forwarded as success only when the JsCallResult
   * is flagged to send promptly.
   */
  @BridgeMethod(value = "pay", privilege = "protected")
  public void pay(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject data
  ) {
    if (data == null) {
      bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
      return;
    }
    Activity activity = bridgeContext.getActivity();
    if (activity == null) {
      bridgeContext.callback(BridgeResult.Companion.createErrorResult());
      return;
    }
    AdWebViewPayManager.inst().pay(activity, data, new JsCallResult(null, null) {
      @Override
      public void sendCallbackMsg() {
        if (getIsSendCallbackPromptly()) {
          bridgeContext.callback(BridgeResult.Companion.createSuccessResult(getResultJson()));
        }
      }
    });
  }

  /**
   * Opens the phone screen for tel_num after a SIM check: an absent SIM shows a toast and sends an
   * error result, while any other state, or no TelephonyManager, proceeds. An empty number does
   * nothing, and neither that path nor a started phone screen sends a callback.
   */
  @BridgeMethod("callNativePhone")
  public void callNativePhone(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject data
  ) {
    if (data == null) {
      bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
      return;
    }
    Context activity = bridgeContext.getActivity();
    if (activity == null) {
      bridgeContext.callback(BridgeResult.Companion.createErrorResult());
      return;
    }
    String phoneNum = data.optString("tel_num");
    if (!TextUtils.isEmpty(phoneNum)) {
      TelephonyManager telManager = (TelephonyManager) activity
          .getSystemService(Context.TELEPHONY_SERVICE);
      if (telManager != null) {
        int simState = telManager.getSimState();
        switch (simState) {
          case TelephonyManager.SIM_STATE_ABSENT:
            ToastUtils.showToast(activity, R.string.webview_sdk_sim_card_error);
            bridgeContext.callback(BridgeResult.Companion.createErrorResult());
            return;
          default:
            break;
        }
      }
      ToolUtils.startPhoneScreen(activity, phoneNum);
    }
  }

  /**
   * Shows text as a toast; any non-empty icon_type attaches a drawable, the done icon for
   * icon_success and the close icon for every other value. Missing text, params or activity, or
   * any exception, end the call silently.
   */
  @BridgeMethod(value = "toast", privilege = "public")
  public void toast(@BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject jsonObject) {
    Context context = bridgeContext.getActivity();

    if (jsonObject == null || context == null) {
      return;
    }
    try {
      String text = jsonObject.optString("text");
      String type = jsonObject.optString("icon_type");

      if (TextUtils.isEmpty(text)) {
        return;
      }

      if (!TextUtils.isEmpty(type)) {
        int resId = R.drawable.webview_sdk_close_popup_textpage;
        if ("icon_success".equals(type)) {
          resId = R.drawable.webview_sdk_doneicon_popup_textpage;
        }
        ToastUtils.showToast(context, text, context.getResources().getDrawable(resId));
      } else {
        ToastUtils.showToast(context, text);
      }
    } catch (Exception ignored) {
    }
  }

  @BridgeMethod(value = "open", privilege = "protected")
  public void open(@BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject data) {
    Activity activity = bridgeContext.getActivity();

    if (activity == null || data == null) {
      return;
    }
    try {
      String host = data.optString("type");
      if (TextUtils.isEmpty(host)) {
        return;
      }

      // merge url with params
      int schemeIndex = host.indexOf(":");
      if (schemeIndex >= 0) {
        // invalid schema
        return;
      }

      String url = "sslocal://" + host;
      Map<String, String> keyValues = new HashMap<>();

      JSONObject paramsObj = data.optJSONObject("args");
      if (paramsObj != null && paramsObj.length() > 0) {
        Iterator<String> iterator = paramsObj.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          // String.valueOf turns numbers and nested objects into their text form; keys are unique
          // in a JSONObject, so none overwrite each other here.
          keyValues.put(key, String.valueOf(paramsObj.get(key)));
        }
      }
      url = UrlUtils.buildUrl(url, keyValues);
      Logger.v(TAG, "js open: " + url);
      AdWebViewBaseGlobalInfo.getSchemaHandler().handleSchema(url);
    } catch (Exception ignored) {
    }
  }

  /**
   * With realtime_report equal to 1 the flag is removed and the remaining params go out as a v3
   * event named realtime_report. Otherwise category, tag, label, value and ext_value are read,
   * missing numbers as 0, and passed with params to onEvent. The params object itself is changed
   * before being passed on, and no success callback is sent.
   */
  @BridgeMethod(value = "log_event", privilege = "public")
  public void logEvent(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject params
  ) {
    if (params == null) {
      bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
      return;
    }
    boolean realtimeReport = params.optInt("realtime_report") == 1;
    if (realtimeReport) {
      params.remove("realtime_report");
      AdWebViewBaseGlobalInfo.getEventListener().onEventV3("realtime_report", params);
    } else {
      String category = params.optString("category");
      String tag = params.optString("tag");
      String label = params.optString("label");
      long value = params.optLong("value");
      long extValue = params.optLong("ext_value");
      String extraText = params.optString("extra");
      // extra arrives as a JSON string; its keys are flattened into params, replacing the extra
      // entry and overwriting same-named keys. Unparsable extra is printed and left in place,
      // because parsing happens before the removal.
      if (!TextUtils.isEmpty(extraText)) {
        try {
          JSONObject extraJson = new JSONObject(extraText);
          params.remove("extra");
          Iterator<String> iterator = extraJson.keys();
          while (iterator.hasNext()) {
            String key = iterator.next();
            params.put(key, extraJson.opt(key));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      AdWebViewBaseGlobalInfo.getEventListener().onEvent(category, tag, label, value, extValue, params);
    }
  }

  /**
   * Forwards params.params as a v3 event named by params.event after URL-decoding the name as
   * UTF-8, so "a%20b" becomes "a b". A missing event or params object sends nothing, and no
   * success callback is sent in any case.
   */
  @BridgeMethod(value = "log_event_v3", privilege = "public")
  public void logEventV3(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject params
  ) {
    if (params == null) {
      bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
      return;
    }
    try {
      String eventKey = params.optString("event");
      JSONObject eParamsO = params.optJSONObject("params");
      if (!TextUtils.isEmpty(eventKey) && eParamsO != null) {
        eventKey = URLDecoder.decode(eventKey, "UTF-8");
        AdWebViewBaseGlobalInfo.getEventListener().onEventV3(eventKey, eParamsO);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
