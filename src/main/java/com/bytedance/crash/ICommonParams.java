package com.bytedance.crash;

import java.util.List;
import java.util.Map;

/**
 * The app's common parameters, read each time a crash record is written.
 */
public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    String getSessionId();

    long getUserId();

    Map<String, Integer> getPluginInfo();

    List<String> getPatchInfo();
}
