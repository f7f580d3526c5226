/*
 * Base class for the WeChat and Alipay sessions. start verifies the pay info's signature, then
 * calls the subclass's execute. A result arrives later through onPayResult, which passes it to
 * handleResult and then ends the session with PaySessionManager. The callback is held weakly: a
 * result that arrives after the callback is collected is logged and dropped, but the session is
 * still ended.
 */
package com.ss.android.adwebview.pay.session;

import android.text.TextUtils;
import android.util.Base64;

import com.lorsavia.liteinternational.R;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.lang.ref.WeakReference;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

abstract class BasePaySession implements Startable {
    protected PayInfo payInfo;
    private WeakReference<PayCallback> callbackRef;

    BasePaySession(PayInfo payInfo, PayCallback callback) {
        this.payInfo = payInfo;
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * Decodes the base64 X.509 key into an RSA public key, then checks the base64-decoded sign
     * over signContent's default-charset bytes with SHA1withRSA; any failure, including a
     * malformed key or signature, yields false.
     */
    private boolean verifySignature(String publicKey, String sign, String signContent) {
        try {
            byte[] bytes = Base64.decode(publicKey.getBytes("utf-8"), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(pubKey);
            signature.update(signContent.getBytes());
            boolean bverify = signature.verify(Base64.decode(sign, Base64.DEFAULT));
            return bverify;
        } catch (Throwable t) {
            return false;
        }
    }

    protected abstract void execute() throws PayException;

    public final void onPayResult(String json) {
        if (callbackRef != null && callbackRef.get() != null) {
            handleResult(json, callbackRef.get());
        } else {
            AdWebViewBaseGlobalInfo.getLogger().w("PaySession", "callback is null or destroyed");
        }

        PaySessionManager.getInstance().endSession(this);
    }

    protected abstract void handleResult(String result, PayCallback callback);

    /**
     * Requires a payInfo with non-empty sign and signContent, then verifies ttSign against
     * signContent using the embedded RSA key.
     */
    protected boolean checkPayInfo() {
        if (payInfo == null || TextUtils.isEmpty(payInfo.sign) || TextUtils.isEmpty(payInfo.signContent)) {
            return false;
        }

        return verifySignature("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDOZZ7iAkS3oN970+yDONe5TPhPrLHoNOZOjJjackEtgbptdy4PYGBGdeAUAz75TO7YUGESCM+JbyOz1YzkMfKl2HwYdoePEe8qzfk5CPq6VAhYJjDFA/M+BAZ6gppWTjKnwMcHVK4l2qiepKmsw6bwf/kkLTV9l13r6Iq5U+vrmwIDAQAB",
                payInfo.ttSign, payInfo.signContent);
    }

    @Override
    public final void start() throws PayException {
        try {
            if (!checkPayInfo()) {
                throw new PayException(R.string.adlp_error_param);
            }
            execute();
        } catch (PayException e) {
            PaySessionManager.getInstance().endSession(this);
            throw e;
        }
    }
}
