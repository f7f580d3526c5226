/*
 * Runnable that hands its captured FragmentDecoratePicture$1 instance to a static method of that
 * same class when run.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$1$Jdn8RBQSMpb4gAmQQ3HRPrUs_bc implements Runnable {
    private final FragmentDecoratePicture$1 owner;

    public _$$Lambda$FragmentDecoratePicture$1$Jdn8RBQSMpb4gAmQQ3HRPrUs_bc(FragmentDecoratePicture$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FragmentDecoratePicture$1._lambda$Jdn8RBQSMpb4gAmQQ3HRPrUs_bc(this.owner);
    }
}
