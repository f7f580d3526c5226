/*
 * Declares one hook that shows an error dialog for a failed mobile query.
 */
package com.bytedance.sdk.account.mobile;

import android.content.Context;

import com.bytedance.sdk.account.mobile.query.MobileQueryObj;

/**
 * 显示一个错误弹框
 * 
 */

@Deprecated
public interface IDisplyErrorView {
   public void showErrorView(Context context, MobileQueryObj mQueryObj);
}
