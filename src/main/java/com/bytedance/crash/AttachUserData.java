package com.bytedance.crash;

import java.util.Map;

/**
 * Gives extra user data to attach to a crash record of the given type.
 */
public interface AttachUserData {
    Map<String, String> getUserData(CrashType type);
}
