// Stand-in for the effect manager SDK's model-download dependency the app hands to its builder.
package com.ss.android.ugc.effectmanager.common.b;

public interface b_2 {
}
