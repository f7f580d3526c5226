/*
 * Runnable that, when run, calls GalleryStylePanel$7.runFourthTask with the owner captured at its
 * construction.
 */
package com.draletro.beauty.albumimport.panel;

public final class GalleryStylePanel7Runnable4 implements Runnable {
    private final GalleryStylePanel$7 owner;

    public GalleryStylePanel7Runnable4(GalleryStylePanel$7 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GalleryStylePanel$7.runFourthTask(this.owner);

    }
}
