package com.bytedance.android.pipopay.impl.model;

/**
 * An order's state on the pay server; the server's status number is the state's ordinal.
 */
public enum OrderState {
    Preorder,
    Success,
    Failed,
    Closed,
    Expired,
    Active,
    Cancelled,
    SusPended,
    Abandoned,
    Pending;

    /** The state of a status number; one the server does not define is Failed. */
    public static OrderState from(int status) {
        OrderState[] states = values();
        return status >= 0 && status < states.length ? states[status] : Failed;
    }
}
