package android.ss.com.vboost;

/**
 * Strength of a boost, from LEVEL_0 (weakest) to LEVEL_9 (strongest); a request's int level is the
 * ordinal.
 */
public enum BoostLevel {
    LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9;

    /**
     * The level of the given ordinal; values out of range are clamped to LEVEL_0 or LEVEL_9.
     */
    public static BoostLevel valueOf(int level) {
        BoostLevel[] levels = values();
        if (level < 0) {
            return LEVEL_0;
        }
        if (level >= levels.length) {
            return LEVEL_9;
        }
        return levels[level];
    }
}
