/*
 * Singleton Callable whose call method builds a new empty JSONObject each time it is invoked.
 */
package com.ss.android.adlpwebview.extension;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class JsonObjectCallable implements Callable {

  public static final JsonObjectCallable INSTANCE = new JsonObjectCallable();

  private JsonObjectCallable() {
  }

  @Override
  public final Object call() {
    return new JSONObject();
  }
}
