package com.lemon.faceu.plugin.camera.middleware;

/**
 * The status of one effect applied to a middleware engine, as MiddlewareJni.getEffectStatus
 * hands it back from the native side; no caller reads its fields.
 */
public class EffectStatus {
}
