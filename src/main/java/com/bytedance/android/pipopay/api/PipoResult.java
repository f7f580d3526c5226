/*
 * Carries the outcome of a pay SDK operation: a code, a detail code, a message, an optional token,
 * the originating PayRequest and a PayType defaulting to UNKNOWN. Fluent setters return this so
 * results can be built in one chain; setCode does the same job but returns void.
 */
package com.bytedance.android.pipopay.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PipoResult {
    private int code;
    private int detailCode;
    private String message;
    private String token;
    private PayRequest request;
    private PayType payType = PayType.UNKNOWN;

    /**
     * Both codes start at -1 and the message empty, so a fresh result reports failure from
     * isSuccess until code becomes 0.
     */
    public PipoResult() {
        this.code = -1;
        this.detailCode = -1;
        this.message = "";
    }

    public PipoResult(int code, int detailCode, String message) {
        this.code = code;
        this.detailCode = detailCode;
        this.message = message;
    }

    public PipoResult setPayType(PayType payType) {
        this.payType = payType;
        return this;
    }

    public PipoResult setRequest(PayRequest request) {
        this.request = request;
        return this;
    }

    public PipoResult setDetailCode(int detailCode) {
        this.detailCode = detailCode;
        return this;
    }

    public PipoResult withCode(int code) {
        this.code = code;
        return this;
    }

    public PipoResult withMessage(String message) {
        this.message = message;
        return this;
    }

    public PipoResult withToken(String token) {
        this.token = token;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only code is checked: new PipoResult(0, 7, "x") is a success whatever its detail code, while
     * code -1 or 1 is not.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public PayType getPayType() {
        return payType;
    }

    public int getDetailCode() {
        return detailCode;
    }

    /**
     * These annotation types declare no members and no retention or target.
     */
    public @interface PayResponse {
    }

    public @interface PayResponseDetailCode {
    }

    public @interface QueryResponse {
    }

    public @interface InitResponse {
    }

    public @interface InitResponseDetailCode {
    }

    @Override
    public String toString() {
        MethodCollector.i(56987);
        String s = "{\n\t\"code\":" + code + ", \n\t\"detailCode\":" + detailCode + ", \n\t\"message\":\"" + message + '\"' +
                ", \n\t\"payType\":\"" + payType + '\"' + ", \n\t\"mPipoRequest\":" + (request == null ? "\"null\"" : request.toString()) + "\n}";
        MethodCollector.o(56987);
        return s;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
