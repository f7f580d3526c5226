/*
 * Shows a tip image in a popup that points at a button in the anchor view, then takes it down
 * after a fixed time. attach must run first: it keeps the anchor weakly, derives the scale and
 * creates the main-looper handler. showTips builds a TipsModel and schedules show. show has the
 * model place the region, scales the bitmap and opens the popup. cancel and dismissPopup share the
 * mIsCanceled flag, which showTips clears.
 */
package com.draletro.beauty.operation.view.tips;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.log.Logger;
import com.lm.components.utils.BitmapUtils;

import java.lang.ref.WeakReference;

public class OperationView {
    private WeakReference<View> anchorRef;
    private TipsModel model;
    private float scale;
    private PopupWindow.OnDismissListener dismissListener;
    private Bitmap bitmap;
    private Rect region;
    private Handler handler;
    /**
     * Set by whichever of cancel or dismissPopup runs first, which makes the other a no-op until
     * showTips resets it. It is volatile so that a write made on another thread is seen by later
     * checks.
     */
    private volatile boolean mIsCanceled;
    public PopupWindow popupWindow;
    private int mScreenWidth;

    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(84408);
            OperationView.this.show();
            MethodCollector.o(84408);
        }
    };

    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(84409);
            if (OperationView.this.popupWindow != null) {
                OperationView.this.popupWindow.dismiss();
                OperationView.this.popupWindow = null;
            }
            MethodCollector.o(84409);
        }
    };

    public OperationView() {
        MethodCollector.i(84410);
        MethodCollector.o(84410);
    }

    private void scheduleShow() {
        MethodCollector.i(84414);
        Logger.d("TipsManager", "doShow");
        // The tip appears 200 ms after showTips and is dismissed at 5200 ms, so it stays up for
        // about five seconds unless it is cancelled or tapped.
        this.handler.postDelayed(this.mShowRunnable, 200);
        this.handler.postDelayed(this.mHideRunnable, 5200);
        MethodCollector.o(84414);
    }

    public void attach(View view) {
        MethodCollector.i(84411);
        this.anchorRef = new WeakReference<>(view);
        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int widthPixels = displayMetrics.widthPixels;
        // Screen width relative to 1080 px, less 0.1: 1080 px gives 0.9 and 1440 px gives about
        // 1.233. The same value sizes the region in TipsModel and the bitmap in show, so the two
        // stay matched.
        this.scale = (((float) widthPixels) / 1080.0f) - 0.1f;
        this.mScreenWidth = widthPixels;
        Logger.i("TipsManager", "width pixels:" + widthPixels + "  density = " + density + "  mScale = " + this.scale);
        this.handler = new Handler(Looper.getMainLooper());
        MethodCollector.o(84411);
    }

    public void showTips(String tipName, Bitmap bitmap, int arrowOffset, PopupWindow.OnDismissListener onDismissListener) {
        MethodCollector.i(84412);
        TipsModel tipsModel = new TipsModel(tipName, bitmap, this.scale, arrowOffset);
        // An unknown tipName returns before any field changes, so earlier state and pending
        // runnables stay as they were.
        if (tipsModel.isInvalid()) {
            MethodCollector.o(84412);
            return;
        }
        this.mIsCanceled = false;
        this.model = tipsModel;
        this.dismissListener = onDismissListener;
        this.bitmap = bitmap;
        this.region = tipsModel.getRegion();
        scheduleShow();
        MethodCollector.o(84412);
    }

    public void cancel() {
        MethodCollector.i(84415);
        Logger.i("TipsManager", "tips cancel.");
        if (this.mIsCanceled) {
            MethodCollector.o(84415);
            return;
        }
        this.mIsCanceled = true;
        // Uses the handler unchecked, so attach must have run. Pending show and hide are dropped,
        // then one hide is posted so the dismissal runs on the main thread.
        this.handler.removeCallbacks(this.mShowRunnable);
        this.handler.removeCallbacks(this.mHideRunnable);
        this.handler.post(this.mHideRunnable);
        MethodCollector.o(84415);
    }

    public void dismissPopup() {
        MethodCollector.i(84416);
        if (this.mIsCanceled) {
            MethodCollector.o(84416);
            return;
        }
        this.mIsCanceled = true;
        // The handler is null before attach, so this may be called earlier; it dismisses at once
        // on the calling thread.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.mShowRunnable);
            this.handler.removeCallbacks(this.mHideRunnable);
        }
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
        MethodCollector.o(84416);
    }

    public void show() {
        MethodCollector.i(84413);
        View view = this.anchorRef.get();
        // Returns early when the anchor was collected, when an earlier show already consumed the
        // bitmap, or when the anchor is not attached to a window.
        if (view == null || this.bitmap == null || view.getWindowToken() == null) {
            Logger.e("TipsManager", "no parent or on resource.");
            MethodCollector.o(84413);
            return;
        }
        Bitmap bitmap = this.bitmap;
        this.model.layout(this.mScreenWidth, view);
        // Scaling is skipped only at exactly 1.0; otherwise a filtered copy is made at the attach
        // scale.
        if (this.scale != 1.0f) {
            Matrix matrix = new Matrix();
            matrix.postScale(this.scale, this.scale);
            bitmap = BitmapUtils.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        }
        ImageView imageView = new ImageView(view.getContext());
        imageView.setImageBitmap(bitmap);
        // The stored bitmap is dropped once used, so a second show without a new showTips stops at
        // the check above.
        this.bitmap = null;
        this.model.applyScaleType(imageView);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MethodCollector.i(84407);
                if (OperationView.this.popupWindow != null) {
                    OperationView.this.popupWindow.dismiss();
                    OperationView.this.popupWindow = null;
                }
                MethodCollector.o(84407);
            }
        });
        Logger.i("TipsManager", "PopupWindow mRegion:" + this.region);
        // The popup size comes from the region after layout, which may have been clamped at a
        // screen edge.
        PopupWindow tipsWindow = new PopupWindow(imageView, this.region.width(), this.region.height(), true);
        if (this.dismissListener != null) {
            tipsWindow.setOnDismissListener(this.dismissListener);
        }
        tipsWindow.setBackgroundDrawable(new ColorDrawable(0));
        tipsWindow.setOutsideTouchable(true);
        tipsWindow.setTouchable(true);
        tipsWindow.setFocusable(false);
        tipsWindow.setAnimationStyle(R.style.TipsAnimationStyle);
        // A popup still open from an earlier tip is closed before the new one replaces it below.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        // 8388659 = Gravity.TOP | Gravity.START
        tipsWindow.showAtLocation(view, 8388659, this.region.left, this.region.top);
        Logger.d("TipsManager", "region position:" + this.region.left + "," + this.region.top);
        this.popupWindow = tipsWindow;
        MethodCollector.o(84413);
    }
}
