/*
 * Contract for receiving a Context, handling push Intents, and cleaning up.
 */
package com.ss.android.message;

import android.content.Context;
import android.content.Intent;

public abstract interface PushMessageDelegate
{
  public abstract void attachContext(Context context);
  
  public abstract void cleanup();
  
  public abstract void handleIntent(Intent intent);
}
