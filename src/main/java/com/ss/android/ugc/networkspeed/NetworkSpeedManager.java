/*
 * Keeps a bounded window of recent speed samples and turns them into one estimate through a
 * pluggable algorithm, falling back to a built-in default. Samples enter through
 * monitorVideoSpeed, which evicts the oldest sample when the window is full, clears the cached
 * estimate and calls every listener. getSpeed caches the estimate until the next sample arrives,
 * while calculateSpeed recomputes it on each call. One static lock guards the queue, the sort
 * buffer and the recycled record.
 */
package com.ss.android.ugc.networkspeed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 获取应用的网络速度的类。
 *
 *
 */
public class NetworkSpeedManager {

    /**
     * This value is read when an instance is created, so changing it later does not resize an
     * existing manager; use setSpeedQueueSize for that.
     */
    public static int DEFAULT_QUEUE_CAPACITY = 10;

    public static final String TAG = "NetworkSpeedManager";

    public static final int DEAFULT_SPEED_RECORD_VALID_THRESHOLD = 1;
    public static final double VALID_SPEED_MIN = 0.001;
    public static final double INVALID_SPEED = -1.0d;
    /**
     * Cached estimate; INVALID_SPEED marks it stale so the next getSpeed recomputes it.
     */
    private double mAverageSpeed = INVALID_SPEED;
    /**
     * getSpeed returns this only while the computed speed is at or below VALID_SPEED_MIN, and the
     * -1 default never qualifies.
     */
    private double mDefaultInitialSpeed = -1d;

    private Queue<SpeedRecord> mSpeedRecordQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY);
    /**
     * Scratch array passed to the algorithms; its length is kept equal to the queue capacity.
     */
    private SpeedRecord[] mSortBuffer = new SpeedRecord[DEFAULT_QUEUE_CAPACITY];

    /**
     * The sample last evicted from a full queue, reused by the next monitorVideoSpeed call instead
     * of allocating a new one.
     */
    public SpeedRecord mRecycledSpeedRecord;

    private final static Lock sLock = new ReentrantLock();
    private final List<OnSpeedChangeListener> listeners = new ArrayList<>();

    private SpeedAlgorithm defaultAlgorithm = new DefaultSpeedAlgorithm();
    private SpeedAlgorithm speedAlgorithm = defaultAlgorithm;

    private static volatile NetworkSpeedManager insts;

    public static NetworkSpeedManager getInstance() {
        if (insts == null) {
            synchronized (NetworkSpeedManager.class) {
                if (insts == null) {
                    insts = new NetworkSpeedManager();
                }
            }
        }
        return insts;
    }

    public void monitorVideoSpeed(double speed, double weight, long costTime) {
        sLock.lock();
        try {
            SpeedRecord speedRecord;

            //存在灌满情况（重用对象）
            if (mRecycledSpeedRecord != null) {
                speedRecord = mRecycledSpeedRecord;
                mRecycledSpeedRecord = null;
                speedRecord.setSpeed(speed);
                speedRecord.setWeight(weight);
                speedRecord.setCostTime(costTime);
                speedRecord.setCurrentTime(SystemClock.elapsedRealtime());
            } else {
                speedRecord = new SpeedRecord(speed, weight, costTime, SystemClock.elapsedRealtime());
            }

            // offer fails only when the queue is at capacity. The oldest sample is then removed
            // and kept for recycling, which frees exactly one slot for the new sample.
            if(!mSpeedRecordQueue.offer(speedRecord)){       //考虑到第一条可能也记录进来
                mRecycledSpeedRecord = mSpeedRecordQueue.poll();
                mSpeedRecordQueue.offer(speedRecord);
            }
        } finally {
            // This runs even if recording fails, so the cached estimate is always invalidated;
            // listeners are called while the lock is held.
            notifySpeedChange();
            sLock.unlock();
        }
    }

    public void setDefaultInitialSpeed(double defaultInitialSpeed) {
        mDefaultInitialSpeed = defaultInitialSpeed;
    }

    public double getSpeed() {
        double averageSpeed = mAverageSpeed;
        // The unlocked fast path returns the cached value. The check repeats under the lock in
        // case another thread computed the value meanwhile.
        if (mAverageSpeed == INVALID_SPEED) {
            sLock.lock();
            try {
                if (mAverageSpeed == INVALID_SPEED) {
                    averageSpeed = speedAlgorithm.getSpeed(mSpeedRecordQueue, mSortBuffer);
                    // Only a custom algorithm that reports INVALID_SPEED falls back to the default
                    // one.
                    if (averageSpeed == INVALID_SPEED && defaultAlgorithm != speedAlgorithm) {
                        averageSpeed = defaultAlgorithm.getSpeed(mSpeedRecordQueue, mSortBuffer);
                    }
                    mAverageSpeed = averageSpeed;
                } else {
                    averageSpeed = mAverageSpeed;
                }
            } finally {
                sLock.unlock();
            }
        }
        // The cache keeps the computed value, and the initial speed replaces only what is
        // returned: a computed -1 with an initial speed of 500 returns 500.
        if (averageSpeed <= VALID_SPEED_MIN
                && mDefaultInitialSpeed > VALID_SPEED_MIN) {
            return mDefaultInitialSpeed;
        } else {
            return averageSpeed;
        }
    }

    public double calculateSpeed() {
        sLock.lock();
        try {
            double calculateSpeed;
            try {
                // A throw from the chosen algorithm counts as INVALID_SPEED, so the default
                // algorithm can still be tried.
                calculateSpeed = speedAlgorithm.calculate(mSpeedRecordQueue, mSortBuffer);
            } catch (Throwable throwable) {
                calculateSpeed = INVALID_SPEED;
                Log.e("calculateSpeed", "error.", throwable);
            }
            try {
                if (INVALID_SPEED == calculateSpeed
                        && defaultAlgorithm != speedAlgorithm) {
                    calculateSpeed = defaultAlgorithm.calculate(mSpeedRecordQueue, mSortBuffer);
                }
            } catch (Throwable throwable) {
                Log.d("calculateSpeed", "error.", throwable);
            }
            return calculateSpeed;

        } catch (Throwable throwable) {
            Log.d("calculateSpeed", "error.", throwable);
            return -1d;
        } finally {
            sLock.unlock();
        }
    }

    public void setSpeedQueueSize(int queueSize) {
        if (queueSize < 1) {
            return;
        }
        // Compares against the current capacity, which the sort buffer length always matches.
        if (queueSize != mSortBuffer.length) {
            sLock.lock();
            try {
                Queue<SpeedRecord> queue = new ArrayBlockingQueue<>(queueSize);
                // If more records exist than the new size, the oldest ones are dropped first so
                // the newest records fit into the new queue.
                while (mSpeedRecordQueue.size() > queueSize) {
                    mSpeedRecordQueue.poll();
                }
                queue.addAll(mSpeedRecordQueue);
                // Buffer and queue are replaced together so the buffer length keeps matching the
                // capacity. Shrinking a full window of 10 to 4 drops the 6 oldest samples and
                // leaves a 4-slot buffer.
                mSortBuffer = new SpeedRecord[queueSize];
                mSpeedRecordQueue = queue;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                sLock.unlock();
            }
        }
    }

    public SpeedRecord[] getSpeedRecordQueue() {
        sLock.lock();
        try {
            if (null == mSpeedRecordQueue) {
                return null;
            }
            SpeedRecord[] result = new SpeedRecord[mSpeedRecordQueue.size()];
            Iterator<SpeedRecord> iterator = mSpeedRecordQueue.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                SpeedRecord next = iterator.next();
                // Copies are returned, so callers cannot change the stored samples.
                SpeedRecord nextCopy = new SpeedRecord(next.mSpeed,
                        next.mWeight, next.mCostTime, next.mCurrentTime);
                result[i++] = nextCopy;
            }
            return result;
        } finally {
            sLock.unlock();
        }
    }

    public void notifySpeedChange() {
        // The cache is cleared before the listeners run, so a listener that calls getSpeed gets a
        // freshly computed value.
        mAverageSpeed = INVALID_SPEED;
        synchronized (listeners) {
            for (OnSpeedChangeListener listener : listeners) {
                listener.onChange();
            }
        }
    }

    public void addSpeedChangeListener(OnSpeedChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeSpeedChangeListener(OnSpeedChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setSpeedAlgorithm(SpeedAlgorithm algorithm) {
        // The algorithm is replaced without the lock, and the cached estimate is not cleared, so
        // the new one applies from the next recomputation.
        speedAlgorithm = algorithm;
    }

    public static int getAverageSpeedInKBps() {
        double speedInBps = NetworkSpeedManager.getInstance().getSpeed();
        // For example, 8,000,000 becomes 8,000,000 / 8 / 1000 = 1000. Only an exact -1 is passed
        // through, and the int cast truncates fractions.
        return speedInBps == -1 ? -1 : (int) (speedInBps / 8 / 1000);
    }

    public interface OnSpeedChangeListener {
        void onChange();
    }

    /**
     * calculate may throw and serves calculateSpeed; getSpeed serves the cached estimate.
     * Returning INVALID_SPEED from either makes the manager fall back to the default algorithm.
     */
    public interface SpeedAlgorithm {
        /**
         * 速度计算函数。
         *  @param speedRecordQueue 待计算的速度队列。
         * @param sortBuffer
         */
        double calculate(Queue<SpeedRecord> speedRecordQueue, SpeedRecord[] sortBuffer) throws Exception;

        double getSpeed(Queue<SpeedRecord> speedRecordQueue, SpeedRecord[] sortBuffer);
    }
}
