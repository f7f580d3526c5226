package com.bytedance.sdk.account.platform.api;

/**
 * The account SDK's settings service, handed out by BDAccountDelegateInner.
 */
public interface IAccountSettingsService {
}
