package android.ss.com.vboost;

/**
 * CPU core clusters a thread can be bound to, from the little cores (SILVER) to the prime core
 * (SUPER).
 */
public enum CpuCluster {
    SILVER(0), GOLD(1), SUPER(2);

    private final int index;

    CpuCluster(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static CpuCluster valueOf(int index) {
        for (CpuCluster cluster : values()) {
            if (cluster.index == index) {
                return cluster;
            }
        }
        return null;
    }
}
