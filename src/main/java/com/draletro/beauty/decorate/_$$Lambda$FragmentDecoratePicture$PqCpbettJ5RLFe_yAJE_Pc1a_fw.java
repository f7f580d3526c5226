/*
 * Runnable that passes a captured FragmentDecoratePicture and JSONObject to a static method of
 * that class when run.
 */
package com.draletro.beauty.decorate;

import org.json.JSONObject;

public final class _$$Lambda$FragmentDecoratePicture$PqCpbettJ5RLFe_yAJE_Pc1a_fw implements Runnable {
    private final FragmentDecoratePicture fragment;
    /**
     * Holds the caller's own JSONObject rather than a copy, so changes made to it before run() are
     * seen.
     */
    private final JSONObject json;

    public _$$Lambda$FragmentDecoratePicture$PqCpbettJ5RLFe_yAJE_Pc1a_fw(FragmentDecoratePicture fragmentDecoratePicture, JSONObject json) {
        this.fragment = fragmentDecoratePicture;
        this.json = json;
    }

    @Override
    public final void run() {
        FragmentDecoratePicture._lambda$PqCpbettJ5RLFe_yAJE_Pc1a_fw(this.fragment, this.json);
    }
}
