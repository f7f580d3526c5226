package com.bytedance.sdk.account.api;

/**
 * The account SDK's API for accounts shared between the maker's apps (vcd).
 */
public interface IBDAccountVcdApi {
}
