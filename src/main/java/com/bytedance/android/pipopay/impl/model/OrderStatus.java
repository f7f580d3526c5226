package com.bytedance.android.pipopay.impl.model;

/**
 * An order's status number as the pay server sends it (the constant's ordinal).
 */
public enum OrderStatus {
    Preorder,
    Success,
    Failed,
    Closed,
    Expired,
    Active,
    Cancelled,
    SusPended,
    Abandoned,
    Pending
}
