/*
 * Subscription request listener that, on a successful reply whose code argument is 9, checks
 * whether the feature is purchased and switches the HD face VIP badge to the purchased drawable.
 */
package com.draletro.beauty.decorate;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.subscribe.RequestListener;
import com.lm.components.subscribe.SubscribeManager;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;

import org.json.JSONObject;

class FragmentDecoratePicture$5 implements RequestListener {
    final FragmentDecoratePicture fragment;

    /**
     * Failures are ignored, so the badge keeps its current look.
     */
    @Override
    public void onFailure(int i, JSONObject jSONObject, String str) {
    }

    FragmentDecoratePicture$5(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    private void showVipPurchased() {
        MethodCollector.i(83848);
        this.fragment.ivBottomHdFaceVip.setBackgroundResource(R.drawable.ic_vip_purchased);
        MethodCollector.o(83848);
    }

    @Override
    public void onSuccess(int i, JSONObject jSONObject) {
        MethodCollector.i(83847);
        if (i == 9) {
            if (SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(1))) {
                // Posted to the badge view so the background change runs on its UI thread.
                this.fragment.ivBottomHdFaceVip.post(this::showVipPurchased);
            }
        }
        MethodCollector.o(83847);
    }
}
