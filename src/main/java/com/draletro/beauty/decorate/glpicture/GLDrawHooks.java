/*
 * Optional callbacks a renderer can implement to hear draw start and end.
 */
package com.draletro.beauty.decorate.glpicture;

public interface GLDrawHooks {
    void onDrawStart();
    void onDrawEnd();
}
