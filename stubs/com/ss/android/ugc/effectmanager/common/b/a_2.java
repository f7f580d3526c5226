// Stand-in for the effect manager SDK's network worker: runs a request, answers the body or null.
package com.ss.android.ugc.effectmanager.common.b;

import com.ss.android.ugc.effectmanager.common.EffectRequest;

import java.io.InputStream;

public interface a_2 {
    InputStream a(EffectRequest request);
}
