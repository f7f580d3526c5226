/*
 * Login dialog button listener that forwards the confirmed flag of each button press, along with
 * the captured fragment, to GalleryFragment.onLoginButtonClick.
 */
package com.draletro.beauty.albumimport;

import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog;

public final class LoginButtonClickListener implements DouYinLoginDialog.ButtonClickListener {
    private final GalleryFragment fragment;

    public LoginButtonClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(boolean confirmed) {
        GalleryFragment.onLoginButtonClick(fragment, confirmed);
    }
}
