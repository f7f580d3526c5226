package com.bytedance.sdk.account.api;

/**
 * Base of the account API's path constants.
 */
public class BDAccountNetApi {
}
