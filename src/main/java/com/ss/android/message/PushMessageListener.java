/*
 * Extends the delegate contract with push setup, handling of parsed extras and JSON payloads, and
 * callback registration.
 */
package com.ss.android.message;

import android.content.Context;

import com.ss.android.pushmanager.PushConfiguration;

import java.util.Map;

import org.json.JSONObject;

public abstract interface PushMessageListener
  extends PushMessageDelegate
{
  public abstract void handleExtras(Context context, Map<String, String> extras);
  
  public abstract void handlePayload(Context context, JSONObject payload);
  
  public abstract void initPush(Context context, PushConfiguration configuration);
  
  public abstract void registerCallback(PushMessageCallback callback);

  /**
   * Empty marker type, accepted only by registerCallback.
   */
  public interface PushMessageCallback
  {

  }
}
