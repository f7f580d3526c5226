/*
 * Stand-in for the analytics SDK's device register (obfuscated name): its listener type and the
 * shared storage switch. There is no register server here; TeaAgent.init assigns the ids, keeps
 * them, and tells the listeners.
 */
package com.ss.android.deviceregister;

public class d {
    /** Hears of device id changes and of config loads. */
    public interface a {
        void onDeviceRegistrationInfoChanged(String did, String iid);

        void onDidLoadLocally(boolean success);

        void onRemoteConfigUpdate(boolean success, boolean updated);
    }

    private static volatile boolean sharedStorage;
    private static volatile boolean deleteSharedStorage = true;

    /** Whether the ids are kept in storage shared with other apps, and whether that is cleared. */
    public static void Z(boolean needSharedStorage, boolean deleteShared) {
        sharedStorage = needSharedStorage;
        deleteSharedStorage = deleteShared;
    }

    public static boolean usesSharedStorage() {
        return sharedStorage && !deleteSharedStorage;
    }
}
