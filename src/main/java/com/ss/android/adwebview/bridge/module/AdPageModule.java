/*
 * Lets web pages control the hosting page through the JS bridge: closing the activity, showing a
 * gallery, sharing, toggling swipe and switching orientation. Gallery and swipe calls are
 * delegated to an extended bridge held weakly, so they return silently once it has been collected.
 * Delegated and share calls report back through a JsCallResult whose sendCallbackMsg forwards the
 * result JSON as success only when it is flagged to be sent promptly.
 */
package com.ss.android.adwebview.bridge.module;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.bytedance.sdk.bridge.BridgeModule;
import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.BridgeContext2;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.ss.android.adwebview.AdWebViewExtendedJsbridge;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.thirdlib.share.JsShareHelper;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPageModule extends BridgeModule {

  /**
   * Weak so this module does not keep the bridge alive; every use must handle get() returning
   * null.
   */
  private WeakReference<AdWebViewExtendedJsbridge> mAdExtendJsBridge;

  public AdPageModule(
      final AdWebViewExtendedJsbridge bridge) {
    mAdExtendJsBridge = new WeakReference<>(bridge);
  }

  /**
   * Finishes the activity if one is present; no callback is sent either way.
   */
  @BridgeMethod(value = "close", privilege = "public")
  public void close(@BridgeContext final BridgeContext2 bridgeContext) {
    Activity activity = bridgeContext.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @BridgeMethod(value = "gallery", privilege = "public")
  public void gallery(@BridgeContext final BridgeContext2 bridgeContext, @BridgeParam(value = "__all_params__") final JSONObject eventData) {
    AdWebViewExtendedJsbridge adExtendJsBridge = mAdExtendJsBridge.get();
    if (adExtendJsBridge == null) {
      return;
    }
    adExtendJsBridge.gallery(eventData, new JsCallResult(null, null) {
      @Override
      public void sendCallbackMsg() {
        if (getIsSendCallbackPromptly()) {
          bridgeContext.callback(BridgeResult.Companion.createSuccessResult(getResultJson()));
        }
      }
    });
  }

  /**
   * Builds a new helper around the current activity on each call, wrapping it without a null
   * check. Only a JSONException from construction or sharing yields an error result.
   */
  @BridgeMethod(value = "share", privilege = "protected")
  public void share(@BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject eventData) {
    JsShareHelper shareHelper = null;
    try {
      shareHelper = new JsShareHelper(new WeakReference<Activity>(bridgeContext.getActivity()));
      shareHelper.share(eventData, new JsCallResult(null, null) {
        @Override
        public void sendCallbackMsg() {
          if (getIsSendCallbackPromptly()) {
            bridgeContext.callback(BridgeResult.Companion.createSuccessResult(getResultJson()));
          }
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
      bridgeContext.callback(BridgeResult.Companion.createErrorResult());
    }
  }

  @BridgeMethod(value = "disable_swipe", privilege = "public")
  public void disableSwipe(@BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject param) {
    AdWebViewExtendedJsbridge adExtendJsBridge = mAdExtendJsBridge.get();
    if (adExtendJsBridge == null) {
      return;
    }
    adExtendJsBridge.disableSwipe(new JsCallResult(null, null) {
      @Override
      public void sendCallbackMsg() {
        if (getIsSendCallbackPromptly()) {
          bridgeContext.callback(BridgeResult.Companion.createSuccessResult(getResultJson()));
        }
      }
    });
  }

  @BridgeMethod(value = "enable_swipe", privilege = "public")
  public void enableSwipe(@BridgeContext final BridgeContext2 bridgeContext, @BridgeParam("__all_params__") final JSONObject param) {
    AdWebViewExtendedJsbridge adExtendJsBridge = mAdExtendJsBridge.get();
    if (adExtendJsBridge == null) {
      return;
    }
    adExtendJsBridge.enableSwipe(new JsCallResult(null, null) {
      @Override
      public void sendCallbackMsg() {
        if (getIsSendCallbackPromptly()) {
          bridgeContext.callback(BridgeResult.Companion.createSuccessResult(getResultJson()));
        }
      }
    });
  }

  /**
   * Maps orientation 0 to portrait and 1 to landscape; a missing key reads as 0 and so means
   * portrait, and any other value is a params error. The activity is checked before the params.
   */
  @BridgeMethod(value = "requestChangeOrientation", privilege = "public")
  public void requestChangeOrientation(
      @BridgeContext final BridgeContext2 bridgeContext, @BridgeParam(value = "__all_params__") final JSONObject data
  ) {
    Activity act = bridgeContext.getActivity();
    if (act == null) {
      bridgeContext.callback(BridgeResult.Companion.createErrorResult());
      return;
    }
    if (data == null) {
      bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
      return;
    }
    int orientation = data.optInt("orientation");
    switch (orientation) {
      case 0:
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case 1:
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      default:
        bridgeContext.callback(BridgeResult.Companion.createParamsErrorResult());
        return;
    }
    bridgeContext.callback(BridgeResult.Companion.createSuccessResult(new JSONObject()));
  }
}
