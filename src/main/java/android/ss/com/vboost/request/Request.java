package android.ss.com.vboost.request;

import android.ss.com.vboost.BoostLevel;
import android.ss.com.vboost.BoostRequest;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.CpuCluster;
import android.ss.com.vboost.NetworkParams;
import android.ss.com.vboost.PresetScene;
import android.ss.com.vboost.VibrateParams;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A validated boost request as the request manager queues it. Requests of one type sort by their
 * queue order: frequency requests put the higher level first, the rest keep their arrival order.
 */
public class Request implements Comparable<Request> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final CapabilityType type;
    private final long sequence = SEQUENCE.incrementAndGet();
    public BoostRequest source;
    ExecMode execMode = ExecMode.ASYNC;
    public BoostLevel level;
    public long timeout;
    public int tid;
    public int priority;
    public boolean restore;
    public boolean trackable;
    public CpuCluster cluster;
    public PresetScene scene;
    public VibrateParams vibrateParams;
    public NetworkParams networkParams;
    public RequestExtras extras;
    private UsageMode usageMode = UsageMode.USE_OURS;
    private TimeoutTask timeoutTask;
    private long startTime;

    public Request(CapabilityType type) {
        this.type = type;
    }

    public UsageMode getUsageMode() {
        return usageMode;
    }

    public void setUsageMode(UsageMode usageMode) {
        this.usageMode = usageMode;
    }

    TimeoutTask getTimeoutTask() {
        return timeoutTask;
    }

    void setTimeoutTask(TimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeout() {
        return timeout;
    }

    QueueOrder getQueueOrder() {
        switch (type) {
            case CPU_FREQ_MAX:
            case CPU_FREQ_MIN:
            case GPU_FREQ_MAX:
            case GPU_FREQ_MIN:
            case BUS_FREQ_MAX:
            case BUS_FREQ_MIN:
            case UFS_FREQ_MAX:
            case UFS_FREQ_MIN:
                return QueueOrder.LAGER;
            default:
                return QueueOrder.FIFO;
        }
    }

    @Override
    public int compareTo(Request other) {
        if (getQueueOrder() == QueueOrder.LAGER && level != null && other.level != null
                && level != other.level) {
            return other.level.ordinal() - level.ordinal();
        }
        return Long.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return "Request{" + type + ", level=" + level + ", timeout=" + timeout + ", started=" + startTime + "}";
    }
}
