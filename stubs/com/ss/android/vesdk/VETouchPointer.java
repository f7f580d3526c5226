/*
 * Stand-in for the video engine's touch pointer: one finger's event, id and position.
 */
package com.ss.android.vesdk;

public class VETouchPointer {
    public enum TouchEvent { BEGAN, MOVED, ENDED, CANCELED }

    private TouchEvent event;
    private int pointerId;
    private float x;
    private float y;
    private float force;
    private float majorRadius;

    public VETouchPointer() {
    }

    public VETouchPointer(TouchEvent event, int pointerId, float x, float y) {
        this.event = event;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }

    public TouchEvent getEvent() {
        return event;
    }

    public void setEvent(TouchEvent event) {
        this.event = event;
    }

    public int getPointerId() {
        return pointerId;
    }

    public void setPointerId(int pointerId) {
        this.pointerId = pointerId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getForce() {
        return force;
    }

    public void setForce(float force) {
        this.force = force;
    }

    public float getMajorRadius() {
        return majorRadius;
    }

    public void setMajorRadius(float majorRadius) {
        this.majorRadius = majorRadius;
    }
}
