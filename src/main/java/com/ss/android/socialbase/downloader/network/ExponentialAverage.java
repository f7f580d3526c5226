package com.ss.android.socialbase.downloader.network;

import com.bytedance.frameworks.apm.trace.MethodCollector;

// Geometric moving average; the first samples are weighted cumulatively until the cutover count is reached
public class ExponentialAverage {
    private final double decayConstant;
    private final int cutover;
    private int mCount;
    /**
     * -1 marks that no sample has been added yet.
     */
    private double mValue = -1.0d;

    public ExponentialAverage(double decayConstant) {
        MethodCollector.i(50076);
        this.decayConstant = decayConstant;
        // Cutover is ceil(1/decay), for example 4 for a decay of 0.25; a decay of 0 never leaves
        // the cumulative phase.
        this.cutover = decayConstant == 0.0d ? Integer.MAX_VALUE : (int) Math.ceil(1.0d / decayConstant);
        MethodCollector.o(50076);
    }

    public double getAverage() {
        return this.mValue;
    }

    public void addSample(double sample) {
        MethodCollector.i(50077);
        double oldWeight = 1.0d - this.decayConstant;
        int count = this.mCount;
        if (count > this.cutover) {
            this.mValue = Math.exp((Math.log(this.mValue) * oldWeight) + (Math.log(sample) * this.decayConstant));
        } else if (count > 0) {
            // Early samples give the old value a weight of (1-decay)*count/(count+1): with decay 0.25 and
            // count=1 that is 0.375. The average uses logarithms, so samples need to be positive.
            oldWeight = (oldWeight * ((double) count)) / ((double) (count + 1));
            this.mValue = Math.exp((Math.log(this.mValue) * oldWeight) + ((1.0d - oldWeight) * Math.log(sample)));
        } else {
            this.mValue = sample;
        }
        this.mCount++;
        MethodCollector.o(50077);
    }
}
