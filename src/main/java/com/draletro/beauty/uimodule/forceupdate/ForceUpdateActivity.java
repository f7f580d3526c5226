/*
 * Shows a forced update screen whose only content is an update prompt fragment, built from the
 * intent's picture URL and download URL plus a localized OK label. The fragment is started with
 * request code 1, and its result finishes the activity; the back key is consumed, so leaving goes
 * through the fragment.
 */
package com.draletro.beauty.uimodule.forceupdate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.base.FuActivity;

public class ForceUpdateActivity extends FuActivity {
    /**
     * Set in initContent to true only when the intent's "cleartoken" extra equals 1; a missing
     * extra defaults to 0 and gives false.
     */
    boolean clearToken = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void initContent(FrameLayout contentContainer, Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString("updateversion:picurl", getIntent().getStringExtra("pic_url"));
        bundle.putString("updateversion:jumpurl", getIntent().getStringExtra("downloadurl"));
        bundle.putString("updateversion:oktext", getString(R.string.str_ok));
        clearToken = 1 == getIntent().getIntExtra("cleartoken", 0);
        // Request code 1 must match the check in onFragmentResult, or the activity would stay open
        // after the prompt closes.
        startFragment(1, UpdateVersionFragment.class, bundle);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Any result for request 1 closes the activity, whichever button was pressed.
            finish();
        }
    }

    @Override
    protected boolean needAccountReady() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key so the forced update cannot be dismissed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
