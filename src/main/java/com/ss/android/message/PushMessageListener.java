package com.ss.android.message;

import android.content.Context;

import com.ss.android.pushmanager.PushConfiguration;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adds payload, extras and setup hooks to the intent-level delegate contract.
 */
public abstract interface PushMessageListener
  extends PushMessageDelegate
{
  public abstract void handleExtras(Context paramContext, Map<String, String> paramMap);
  
  public abstract void handlePayload(Context paramContext, JSONObject paramJSONObject);
  
  public abstract void initPush(Context paramContext, PushConfiguration paramConfiguration);
  
  /**
   * The callback interface declares no methods.
   */
  public abstract void registerCallback(PushMessageCallback paramPushMessageCallback);

  public interface PushMessageCallback
  {

  }
}
