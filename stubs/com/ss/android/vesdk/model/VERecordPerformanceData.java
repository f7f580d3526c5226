/*
 * Stand-in for the video engine's recording performance report (vesdk model): the time each step
 * of starting, stopping and concatenating a recording took, in milliseconds.
 */
package com.ss.android.vesdk.model;

public class VERecordPerformanceData {
    public long startRecordBeforeInit;
    public long startRecordInit;
    public long startRecordAfterInit;
    public long stopRecordThreadExit;
    public long stopRecordUninit;
    public long stopRecordAfterUninit;
    public long concatInit;
    public long concatPreProcess;
    public long concatWriteFile;
    public long concatAfterWriteFile;
}
