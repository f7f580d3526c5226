package com.bytedance.corecamera.camera.toucheffect;

/**
 * One finger of a multi-touch gesture: its pointer id, position, pressure, size and action.
 */
public class TouchPoint {
    final int id;
    float x;
    float y;
    float pressure;
    float size;
    final int action;

    public TouchPoint(int id, float x, float y, float pressure, float size, int action) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.size = size;
        this.action = action;
    }
}
