package android.ss.com.vboost;

import android.os.Bundle;

/**
 * What the app asks of the boost service: a capability, its level and how long it lasts, and for
 * some capabilities a thread, a cluster, a scene or extras.
 */
public class BoostRequest {
    public int type;
    public int level;
    public long timeout;
    public int tid;
    public int cluster;
    public int priority;
    public boolean restore;
    public PresetScene scene;
    public Bundle extras;

    public BoostRequest(CapabilityType type, BoostLevel level, long timeout) {
        this.type = type.getIndex();
        this.level = level.ordinal();
        this.timeout = timeout;
    }
}
