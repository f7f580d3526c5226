package com.bytedance.corecamera.camera.toucheffect;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fingers currently down in a gesture, in the order they went down, with the time of the last
 * event; read by the multi-touch listener as parallel arrays.
 */
public class MultiTouchInfo {
    private final List<TouchPoint> points = new ArrayList<>();
    private long eventTime;

    public void addPoint(TouchPoint point) {
        removePointer(point.id);
        points.add(point);
    }

    public void removePointer(int pointerId) {
        for (int i = points.size() - 1; i >= 0; i--) {
            if (points.get(i).id == pointerId) {
                points.remove(i);
            }
        }
    }

    /**
     * Moves every tracked finger to where the event has it; fingers the event does not carry keep
     * their last place.
     */
    public void updatePointers(MotionEvent event) {
        for (TouchPoint point : points) {
            int index = event.findPointerIndex(point.id);
            if (index < 0) {
                continue;
            }
            point.x = event.getX(index);
            point.y = event.getY(index);
            point.pressure = event.getPressure(index);
            point.size = event.getSize(index);
        }
    }

    /**
     * A flag of 0 takes any gesture; otherwise it is the number of fingers the gesture must have.
     */
    public boolean matchesFlag(int pointerFlag) {
        return pointerFlag == 0 || pointerFlag == points.size();
    }

    public int getPointerCount() {
        return points.size();
    }

    public int[] getIds() {
        int[] ids = new int[points.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = points.get(i).id;
        }
        return ids;
    }

    public int[] getActions() {
        int[] actions = new int[points.size()];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = points.get(i).action;
        }
        return actions;
    }

    public float[] getXs() {
        float[] xs = new float[points.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = points.get(i).x;
        }
        return xs;
    }

    public float[] getYs() {
        float[] ys = new float[points.size()];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = points.get(i).y;
        }
        return ys;
    }

    public float[] getPressures() {
        float[] pressures = new float[points.size()];
        for (int i = 0; i < pressures.length; i++) {
            pressures[i] = points.get(i).pressure;
        }
        return pressures;
    }

    public float[] getSizes() {
        float[] sizes = new float[points.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = points.get(i).size;
        }
        return sizes;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public String toString() {
        return "MultiTouchInfo(pointerCount=" + points.size() + ", eventTime=" + eventTime + ")";
    }
}
