/*
 * A dialog button listener that cancels the pending WebView SSL error, so the page with the bad
 * certificate is not loaded.
 */
package com.draletro.beauty.webjs;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener
  implements DialogInterface.OnClickListener
{
  private final SslErrorHandler handler;
  
  public SslCancelListener(SslErrorHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.handler.cancel();
  }
}
