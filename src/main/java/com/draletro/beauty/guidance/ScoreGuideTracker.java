/*
 * Records the days on which the app comes to the foreground, feeding the active-day list that
 * ScoreGuideManager checks. A single shared instance registers an observer on the foreground
 * LiveData in init. Each change is posted to the ThreadPool handler, and becoming active calls
 * recordDailyActiveTime. The list is a comma-separated string of start-of-day timestamps in
 * SysConfigStorage, with at most three entries, oldest first.
 */
package com.draletro.beauty.guidance;

import androidx.lifecycle.Observer;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.Initializable;
import com.lemon.faceu.common.utils.util.LifecycleManager;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.threads.ThreadPool;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.util.Date;

public class ScoreGuideTracker implements Initializable {

    private static ScoreGuideTracker instance;

    public static ScoreGuideTracker getInstance() {
        MethodCollector.i(84158);
        if (instance == null) {
            instance = new ScoreGuideTracker();
        }
        MethodCollector.o(84158);
        return instance;
    }

    public ScoreGuideTracker() {
        MethodCollector.i(84157);
        // The LiveData callback only posts work, so the storage reads and writes run on the
        // handler rather than inside the callback.
        stateObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean active) {
                MethodCollector.i(84153);
                ThreadPool.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(84152);
                        if (active) {
                            recordDailyActiveTime();
                        } else {
                            onDeactivated();
                        }
                        MethodCollector.o(84152);
                    }
                });
                MethodCollector.o(84153);
            }
        };
        MethodCollector.o(84157);
    }

    public void onDeactivated() {

    }

    @Override
    public void init() {
        MethodCollector.i(84159);
        // Removing the observer first means a second call to init does not leave two
        // registrations. The removal is posted ahead of the new registration.
        stop();
        ThreadPool.getHandler().post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(84155);
                LifecycleManager.INSTANCE.getForegroundLiveData().observeForever(stateObserver);
                MethodCollector.o(84155);
            }
        });
        MethodCollector.o(84159);
    }

    private void stop() {
        MethodCollector.i(84161);
        ThreadPool.getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(84156);
                        LifecycleManager.INSTANCE.getForegroundLiveData().removeObserver(stateObserver);
                        MethodCollector.o(84156);
                    }
                }
        );
        MethodCollector.o(84161);
    }

    /**
     * 记录用户活跃日期
     */
    public void recordDailyActiveTime() {
        MethodCollector.i(84160);
        int alreadyScored = SysConfigStorage.getInstance().getInt("sys_already_scored", 0);
        // Recording stops once the user has scored or cancelled twice, the same conditions that
        // block the prompt.
        if (alreadyScored != 1) {
            int cancelTimes = SysConfigStorage.getInstance().getInt("sys_score_guide_cancel_times", 0);
            if (cancelTimes < 2) {
                long today = MiscUtils.startOfDay(new Date());
                // lastActiveDate is static and held only in memory, so repeated foreground events
                // on the same day skip storage. After a restart, the first event reads storage
                // again.
                if (lastActiveDate == today) {
                    MethodCollector.o(84160);
                    return;
                }

                String dailyActiveTime = String.valueOf(today);
                String activeTimeStr = SysConfigStorage.getInstance().getString("sys_daily_active_time");
                if (!MiscUtils.isEmptyString(activeTimeStr)) {
                    //本地最多保存最近三个活跃日期
                    if (!activeTimeStr.contains(dailyActiveTime)) {
                        // With fewer than three entries, today is appended. Otherwise the text up
                        // to the first comma, the oldest day, is dropped, so "A,B,C" becomes
                        // "B,C,D".
                        if (activeTimeStr.split(",").length < 3) {
                            dailyActiveTime = activeTimeStr.concat(",").concat(dailyActiveTime);
                        } else {
                            dailyActiveTime = activeTimeStr.substring(activeTimeStr.indexOf(",") + 1, activeTimeStr.length()).concat(",").concat(dailyActiveTime);
                        }
                        SysConfigStorage.getInstance().setString("sys_daily_active_time", dailyActiveTime);
                    } else {
                        // Today is already stored, so the existing list is only used for the log
                        // line.
                        dailyActiveTime = activeTimeStr;
                    }
                } else {
                    // An empty or missing list starts with today alone.
                    SysConfigStorage.getInstance().setString("sys_daily_active_time", dailyActiveTime);
                }
                Logger.d("ScoreGuide", "dailyActiveTime = %s", dailyActiveTime);
                lastActiveDate = today;
            }
        }
        MethodCollector.o(84160);
    }



    /**
     * Set in the constructor and used by both init and stop, so the same observer instance is
     * added and removed.
     */
    public Observer stateObserver;

    private static long lastActiveDate;
}
