/*
 * Abstract activity whose onCreate fixes the setup order: super first, then the layout id from
 * Gg(), then S with the saved state.
 */
package com.lm.components.share.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    abstract protected int Gg();

    abstract protected void S(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Gg());
        S(savedInstanceState);
    }
}
