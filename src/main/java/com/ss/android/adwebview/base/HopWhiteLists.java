/*
 * Declares five shared list constants, each an empty immutable list from Collections.emptyList, so
 * adding to or removing from them throws UnsupportedOperationException.
 */
package com.ss.android.adwebview.base;

import java.util.Collections;
import java.util.List;

public interface HopWhiteLists {
    List<String> hostList = Collections.emptyList();
    List<String> schemeList = Collections.emptyList();
    List<String> pathList = Collections.emptyList();
    List<String> defaultNormalWhiteList = Collections.emptyList();
    List<String> defaultEmergencyWhiteList = Collections.emptyList();
}
