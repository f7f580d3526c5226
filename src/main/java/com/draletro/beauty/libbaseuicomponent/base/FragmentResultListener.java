package com.draletro.beauty.libbaseuicomponent.base;

import android.os.Bundle;

/**
 * Interface to be implemented by an {@link FuFragment} to receive
 * results from a child fragment
 */
public interface FragmentResultListener {
    /**
     * Method invoked when a child fragment finishes its activity
     * @param reqCode c child request code after child finish
     * @param resultCode Result code passed by the child
     * @param data The child's arguments
     * @param extras Result data passed by the child
     */
    void onFragmentResult(int reqCode, int resultCode, Bundle data, Bundle extras);
}
