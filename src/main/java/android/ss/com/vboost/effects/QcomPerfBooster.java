/*
 * Implements Booster by acquiring perf locks through one static PerfLibrary, passing a fixed table
 * of (opcode, value) pairs. init creates the library once and, if isLoaded reports true, sets
 * activeTable by SDK level: on API 28+ the cluster count decides between tableFull and
 * tableNoCluster. init returns false when the library is not loaded or the API level is below 23.
 * boost holds the lock for 30000, while boostWithTimeout and tryBoostStorage pass the caller's
 * timeout with activeTable. boostGpuWithTimeout always sends tableGpu, and release calls
 * perfLockRelease.
 */
package android.ss.com.vboost.effects;

import android.content.Context;


public class QcomPerfBooster implements Booster {
    private static final String TAG = QcomPerfBooster.class.getSimpleName();

    private static PerfLibrary perfLib = null;
    private static boolean boosted = false;

    // Each table lists perf lock options as (opcode, value) pairs.
    private static int[] tableFull = new int[]{

            1077936128, 1,

            1086324736, 1,
            1082130432, 4095,
            1082130688, 4095,
            1082130944, 4095,
            1098907648, 255,
            1119944704, 1,
            1124073472, 255,
            1128267776, 65535,
            1115799552, 2000,
            1115734016, 1000};

    /**
     * Same as tableFull without its fifth pair, the one with opcode 1082130944; chosen on API 28+
     * when the cluster count is not 3.
     */
    private static int[] tableNoCluster = new int[]{

            1077936128, 1,
            1086324736, 1,
            1082130432, 4095,
            1082130688, 4095,

            1098907648, 255,
            1119944704, 1,
            1124073472, 255,
            1128267776, 65535,
            1115799552, 2000,
            1115734016, 1000};


    /**
     * <p>
     * Android 8.0  - Api 26
     */
    private static int[] tableAndroid8 = new int[]{
            1077936128, 1,
            1086324736, 1,
            1082130432, 4095,
            1082130688,      4095,
            1098907648,   255,
            1119944704, 1,
            1124073472,    255,
            1128267776,    65535,
            1115799552, 1,
            1115734016,      1000};

    /**
     * <p>
     * Android 7.0 api 24/25
     */
    private static int[] tableAndroid7 = new int[]{1077936128, 1,
            1086324736, 1,
            1082130432, 4095,
            1082130688, 4095,
            1098907648, 255,
            1119944704, 1,};

    /**
     * MarshmallowTable
     * <p>
     * Android 6.0 api 23
     */
    private static int[] tableAndroid6 = new int[]{1077936128, 1,
            1086324736, 1,
            1090519040, 4,
            1090519296, 4,
            1082130432, 4095,
            1082130688, 4095,
            1098907648, 255,};


    /**
     * Holds the same pairs as tableAndroid7 and stays activeTable only until init replaces it.
     */
    private static int[] tableBasic = new int[]{1077936128, 1,
            1086324736, 1,
            1082130432, 4095,
            1082130688, 4095,

            1098907648, 255,
            1119944704, 1,};

    /**
     * Shared by boost, boostWithTimeout and tryBoostStorage; when init returns false below API 23
     * it is never replaced, so those calls still send tableBasic.
     */
    private static int[] activeTable = tableBasic;

    private static int[] tableDefault = new int[]{1082146816, 4095};

    /**
     * Holds only the first pair and the last two pairs of tableFull, and only boostGpuWithTimeout
     * uses it.
     */
    private static int[] tableGpu = new int[]{1077936128, 1,
            1115799552, 2000,
            1115734016, 1000};

    public QcomPerfBooster() {
    }

    @Override
    public void boost() {
        // The boost methods check only that perfLib exists, not whether init returned true or the
        // library loaded.
        if (perfLib != null) {

            Logger.debug(TAG, "try boost");
            // Passes a fixed hold of 30000 where the timeout variants pass sustainableMs.
            perfLib.perfLockAcquire(30000, activeTable);
            boosted = true;
        }
    }

    @Override
    public void boostWithTimeout(long sustainableMs) {
        if (perfLib != null) {
            Logger.debug(TAG, "try boost timeout " + sustainableMs);
            // The long is narrowed to int, so values above Integer.MAX_VALUE wrap, e.g. 3000000000
            // becomes -1294967296.
            perfLib.perfLockAcquire((int) (sustainableMs), activeTable);
            boosted = true;
        }
    }

    @Override
    public void boostGpuWithTimeout(long sustainableMs) {
        if (perfLib != null) {
            Logger.debug(TAG, "try boost gpu with timeout "+sustainableMs);
            perfLib.perfLockAcquire((int) sustainableMs, tableGpu);
            boosted = true;
        }
    }

    @Override
    public boolean init(Context context) {
        // perfLib is created once and kept, so calling init again only chooses the table again.
        if (perfLib == null) {
            perfLib = new PerfLibrary(context);
        }

        if (perfLib.isLoaded()) {
            // The cluster count is read before the SDK check but only used on API 28+, where a
            // count of 3 selects tableFull.
            final int cluster = CpuInfo.getClusterCount();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                Logger.debug(TAG, "cluster num:" + cluster);
                if (cluster == 3) {
                    activeTable = tableFull;
                } else {
                    activeTable = tableNoCluster;
                }
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                activeTable = tableAndroid8;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                activeTable = tableAndroid7;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                activeTable = tableAndroid6;
            } else {
                // Below API 23 no table is chosen and init fails, though perfLib stays set.
                return false;
            }
            Logger.info(TAG, "QcomPerfInterface init.");
            return true;
        }

        return false;
    }


    @Override
    public void release() {
        if (perfLib != null) {
            Logger.debug(TAG, "release");
            // Releases through perfLib but leaves perfLib, boosted and activeTable as they are, so
            // a later boost needs no new init.
            perfLib.perfLockRelease();
        }
    }

    @Override
    public void tryBoostStorage(long sustainableMs) {
        if (perfLib != null) {
            Logger.debug(TAG, "try boost storage with timeout "+sustainableMs);
            // Uses the same activeTable as a CPU boost, so only the timeout differs.
            perfLib.perfLockAcquire((int) sustainableMs, activeTable);
            boosted = true;
        }

    }
}
