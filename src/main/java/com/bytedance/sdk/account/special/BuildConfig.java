package com.bytedance.sdk.account.special;

public final class BuildConfig {
}
