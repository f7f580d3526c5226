/*
 * Unchecked exception that carries a numeric return code and a separate message, folds both into
 * its exception text, and exposes them through getters.
 */
package com.ss.android.vesdk;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class VEException extends RuntimeException {

    /**
     * 错误码
     */
    private int ret;
    /**
     * 错误描述
     */
    private String msgDes;

    public VEException(int retCode, String msg) {
        super("VESDK exception ret: " + retCode + "msg: " + msg);
        // The i and o calls share one number and enclose the constructor body.
        MethodCollector.i(23193);
        this.ret = retCode;
        this.msgDes = msg;
        MethodCollector.o(23193);
    }

    public String getMsgDes() {
        return msgDes;
    }

    public int getRetCd() {
        return ret;
    }


}
