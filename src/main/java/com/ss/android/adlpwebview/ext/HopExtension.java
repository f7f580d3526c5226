/*
 * Extension whose only change is the fixed key "adlp.ext.hop".
 */
package com.ss.android.adlpwebview.ext;

import com.ss.android.adlpwebview.AdLpExtension;

public class HopExtension extends AdLpExtension {

  @Override
  public String getKey() {
    return "adlp.ext.hop";
  }
}
