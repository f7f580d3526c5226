/*
 * Stand-in for the APM SDK's dynamic params: the host's common params, session and user id.
 */
package com.bytedance.apm.core;

import java.util.Map;

public interface b_2 {
    Map<String, String> getCommonParams();

    String getSessionId();

    /** The user id. */
    long nQ();
}
