package com.bytedance.sdk.account.api;

/**
 * The account SDK's API for requests the app builds itself.
 */
public interface ICommonRequestApi {
}
