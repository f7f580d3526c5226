/*
 * A dialog button listener that tells the WebView to proceed past the SSL error and keep loading
 * the page.
 */
package com.draletro.beauty.webjs;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslProceedListener
  implements DialogInterface.OnClickListener
{
  private final SslErrorHandler handler;
  
  public SslProceedListener(SslErrorHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.handler.proceed();
  }
}
