/*
 * Decides when to ask the user to rate the app and handles the prompt's buttons. All state lives
 * in SysConfigStorage: a scored flag, a cancel count, a capped picture-save count, the day the
 * prompt was last shown, and up to three recent active days written by ScoreGuideTracker.
 * checkAndShowScoreGuide reads this state and calls showScoreDialog. The dialog's listeners then
 * set the flag or raise the cancel count, open the store or the feedback page, and report the
 * click.
 */
package com.draletro.beauty.guidance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.utils.MiscUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

public class ScoreGuideManager {
    /**
     * This context builds the dialog and starts the store and feedback activities. The destroyed
     * check in showScoreDialog only applies when it is an Activity.
     */
    public Context mContext;

    public ScoreGuideManager(Context context) {
        mContext = context;
    }

    /**
     * 判断是否显示弹窗，如满足条件则显示
     */
    public void checkAndShowScoreGuide() {
        MethodCollector.i(84145);
        boolean canShowDialog = false;
        // Once the store button has stored 1 here, the prompt is never shown again.
        int alreadyScored = SysConfigStorage.getInstance().getInt("sys_already_scored", 0);
        if (alreadyScored == 1) {
            canShowDialog = false;
        } else {
            int cancelTimes = SysConfigStorage.getInstance().getInt("sys_score_guide_cancel_times", 0);
            // Two cancels end the prompt for good. Both the feedback button and cancelling the
            // dialog count toward this limit.
            if (cancelTimes >= 2) {
                canShowDialog = false;
            } else if (SysConfigStorage.getInstance().getInt("sys_picture_save_times", 0) >= 7) {
                long lastShowTime = SysConfigStorage.getInstance().getLong("sys_score_guide_last_show_time", 0L);
                long now = MiscUtils.startOfDay(new Date());
                // The prompt shows at most once per 30 days. The L keeps the product,
                // 2,592,000,000 ms, from overflowing an int. With no stored show time, the default
                // of 0 lets the first check pass.
                if (now - lastShowTime >= 30L * 24 * 60 * 60 * 1000) {
                    String dailyActiveTime = SysConfigStorage.getInstance().getString("sys_daily_active_time");
                    if (!MiscUtils.isEmptyString(dailyActiveTime)) {
                        String[] activeTimeArray = dailyActiveTime.split(",");
                        // Three stored active days are required; with fewer days, or an empty
                        // string, the prompt stays hidden.
                        if (activeTimeArray.length >= 3) {
                            // The entries are sorted as strings. That matches numeric order only
                            // while all timestamps have the same number of digits; index 0 is then
                            // the oldest of three and index 2 the newest.
                            Arrays.sort(activeTimeArray);
                            long firstDateTime = Long.valueOf(activeTimeArray[0]);
                            long lastDateTime = Long.valueOf(activeTimeArray[2]);
                            // The three active days must fall within one week. For example, days
                            // 1, 3 and 6 span 5 days (432,000,000 ms) and pass, while days 1, 4
                            // and 9 span 8 days and fail.
                            if (lastDateTime - firstDateTime < 7 * 24 * 60 * 60 * 1000) {
                                canShowDialog = true;
                            }
                        }
                    }

                } else {
                    canShowDialog = false;
                }
            } else {
                canShowDialog = false;
            }
        }

        if (canShowDialog) {
            showScoreDialog();
            Logger.d("ScoreGuide", "show dialog--------");
        }
        MethodCollector.o(84145);
    }

    /**
     * 展示弹窗
     */
    private void showScoreDialog() {
        MethodCollector.i(84146);
        // A dialog cannot be shown on a destroyed activity. In that case the prompt is skipped and
        // no show time is saved.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isDestroyed()) {
                MethodCollector.o(84146);
                return;
            }
        }

        final ScoreGuideDialog dialog = new ScoreGuideDialog(mContext);

        dialog.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                MethodCollector.i(84141);
                launchAppDetail(mContext, PlatformConfig.instance.getMarketPackage(mContext));
                SysConfigStorage.getInstance().setInt("sys_already_scored", 1);
                dialog.dismiss();
                reportClick("score");
                MethodCollector.o(84141);
            }
        });

        dialog.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                MethodCollector.i(84142);
                // The feedback button counts toward the two-cancel limit before it opens the
                // feedback page.
                onDialogCancel();

                openFeedback();
                dialog.dismiss();
                reportClick("feedback");
                MethodCollector.o(84142);
            }
        });

        // Back press or a touch outside cancels the dialog. The buttons' dismiss() calls do not
        // reach this listener, so no cancel is counted twice.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MethodCollector.i(84143);
                onDialogCancel();
                reportClick("cancel");
                MethodCollector.o(84143);
            }
        });

        // The show time is saved right after showing, as the start of today, so the 30-day gap is
        // counted in whole days.
        dialog.show();

        //记录上次展示的时间
        SysConfigStorage.getInstance().setLong("sys_score_guide_last_show_time", MiscUtils.startOfDay(new Date()));
        EventReporter.reportEvent("show_store_ratings_popup");
        MethodCollector.o(84146);
    }

    /**
     * 弹窗消失
     */
    public void onDialogCancel() {
        MethodCollector.i(84149);
        int cancelTimes = SysConfigStorage.getInstance().getInt("sys_score_guide_cancel_times", 0);
        cancelTimes++;
        SysConfigStorage.getInstance().setInt("sys_score_guide_cancel_times", cancelTimes);
        MethodCollector.o(84149);
    }

    /**
     * 拉起应用市场
     *
     * @param context context
     * @param pkg 应用市场包名
     */
    public void launchAppDetail(Context context, String pkg) {
        MethodCollector.i(84147);
        try {
            // The market URI always names this app's own package; pkg only picks which app handles
            // it.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!MiscUtils.isEmptyString(pkg)) {
                intent.setPackage(pkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            String GOOGLE_PLAY = "com.android.vending";
            if (GOOGLE_PLAY.equals(pkg)) {
                try {
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception error) {
                    ErrorLogger.reportException(error);
                }
            }
            Logger.e("ScoreGuide", "error at launchAppDetail : %s", e.getMessage());
        }
        MethodCollector.o(84147);
    }

    /**
     * 记录图片保存次数
     */
    public void incrementPictureSaveTimes() {
        MethodCollector.i(84144);
        int saveTimes = SysConfigStorage.getInstance().getInt("sys_picture_save_times", 0);
        // The count stops at seven, the threshold checked in checkAndShowScoreGuide, so later
        // saves do not write to storage.
        if (saveTimes < 7) {
            saveTimes++;
            SysConfigStorage.getInstance().setInt("sys_picture_save_times", saveTimes);
        }
        MethodCollector.o(84144);
    }

    /**
     * 打开反馈页
     */
    public void openFeedback() {
        MethodCollector.i(84148);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The feedback page URL goes in as an extra, and the web page activity is reached by its
        // action inside this app's own package.
        bundle.putString("web_js_activity_arg_page_url", PlatformConfig.instance.getFeedbackUrl());
        intent.putExtras(bundle);
        intent.setAction("com.draletro.beauty.open.web.webjs.WebJSActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(mContext.getPackageName());
        mContext.startActivity(intent);
        MethodCollector.o(84148);
    }

    /**
     * 上报事件
     *
     * @param type 类型
     */
    public void reportClick(String type) {
        MethodCollector.i(84150);
        HashMap<String, String> params = new HashMap<>(1);
        params.put("click_type", type);
        EventReporter.reportEvent("click_store_ratings_popup", params);

        MethodCollector.o(84150);
    }
}
