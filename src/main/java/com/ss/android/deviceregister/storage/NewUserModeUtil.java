package com.ss.android.deviceregister.storage;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.StringCipher;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.log.Logger;
import com.ss.android.common.log.CommonLog;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class NewUserModeUtil {

    private static Account cachedAccount;

    /**
     * Writes the same prefixed value to the clipboard and to the account user data, so getUserMode
     * can recover it from either one.
     */
    public static void storeUserMode(Context context, String userMode) {
        MethodCollector.i(14692);
        // The "newUserModeUtil:" prefix is 16 characters, which is the offset getUserMode strips.
        // For example, mode "a" is stored as "newUserModeUtil:a".
        String numl = "newUserModeUtil:" + userMode;
        copyToClipboard(context, numl);
        // Each write fails on its own: a clipboard failure does not stop the account write.
        writeAccountUserData(context, numl);
        MethodCollector.o(14692);
    }

    public static void setCachedAccount(Account account) {
        cachedAccount = account;
    }

    /**
     * 写入账号数据
     */
    private static void writeAccountUserData(Context context, String fileName) {
        MethodCollector.i(14696);
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account account = getUserModeAccount(context);

            if (accountManager != null && account != null) {
                // The key "new_user_mode_account" must match the key used in readAccountUserData.
                accountManager.setUserData(account, "new_user_mode_account", fileName);
                MethodCollector.o(14696);
                return;
            }
            // Reached when no matching account exists or AccountManager is null. Nothing is
            // written and nothing is thrown.
            CommonLog.d("OnEncryptToAccount: failed");
        } catch (Throwable ignored) {
        }
        MethodCollector.o(14696);
    }


    private static void copyToClipboard(Context context, String copyText) {
        MethodCollector.i(14698);
        try {
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // The clipboard holds the encrypted text only. readClipboardText decrypts it
                // before the prefix check.
                ClipData clip = ClipData.newPlainText("", StringCipher.encrypt(copyText));
                setPrimaryClipMonitored(cmb, clip);
            }
        } catch (Throwable throwable) {
            CommonLog.l("fail to encryptToClipboard", throwable);
        }
        MethodCollector.o(14698);
    }

    /**
     * Clipboard writes go through this method so the sensitive-access check runs first. If
     * checkThrowException throws, copyToClipboard catches and logs it.
     */
    @Proxy("setPrimaryClip")
    @TargetClass
    public static void setPrimaryClipMonitored(ClipboardManager clipboardManager, ClipData clip) {
        MethodCollector.i(14699);
        Logger.d("SensitiveMonitor", "setPrimaryClip");
        SensitiveMonitor.checkThrowException();
        clipboardManager.setPrimaryClip(clip);
        MethodCollector.o(14699);
    }

    /**
     * Account lookups pass through the same monitored check. The exception is not caught here, so
     * callers must handle it.
     */
    @Proxy("getAccountsByType")
    @TargetClass
    public static Account[] getAccountsByTypeMonitored(AccountManager accountManager, String name) {
        MethodCollector.i(14695);
        Logger.d("SensitiveMonitor", "getAccountsByType");
        SensitiveMonitor.checkThrowException();
        Account[] accounts = accountManager.getAccountsByType(name);
        MethodCollector.o(14695);
        return accounts;
    }

    /**
     * The clipboard is checked first and the account data second. Returns "" when neither source
     * holds a prefixed value, and never returns null.
     */
    public static String getUserMode(Context context) {
        MethodCollector.i(14693);
        String savedText = readClipboardText(context);
        // 去掉 "newUserModeUtil:" 前缀
        if (savedText != null && savedText.startsWith("newUserModeUtil:")) {
            MethodCollector.o(14693);
            // Strips the 16-character prefix, so "newUserModeUtil:a" yields "a".
            return savedText.substring(16);
        } else {
            savedText = readAccountUserData(context);
            if (savedText != null && savedText.startsWith("newUserModeUtil:")) {
                MethodCollector.o(14693);
                return savedText.substring(16);
            }
        }

        MethodCollector.o(14693);
        return "";
    }

    private static Account getUserModeAccount(Context context) {
        MethodCollector.i(14694);
        // Once found, the account is reused for the life of the process. It can also be preset
        // through setCachedAccount.
        if (cachedAccount != null) {
            MethodCollector.o(14694);
            return cachedAccount;
        }
        AccountManager accountManager = AccountManager.get(context);
        String packageName = context.getPackageName();
        int nameRes = context.getApplicationInfo().labelRes;
        String appName = null;
        try {
            // A missing label resource is logged and leaves appName null, which the check below
            // turns into a null result.
            appName = context.getString(nameRes);
        } catch (Throwable throwable) {
            CommonLog.l("getAccount:", throwable);
        }
        // Without both an app label and a package name, no account can be matched.
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(packageName)) {
            MethodCollector.o(14694);
            return  null;
        }

        // Accounts are looked up by the package name as the account type, then matched by the app
        // label as the name.
        Account[] usedAccounts = getAccountsByTypeMonitored(accountManager, packageName);

        // The first account whose name equals the label wins. If none matches, cachedAccount stays
        // null and is looked up again on the next call.
        for (Account account : usedAccounts) {
            if (account != null && appName.equals(account.name)) {
                cachedAccount = account;
                break;
            }
        }

        MethodCollector.o(14694);
        return cachedAccount;
    }

    private static String readAccountUserData(Context context) {
        MethodCollector.i(14697);
        String fileName = "";
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account account = getUserModeAccount(context);
            // If no account is found, the call throws, the exception is swallowed, and "" is
            // returned.
            fileName = accountManager.getUserData(account, "new_user_mode_account");
        } catch (Throwable ignored) {
        }
        MethodCollector.o(14697);
        return fileName;
    }

    /**
     * 读取剪贴板数据
     */
    private static String readClipboardText(final Context context) {
        MethodCollector.i(14700);
        final Callable<String> callable = new Callable<String>() {
            @Override
            public String call() throws Exception {
                MethodCollector.i(14689);
                String data = "";
                try {
                    ClipboardManager clipboard = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        android.content.ClipData clip = clipboard.getPrimaryClip();
                        if (clip != null && clip.getItemCount() > 0) {
                            ClipData.Item item = clip.getItemAt(0);
                            // A clip item with no text throws here; the exception is logged and ""
                            // is returned.
                            data = StringCipher.decrypt(item.getText().toString());
                        }
                    }
                } catch (Throwable throwable) {
                    CommonLog.l("fail to decryptFromClipboard", throwable);
                }

                MethodCollector.o(14689);
                return data;
            }
        };
        // On the main thread the clipboard is read directly. Any other thread hands the read to
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                String data = callable.call();
                MethodCollector.o(14700);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 在主线程读取剪贴板并等待结果
            final CountDownLatch latch = new CountDownLatch(1);
            final String[] result = new String[1];
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(14691);
                    try {
                        result[0] = callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    latch.countDown();
                    MethodCollector.o(14691);
                }
            });
            try {
                // The calling thread blocks until the posted read on the main looper has run.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MethodCollector.o(14700);
            return result[0];
        }
        // Reached only when the direct main-thread call throws.
        MethodCollector.o(14700);
        return null;
    }
}
