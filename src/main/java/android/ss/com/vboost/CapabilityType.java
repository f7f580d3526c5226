package android.ss.com.vboost;

/**
 * What a boost request asks the device for. TYPE_MIN and TYPE_MAX bound the valid indexes of a
 * request's int type.
 */
public enum CapabilityType {
    CPU_FREQ_MAX(0),
    CPU_FREQ_MIN(1),
    GPU_FREQ_MAX(2),
    GPU_FREQ_MIN(3),
    BUS_FREQ_MAX(4),
    BUS_FREQ_MIN(5),
    UFS_FREQ_MAX(6),
    UFS_FREQ_MIN(7),
    CPU_AFFINITY(8),
    TASK_PRIORITY(9),
    VIBRATE_ENHANCE(10),
    NETWORK_ENHANCE(11),
    PRESET_SCENE(12),
    THUMB_FETCH(13),
    TYPE_MIN(0),
    TYPE_MAX(13);

    private final int index;

    CapabilityType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The capability with the given index, or null when none has it. The bounds TYPE_MIN and
     * TYPE_MAX are never returned.
     */
    public static CapabilityType valueOf(int index) {
        for (CapabilityType type : values()) {
            if (type.index == index && type != TYPE_MIN && type != TYPE_MAX) {
                return type;
            }
        }
        return null;
    }
}
