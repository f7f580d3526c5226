/* Stand-in for the push SDK's region and language source. */
package com.bytedance.push.interfaces;

public interface LocaleProvider {
    String getRegion();

    String getLanguage();
}
