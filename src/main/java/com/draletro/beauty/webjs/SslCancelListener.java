package com.draletro.beauty.webjs;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Dialog button listener that rejects the pending SSL error, so the WebView aborts loading the
 * page.
 */
public final class SslCancelListener
  implements DialogInterface.OnClickListener
{
  private final SslErrorHandler handler;
  
  public SslCancelListener(SslErrorHandler paramSslErrorHandler)
  {
    this.handler = paramSslErrorHandler;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.handler.cancel();
  }
}
