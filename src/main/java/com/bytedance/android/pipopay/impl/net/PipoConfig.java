/*
 * Holds a globally shared, reassignable HOST string for other code to read.
 */
package com.bytedance.android.pipopay.impl.net;

public class PipoConfig {
  public static String HOST = "";
}
