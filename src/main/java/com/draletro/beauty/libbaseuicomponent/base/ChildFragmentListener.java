/*
 * Callbacks a parent receives when a child fragment attaches or finishes.
 */
package com.draletro.beauty.libbaseuicomponent.base;

public interface ChildFragmentListener {
    void onChildAttach(FuFragment fragment);
    void onChildDetach();
}
