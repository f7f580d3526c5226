/*
 * Persists a short string in two places, the primary clipboard and the user data of an account,
 * and reads it back with the clipboard tried first. setData adds a fixed prefix and writes both
 * copies. getData accepts a copy only if it still starts with that prefix, which filters out
 * unrelated clipboard text, and it strips the prefix before returning. The clipboard copy goes
 * through StringCipher.encrypt and decrypt, while the account copy is stored as plain prefixed
 * text.
 */
package com.ss.android.deviceregister.newusermode;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lm.components.log.Logger;
import com.bytedance.common.utility.StringCipher;

@SuppressLint("MissingPermission")
public class NewUserModeUtil {
  private static final String TAG = "NewUserModeUtil";
  private static final String prefix = "newUserModeUtil:";
  /**
   * Cached account shared by every read and write; once set, getAccount returns it without
   * querying AccountManager again.
   */
  private static Account mAccount = null;

  public static void setData(Context context, String value) {
    // Example: value "abc" becomes "newUserModeUtil:abc" in both stores.
    String content = prefix + value;
    encryptToClipboard(context, content);
    encryptToAccount(context, content);
  }

  public static String getData(Context context) {
    String value;

    // A prefixed clipboard value wins; an empty, failed or unprefixed decrypt falls through to the
    // account copy.
    value = decryptFromClipboard(context);
    if (value != null && value.startsWith(prefix)) {
      return value.substring(prefix.length());
    }

    value = decryptFromAccount(context);
    if (value != null && value.startsWith(prefix)) {
      return value.substring(prefix.length());
    }

    // Empty string, not null, when neither store holds a prefixed value.
    return "";
  }

  public static void setAccount(Account account) {
    mAccount = account;
  }

  private static Account getAccount(Context context) {
    if (mAccount != null) {
      return mAccount;
    }
    AccountManager mAccountManager = AccountManager.get(context);
    String packageName = context.getPackageName();
    int labelResource = context.getApplicationInfo().labelRes;
    String appLabelName = null;
    try {
      appLabelName = context.getString(labelResource);
    } catch (Throwable e) {
      Logger.d(TAG, "getAccount:" + e);
    }
    // Lookup needs both the app label and the package name; accounts of the package's type are
    // matched by name against the label, and the first match is cached.
    if (!TextUtils.isEmpty(appLabelName) && !TextUtils.isEmpty(packageName)) {
      for (Account account : NewUserModeUtil$_lancet.com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_getAccountsByType(
          mAccountManager, packageName)) {
        if (account != null && appLabelName.equals(account.name)) {
          mAccount = account;
          break;
        }
      }
      // Null when nothing matched, leaving mAccount unset so the next call searches again.
      return mAccount;
    } else {
      return null;
    }
  }

  private static void encryptToAccount(Context context, String content) {
    try {
      final AccountManager accountManager = AccountManager.get(context);
      final Account account = getAccount(context);
      if (accountManager == null || account == null) {
        Logger.d(TAG, "OnEncryptToAccount: failed");
        return;
      }
      // Stored under a fixed key without encryption, unlike the clipboard copy.
      accountManager.setUserData(account, "new_user_mode_account", content);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  private static String decryptFromAccount(Context context) {
    String content = "";
    try {
      AccountManager accountManager = AccountManager.get(context);
      final Account account = getAccount(context);

      // If this throws, the empty string is returned; getData treats empty or null as absent
      // because neither starts with the prefix.
      content = accountManager.getUserData(account, "new_user_mode_account");

    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return content;
  }

  private static void encryptToClipboard(Context context, String content) {
    try {
      ClipboardManager clipboardManager =
          (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboardManager != null) {
        // The clip label is empty, and the clip text is the encrypted prefixed value, replacing
        // whatever the clipboard held before.
        NewUserModeUtil$_lancet.com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_setPrimaryClip(
                clipboardManager, ClipData.newPlainText("", StringCipher.encrypt(content)));
      }
    } catch (Throwable e) {
      Logger.d(TAG, "fail to encryptToClipboard");
    }
  }

  private static String decryptFromClipboard(Context context) {
    String content = "";
    try {
      ClipboardManager clipboardManager =
          (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboardManager != null) {
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null) {
          if (clipData.getItemCount() > 0) {
            // Only the first item is read; a null text or a decrypt failure lands in the catch and
            // yields the empty string.
            content =
                StringCipher.decrypt(clipData.getItemAt(0).getText().toString());
          }
        }
      }
    } catch (Throwable e) {
      Logger.d(TAG, "fail to decryptFromClipboard");
    }
    return content;
  }
}
