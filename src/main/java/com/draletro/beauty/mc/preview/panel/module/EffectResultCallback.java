/*
 * Single-method callback that receives one EffectApplyResult.
 */
package com.draletro.beauty.mc.preview.panel.module;

public interface EffectResultCallback {

    void onResult(EffectApplyResult result);
}
