/*
 * Static helpers for the push code: one shared partial wake lock, a thread factory that names its
 * threads, stack traces printed only in debug, little-endian int/byte conversions and hex dumps.
 * The wake lock lives in one static field, so acquireWakeLock and releaseWakeLock work as a pair.
 * intToByte and bytesToInt reverse each other for arrays of one to four bytes.
 */
package com.ss.android.message.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Pair;

import com.bytedance.common.utility.k;
import com.bytedance.common.utility.t;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public class PushUtils {
    /**
     * Holds at most one lock at a time; null means no lock is held.
     */
    private static PowerManager.WakeLock mWakeLock = null;

    public static void acquireWakeLock(Context context) {
        // Calling acquire while a lock is held does nothing, so calls are not counted and one
        // release frees the lock however many times acquire ran.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PostPushService");
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }
    }

    public static void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    public static class PushThreadFactory implements ThreadFactory {
        private final String name;

        public PushThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            // All threads from one factory get the same name, e.g. name "push" gives "Thread Name
            // push".
            t.setName("Thread Name "+name);
            return t;
        }
    }

    public static void printStackTrace(Exception e) {
        if (k.debug()) {
            e.printStackTrace();
        }
    }

    public static RemoteException getRemoteException(String msg) {
        RemoteException e = new RemoteException();
        // RemoteException is built here without a message, so the text is carried on the cause
        // instead.
        e.initCause(new Throwable(msg));
        return e;
    }

    public static byte[] getSubArray(byte[] src, int offset, int length){
        byte[] dest = new byte[length];
        // An offset or length out of range throws instead of returning a shorter array.
        System.arraycopy(src, offset, dest, 0, length);
        return dest;
    }

    public static byte[] intToByte(int value, int byteNum) {
        // Writes the least significant byte first; byteNum outside 1..4 returns null. E.g.
        // 0x12345678 with byteNum 2 gives {0x78, 0x56} and drops the high bytes.
        if (byteNum > 0 && byteNum <= 4) {
            byte[] bs = new byte[byteNum];
            for (int x = 0; x < byteNum; x++) {
                if (x == 0) {
                    bs[0] = (byte) (value & 0xFF);
                } else if (x == 1) {
                    bs[1] = (byte) ((value & 0xFF00) >> 8);
                } else if (x == 2) {
                    bs[2] = (byte) ((value & 0xFF0000) >> 16);
                } else {
                    bs[3] = (byte) ((value & 0xFF000000) >> 24);
                }
            }
            return bs;
        }
        return null;
    }

    public static int bytesToInt(byte[] bs) {
        // Reads bs[0] as the lowest byte, matching intToByte. An empty array gives 0, and null or
        // more than four bytes gives Integer.MIN_VALUE, the same result {0x00, 0x00, 0x00, (byte)
        // 0x80} produces.
        if (bs != null && bs.length <= 4) {
            int byteNum = bs.length;
            int i = 0;
            for (int x = 0; x < byteNum; x++) {
                if (x == 0) {
                    // Masking with 0xFF removes sign extension, so byte -1 adds 255 rather than
                    // -1.
                    i = bs[0] & 0xFF;
                } else if (x == 1) {
                    i = i | ((bs[1] << 8) & 0xFF00);
                } else if (x == 2) {
                    i = i | ((bs[2] << 16) & 0xFF0000);
                } else if (x == 3) {
                    i = i | ((bs[3] << 24) & 0xFF000000);
                }
            }
            return i;
        }
        return Integer.MIN_VALUE;
    }

    public static String byte2HexStr(byte[] bs) {
        StringBuilder hexValue = new StringBuilder("");
        for (int x = 0; x < bs.length; x++) {
            String subHex = Integer.toHexString(bs[x] & 0xFF);
            // Pads each byte to two digits, so {0x0A, (byte) 0xFF} becomes "0A FF" once it is
            // upper-cased and the trailing space trimmed.
            if (subHex.length() == 1) {
                subHex = "0" + subHex;
            }
            hexValue.append(subHex).append(" ");
        }
        return hexValue.toString().toUpperCase().trim();
    }

    public static boolean isBadDeviceId(String deviceId) {
        if (t.isEmpty(deviceId)) {
            return true;
        } else if (deviceId.equalsIgnoreCase("unknown")) {
            return true;
        } else {
            // A string of only '0' characters, such as "0000", counts as bad, as do strings
            // rejected by t.isEmpty and "unknown" in any letter case.
            boolean isZero = true;
            for (int i = 0, n = deviceId.length(); i < n; ++i) {
                char ch = deviceId.charAt(i);
                if (ch != '0') {
                    isZero = false;
                    break;
                }
            }
            return isZero;
        }
    }

    public static String convertPairToString(List<Pair<String, String>> pairList) {
        if (pairList == null) {
            return null;
        }
        // A later pair with a repeated key overwrites an earlier one, and HashMap order is
        // unspecified, so the output does not follow list order; any exception during the copy
        // returns null.
        HashMap<String, String> map = new HashMap<>();
        try {
            for (Pair<String, String> pair: pairList) {
                map.put(pair.first, pair.second);
            }
            return map.toString();
        } catch (Exception e) {
        }
        return null;
    }
}
