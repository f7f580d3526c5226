/*
 * Displays a bitmap supplied by an RxJava Observable, showing each emitted bitmap on the main
 * thread and subscribing to the same source again when the shown bitmap has been recycled.
 * setSource and subscribe dispose any earlier subscription first, so at most one is active, and
 * uninit disposes it.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lm.components.log.ComponentLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class GalleryZoomSafeImageView extends GalleryZoomImageView {
    Disposable subscription;
    Observable<Bitmap> source;

    public GalleryZoomSafeImageView(Context context, AttributeSet set) {
        super(context, set);
    }

    public GalleryZoomSafeImageView(Context context) {
        super(context);
    }

    public void setSource(Observable<Bitmap> source) {
        cancelSubscription();
        // The old image is cleared first so the previous picture is not left up while the new
        // source loads.
        this.showBitmap(null);
        this.source = source.observeOn(AndroidSchedulers.mainThread());
        subscribe();
    }

    @Override
    public void uninit() {
        super.uninit();
        cancelSubscription();
    }

    private void cancelSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    private void subscribe() {
        cancelSubscription();
        subscription = source.subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap o) throws Exception {
                setBitmapSafely(o);
            }

            public void setBitmapSafely(Bitmap bmp) {
                showBitmap(bmp);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // a recycled bitmap is reloaded from the source
        if (this.mBitmap != null && this.mBitmap.isRecycled()) {
            subscribe();
        }
        // Errors thrown by the superclass draw are logged and swallowed instead of propagating
        // from onDraw.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            ComponentLogger.e("ZoomSafeImageView", "draw failed", e);
        }
    }
}
