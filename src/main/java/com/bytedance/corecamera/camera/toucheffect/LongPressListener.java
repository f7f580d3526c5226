/*
 * Callbacks for when a long press starts and when it later ends.
 */
package com.bytedance.corecamera.camera.toucheffect;

public interface LongPressListener {

    void onLongPress();

    void onCancel();

}
