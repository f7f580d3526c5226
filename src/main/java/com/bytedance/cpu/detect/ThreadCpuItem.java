/*
 * Mutable record of one thread's CPU sample, filled through setters: ids, times, usage, name,
 * weight, stack and priority. Equality and hashing use only thread id and name. Two samples of the
 * same thread therefore match in a set or map even when their times differ.
 */
package com.bytedance.cpu.detect;

import java.util.Objects;

public class ThreadCpuItem {
    private int threadId;
    /**
     * Raw CPU times exactly as set by the caller, and the class does no conversion between them
     * and cpuUsage.
     */
    private long threadCpuTime;
    private long processCpuTime;
    private double cpuUsage;
    private String threadName;
    private String weight;
    private String stackTrace;
    private int priority;    // 线程优先级

    public void setProcessCpuTime(long processCpuTime) {
        this.processCpuTime = processCpuTime;
    }

    public void setThreadCpuTime(long threadCpuTime) {
        this.threadCpuTime = threadCpuTime;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadCpuItem)) {
            return false;
        }
        ThreadCpuItem item = (ThreadCpuItem) obj;
        // getThreadName() must be non-null on this side or equals throws, while Objects.hash in
        // hashCode accepts a null name.
        return getThreadId() == item.getThreadId() &&
                getThreadName().equals(item.getThreadName());
    }

    public int getPriority() {
        return priority;
    }

    public int getThreadId() {
        return threadId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the equals and hashCode
        // contract.
        return Objects.hash(getThreadId(), getThreadName());
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCpuUsage(double cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    @Override
    public String toString() {
        // Prints priority under the key nice and leaves stackTrace out.
        return "ThreadExceptionItem{" +
                "threadId=" + threadId +
                ", threadName='" + threadName + '\'' +
                ", threadCpuTime=" + threadCpuTime +
                ", processCpuTime=" + processCpuTime +
                ", cpuUsage=" + cpuUsage +
                ", weight=" + weight +
                ", nice=" + priority + '}';
    }

    public String getWeight() {
        return weight;
    }

    public long getProcessCpuTime() {
        return processCpuTime;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public String getThreadName() {
        return threadName;
    }

    public long getThreadCpuTime() {
        return threadCpuTime;
    }
}
