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

    public void addSample(double d) {
        MethodCollector.i(50077);
        double d2 = 1.0d - this.decayConstant;
        int i = this.mCount;
        if (i > this.cutover) {
            this.mValue = Math.exp((Math.log(this.mValue) * d2) + (Math.log(d) * this.decayConstant));
        } else if (i > 0) {
            // Early samples give the old value a weight of (1-decay)*i/(i+1): with decay 0.25 and
            // i=1 that is 0.375. The average uses logarithms, so samples need to be positive.
            d2 = (d2 * ((double) i)) / ((double) (i + 1));
            this.mValue = Math.exp((Math.log(this.mValue) * d2) + ((1.0d - d2) * Math.log(d)));
        } else {
            this.mValue = d;
        }
        this.mCount++;
        MethodCollector.o(50077);
    }
}
