/*
 * Callbacks a connection task receives over the life of a connection: the handshake response, app
 * state changes, disconnection, and requests to start or cancel the reply timeout.
 */
package com.bytedance.common.wschannel.connection;

import com.bytedance.common.wschannel.connection.base.AppState;

import okhttp3.Response;

public abstract interface ConnectionLifecycle
{
  public abstract void cancelTimeout();

  public abstract void startTimeout();

  public abstract void onStateChanged(AppState state);

  public abstract void onHandshake(Response response);

  public abstract void onDisconnected();
}
