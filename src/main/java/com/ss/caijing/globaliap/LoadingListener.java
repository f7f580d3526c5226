package com.ss.caijing.globaliap;

/**
 * Told when the pay SDK's loading indicator should show or hide.
 */
public interface LoadingListener {
    void onLoading(boolean isShow);
}
