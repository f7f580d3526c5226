package com.draletro.beauty.libbaseuicomponent.base;

/**
 * Interface to mark the fragment in the app.
 */
public interface FragmentMarker {

}
