package com.bytedance.util.view;

/**
 * Reports whether a touch at raw screen coordinates falls outside a region; EffectsButton uses it
 * to cancel a press.
 */
public interface TouchBoundsChecker {
    boolean isOutside(float rawX, float rawY);
}
