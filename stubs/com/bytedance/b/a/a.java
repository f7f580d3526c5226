/*
 * Stand-in for the applog monitor's uploader interface (obfuscated names): R uploads a batch of
 * monitor records and says whether it took them.
 */
package com.bytedance.b.a;

import java.util.List;

public interface a {
    boolean R(List<c> reportDataList);
}
