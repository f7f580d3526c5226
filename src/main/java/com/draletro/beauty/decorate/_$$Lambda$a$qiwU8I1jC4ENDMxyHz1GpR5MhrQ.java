/*
 * Runnable that passes a JSONObject, captured at construction, to a static DecorateHelper method
 * when run.
 */
package com.draletro.beauty.decorate;

import org.json.JSONObject;

public final class _$$Lambda$a$qiwU8I1jC4ENDMxyHz1GpR5MhrQ implements Runnable {
    private final JSONObject json;

    public _$$Lambda$a$qiwU8I1jC4ENDMxyHz1GpR5MhrQ(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void run() {
        DecorateHelper._lambda$qiwU8I1jC4ENDMxyHz1GpR5MhrQ(this.json);
    }
}
