/*
 * Turns raw touches on the content view into effect input. In AR sticker mode each event becomes a
 * VETouchPointer for the outer listener. Otherwise events go to scale and rotation detectors, to a
 * tap and scroll detector while only one finger is down, and to an optional long-press detector.
 * If touch is enabled, a MultiTouchInfo then tracks the pointers and is sent to the multi-touch
 * listener. onTouch and onSingleTapUp share touchHandled, which decides whether a tap also sends a
 * synthetic pointer.
 */
package com.bytedance.corecamera.camera.toucheffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.corecamera.camera.toucheffect.gesture.RotationGestureDetector;
import com.bytedance.util.Logger;
import com.lorsavia.liteinternational.R;
import com.ss.android.vesdk.VETouchPointer;

/**
 * 特效触摸层的背景，负责手势和多指触摸事件的监听和分发
 */
public class TouchableEffectBgLayout extends RelativeLayout implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    private MultiTouchListener multiTouchListener;
    private RotationGestureDetector rotationDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    View rootView, contentView, bottomView, upView;
    private LongPressDetector longPressDetector;

    private boolean enableTouchable;
    /**
     * Cleared on each down and set once a second finger appears, so that gesture stops feeding the
     * tap and scroll detector until the next down.
     */
    private boolean hasMultiPointer;
    private boolean isArSticker;
    /**
     * Null until the first down, so onTouch drops every other action before then; each later down
     * replaces it.
     */
    MultiTouchInfo touchInfo;
    long lastMoveTime;
    public boolean touchHandled;

    /**
     * A move passes only if more than this many ms have gone by: with last 1000, a move at 1001 is
     * dropped and one at 1002 passes.
     */
    int moveIntervalMs = 1;
    /**
     * Value given to MultiTouchInfo.matchesFlag, which decides whether a snapshot goes out.
     */
    int pointerFlag;

    public TouchableEffectBgLayout(Context context) {
        super(context);
        init(context);
    }

    public TouchableEffectBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchableEffectBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sends nothing unless the info is non-null, matches pointerFlag and a listener is set. It
     * passes the info's parallel per-pointer arrays.
     */
    private void dispatchMultiTouch(MultiTouchInfo info) {
        Logger.INSTANCE.info("TouchableEffectBgLayout","transferTouchInfo OnMultiTouch()" + " -- mInfo : " + info);
        if (info != null) {
            if (info.matchesFlag(pointerFlag)) {
                if (multiTouchListener != null) {
                    multiTouchListener.onMultiTouch(info.getPointerCount(), info.getIds(), info.getActions(), info.getXs(), info.getYs(),
                            info.getPressures(), info.getSizes(), info.getEventTime());
                    Logger.INSTANCE.info("TouchableEffectBgLayout","transferTouchInfo OnMultiTouch()");
                }
            }
        }
    }

    /**
     * Uses view-local coordinates and event pressure as force, and sets a fixed major radius of 30
     * for every pointer.
     */
    private void fillPointer(VETouchPointer pointer, MotionEvent event, int index) {
        int id = event.getPointerId(index);
        float x = event.getX(index);
        float y = event.getY(index);
        pointer.setForce(event.getPressure(index));
        pointer.setPointerId(id);
        pointer.setX(x);
        pointer.setY(y);
        pointer.setMajorRadius(30);
    }

    /**
     * A single pointer object is refilled for every notification, including each pointer of a
     * move. A listener that keeps it must copy it. With isClick, any event is reported as BEGAN
     * for its first pointer.
     */
    public void dispatchPointerEvent(MotionEvent event, boolean isClick) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int pointerCount = event.getPointerCount();
        VETouchPointer pointer = new VETouchPointer();

        if (isClick) {
            action = MotionEvent.ACTION_DOWN;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                pointer.setEvent(VETouchPointer.TouchEvent.BEGAN);
                fillPointer(pointer, event, 0);
                notifyPointer(pointer, event);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointer.setEvent(VETouchPointer.TouchEvent.BEGAN);
                // Action 0x0105 gives index (0x0105 & 0xff00) >> 8 = 1, the second pointer, going
                // down.
                fillPointer(pointer, event, (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                notifyPointer(pointer, event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                pointer.setEvent(VETouchPointer.TouchEvent.MOVED);
                for (int i = 0; i < pointerCount; ++i) {
                    fillPointer(pointer, event, i);
                    notifyPointer(pointer, event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                pointer.setEvent(VETouchPointer.TouchEvent.ENDED);
                fillPointer(pointer, event, 0);
                notifyPointer(pointer, event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                pointer.setEvent(VETouchPointer.TouchEvent.ENDED);
                fillPointer(pointer, event, (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                notifyPointer(pointer, event);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                pointer.setEvent(VETouchPointer.TouchEvent.CANCELED);
                fillPointer(pointer, event, 0);
                notifyPointer(pointer, event);
                break;
            }
        }
    }

    /**
     * Calls the outer listener with no null check, so it must be set before AR mode or taps
     * dispatch pointers.
     */
    void notifyPointer(VETouchPointer pointer, MotionEvent event) {
        outerGestureListener.onPointer(pointer, event);
    }

    /**
     * Inflating with this as parent adds the layout's children here. Only the content view gets
     * this touch listener.
     */
    void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_touchable_effect_bg, this);
        contentView = rootView.findViewById(R.id.view_bg_content);
        bottomView = rootView.findViewById(R.id.view_bg_bottom);
        upView = rootView.findViewById(R.id.view_bg_up);

        contentView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        mScaleGestureDetector = new ScaleGestureDetector(context, scaleListener);
        rotationDetector = new RotationGestureDetector(context, rotationListener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // AR stickers skip every detector and multi-touch tracking and always consume the event.
        if (isArSticker) {
            dispatchPointerEvent(event, false);
            return true;
        }

        // The scale and rotation detectors see every event, multi-finger ones included, before any
        // filtering below.
        mScaleGestureDetector.onTouchEvent(event);

        rotationDetector.onTouchEvent(event);

        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if(action == MotionEvent.ACTION_DOWN) {
            hasMultiPointer = false;
            if (outerGestureListener != null) {
                outerGestureListener.onDown(event);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (outerGestureListener != null) {
                outerGestureListener.onUp(event);
            }
        }

        if (event.getPointerCount() > 1) {
            hasMultiPointer = true;
        }

        if (!hasMultiPointer) {
            gestureDetector.onTouchEvent(event);
        }

        // For pointer down and up this picks the finger that changed; for other actions it is
        // index 0.
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);

        if (longPressDetector != null) {
            longPressDetector.onTouchEvent(event);
            // Once a long press fires, every event is consumed here until the next down, when the
            // detector clears the flag.
            if (longPressDetector.isLongPressed()) {
                return true;
            }
        }

        if (!enableTouchable) {
            // With touch disabled, the gesture stream is kept only when a long-press detector
            // needs it; returning false on down gives up the rest of the gesture.
            return longPressDetector != null;
        }

        if (action != MotionEvent.ACTION_DOWN && touchInfo == null) {
            return false;
        }

        // The raw event reaches the listener before the pointer bookkeeping below.
        if (multiTouchListener != null) {
            touchHandled = true;
            multiTouchListener.processTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchInfo = new MultiTouchInfo();
                touchInfo.addPoint(new TouchPoint(pointerId, event.getX(), event.getY(), event.getPressure(),
                        event.getSize(), 0));
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                long current = System.currentTimeMillis();
                // Throttled moves return early, so neither the event time nor a snapshot goes out
                // for them.
                if (current - lastMoveTime > moveIntervalMs) {
                    touchInfo.updatePointers(event);
                    lastMoveTime = System.currentTimeMillis();
                } else {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Uses actionIndex, because the new finger need not be at index 0.
                touchInfo.addPoint(new TouchPoint(pointerId, event.getX(actionIndex), event.getY(actionIndex), event.getPressure(actionIndex),
                        event.getSize(actionIndex), 0));
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                touchInfo.removePointer(pointerId);
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchHandled = false;
                // Reports the primary pointer's local position after removing the last finger.
                touchInfo.removePointer(pointerId);
                if (multiTouchListener != null) {
                    multiTouchListener.onMultiTouchUp(event.getX(), event.getY());
                }
                break;
            }
            // Cancel keeps the tracked pointers and still sends the current snapshot.
            case MotionEvent.ACTION_CANCEL:
                break;

        }

        // Every path that reaches here stamps the snapshot with this event's time before it is
        // sent.
        touchInfo.setEventTime(event.getEventTime());

        dispatchMultiTouch(touchInfo);
        return true;
    }

    public void setOnLongEventListener(LongPressListener listener) {
        // The detector is bound to this layout, not the content view, so its inside test uses the
        // layout's screen bounds. Each call replaces the previous detector.
        longPressDetector = new LongPressDetector(this, listener);
    }

    public void setOnMultiTouchListener(MultiTouchListener l) {
        multiTouchListener = l;
    }

    public void setEnableTouchable(boolean enable) {
        enableTouchable = enable;
    }

    public void setIsArSticker(boolean isArSticker) {
        this.isArSticker = isArSticker;
    }
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Sends a BEGAN pointer only when no multi-touch listener took the gesture; see
            // touchHandled for the ordering.
            if (!touchHandled) {
                dispatchPointerEvent(event, true);
            }
            if (outerGestureListener != null) {
                outerGestureListener.onSingleTap(event);
            }
            // Cleared here as well, so the next tap does not depend on the up-event branch having
            // run.
            touchHandled = false;
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (outerGestureListener != null) {
                return outerGestureListener.onScroll(e1, e2, distanceX, distanceY);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            return false;
        }
    };

    /**
     * Last factor the outer listener accepted. It keeps its value across gestures and is what
     * onScaleEnd reports.
     */
    public float mScaleFactor = 1.0f;
    ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // onScale always returns false, so the detector keeps measuring from the gesture's
            // start: spans 100, 120, 150 give factors 1.2 and then 1.5, not 1.25. The field keeps
            // only factors the listener accepted.
            if (outerGestureListener != null && outerGestureListener.onScale(scaleGestureDetector.getScaleFactor())) {
                mScaleFactor = scaleGestureDetector.getScaleFactor();
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true is what lets onScale and onScaleEnd be called for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            if (outerGestureListener != null) {
                // If the listener accepted no factor in this gesture, this still reports the value
                // from an earlier gesture, or 1.0.
                outerGestureListener.onScaleEnd(mScaleFactor);
            }
        }
    };

    /**
     * Forwards the detector's angle during and at the end of a rotation; the listener's return
     * values are not used.
     */
    RotationGestureDetector.RotationGestureListener rotationListener = new RotationGestureDetector.RotationGestureListener() {
        @Override
        public boolean onRotate(RotationGestureDetector detector) {
            float rotationAngle = detector.getAngle();
            if (outerGestureListener != null) {
                outerGestureListener.onRotate(rotationAngle);
            }
            return true;
        }

        @Override
        public void onRotateEnd(RotationGestureDetector detector) {
            float rotationAngle = detector.getAngle();
            if (outerGestureListener != null) {
                outerGestureListener.onRotateEnd(rotationAngle);
            }
        }
    };

    /**
     * onMultiTouch gets equal-length arrays, one entry per tracked pointer, and processTouchEvent
     * gets the raw event before tracking.
     */
    public interface MultiTouchListener {
        void onMultiTouch(int pointerCount, int[] ids, int[] actions, float x[], float y[], float pressure[],
                          float size[], long eventTime);
        void onMultiTouchUp(float x, float y);
        void processTouchEvent(MotionEvent event);
    }

    /**
     * Here only the results of onScroll, which goes back to GestureDetector, and onScale, which
     * decides whether mScaleFactor updates, are used; the other return values are ignored.
     */
    public interface OuterGestureListener {
        void onPointer(VETouchPointer pointer, MotionEvent event);

        boolean onDown(MotionEvent e);

        boolean onUp(MotionEvent event);

        boolean onSingleTap(MotionEvent e);

        boolean onScale(float scaleFactor);

        boolean onScaleEnd(float scaleFactor);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        boolean onRotate(float angle);

        boolean onRotateEnd(float angle);
    }

    /**
     * May stay null. Every path checks it except notifyPointer.
     */
    public OuterGestureListener outerGestureListener;

    public void setOuterGestureLsn(OuterGestureListener outerGestureListener) {
        this.outerGestureListener = outerGestureListener;
    }
}
