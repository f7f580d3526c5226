/*
 * Registration point for PostureListener callbacks; only adding is declared.
 */
package com.draletro.beauty.posture;

public interface PostureListenerHolder {

    void addListener(PostureListener listener);

}
