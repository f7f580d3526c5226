/*
 * Receives one boolean: true to show a progress dialog.
 */
package com.ss.caijing.globaliap;

public interface IViewCallback {
    void onProgressDialogShow(boolean isShow);
}
