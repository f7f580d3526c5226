/*
 * Keeps the singleton list of H5 entrance entries and the index of the one on display, and reports
 * show and click events for it. The list starts from a JSON array cached in SysConfigStorage.
 * updateFromServer replaces it when the server list differs from that cache. A survey entry can be
 * put at the front for a user who entered within the last 24 hours and has not opened the survey
 * page. List changes are queued on a main-thread handler, advanceIndex rotates the index and
 * prunes entries, and the getters read the entry at currentIndex.
 */
package com.draletro.beauty.mc.preview.h5.module;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.settings.ttsettings.module.NewUserEntity;
import com.draletro.beauty.webjs.event.H5EntranceDataOkEvent;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类用于管理H5入口的数据和事件
 */
public class H5EntranceController {

    /**
     * Bound to the main looper, so posted runnables run on the main thread in posting order. This
     * keeps setEntries ahead of addSurveyEntry, and both ahead of the index reset in
     * notifyEntriesChanged.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    // 入口数据
    public List<H5Entity> entries;
    // 用于记录当前正在展示的入口的位置
    public int currentIndex;
    /**
     * Jump URL of the survey entry added by addSurveyEntry, used to recognise that entry at the
     * front of the list; empty when no survey entry is pending.
     */
    private String pendingJumpUrl = "";

    /**
     * Holder idiom: the class is initialised on the first getInstance call, so the constructor and
     * its storage reads run once, lazily, under the JVM's class-initialisation lock.
     */
    private static class InstanceHolder {
        public static final H5EntranceController INSTANCE;

        static {
            MethodCollector.i(82780);
            INSTANCE = new H5EntranceController();
            MethodCollector.o(82780);
        }
    }

    public static H5EntranceController getInstance() {
        return H5EntranceController.InstanceHolder.INSTANCE;

    }

    /**
     * Restores state from the cache: the stored array is parsed and filtered through setEntries,
     * then the stored survey entry is queued ahead of it if it is neither expired nor clicked.
     * needAdvance is always true here, so a reset and show report follow both list updates.
     */
    private H5EntranceController() {
        MethodCollector.i(82784);
        String entries4map = SysConfigStorage.getInstance().getString("sys_h5_entrance_json_array_string", "[]");
        String surveyUrl = SysConfigStorage.getInstance().getString("sys_h5_survey_url_string", "");
        String imageUrl = SysConfigStorage.getInstance().getString("sys_h5_survey_icon_string", "");
        entries = new ArrayList<>();
        boolean surveyPageClicked = FuCore.getInstance().isSurveyPageClicked();
        boolean surveyExpired = isSurveyExpired();
        if (entries4map != null) {
            try {
                setEntries(JSON.parseArray(entries4map, H5Entity.class));
            } catch (Exception e) {
                // A malformed cached array is only reported and leaves entries empty; the survey
                // entry can still be added.
                ErrorLogger.reportException(e);
            }
        }
        boolean changed = false;
        if (!surveyExpired && !surveyPageClicked) {
            changed = true;
            addSurveyEntry(imageUrl, surveyUrl);
        }
        notifyEntriesChanged(changed, true);
        MethodCollector.o(82784);
    }

    /**
     * 新数据传入之后通知更新
     */
    public void notifyEntriesChanged(boolean needSetIndex, boolean needAdvance) {
        MethodCollector.i(82789);
        if (needSetIndex || needAdvance) {
            // 重置位置, 后续处理中新上报 option 事件
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82783);
                    currentIndex = 0;
                    reportShowEvent("show_h5_option");
                    MethodCollector.o(82783);
                }
            });
            //发送事件 H5EntranceDataOkEvent
            H5EntranceDataOkEvent event = new H5EntranceDataOkEvent();
            EventBus.getInstance().post(event);
        }
        MethodCollector.o(82789);
    }

    /**
     * 从配置列表中更新入口数据
     */
    public void updateFromServer(List<H5Entity> h5EntryDataList, NewUserEntity newUserEntity) {
        MethodCollector.i(82785);
        long newUserEnterTime = FuCore.getInstance().getNewUserEnterTime();
        // A new user has a recorded enter time within 24 hours (86,400,000 ms) of now; e.g. 10
        // hours ago gives 36,000,000 ms, which qualifies.
        boolean isNewUser = newUserEnterTime != 0 && Math.abs(System.currentTimeMillis() - newUserEnterTime) <= (24 * 60 * 60 * 1000L);
        String beforeSurveyUrl = SysConfigStorage.getInstance().getString("sys_h5_survey_url_string", "");
        boolean changed;
        boolean needSetIndex = false;
        if (h5EntryDataList != null) {
            String jsonArray = JSON.toJSONString(h5EntryDataList);
            Logger.d("H5EntranceController","jsonArray: "+ jsonArray);
            // The cache keeps the unfiltered server list, so entries dropped by setEntries'
            // filters still count toward equality on the next update.
            boolean sameEntries = jsonArray.equals(SysConfigStorage.getInstance().getString("sys_h5_entrance_json_array_string", ""));
            changed = !sameEntries;
            if (!sameEntries) {
                // 原数据和新数据不一致，更新缓存，同时更新数据
                SysConfigStorage.getInstance().setString("sys_h5_entrance_json_array_string", jsonArray);
                setEntries(h5EntryDataList);
            }
        } else {
            changed = false;
        }

        // 尝试刷新问卷入口请求
        if (newUserEntity != null && TextUtils.isEmpty(beforeSurveyUrl) && isNewUser && !FuCore.getInstance().isSurveyPageClicked()) {
            String imageUrl = newUserEntity.getNew_user_survey_image_url();
            String surveyUrl = newUserEntity.getNew_user_survey_link_url();
            if (!TextUtils.isEmpty(surveyUrl)) {
                needSetIndex = true;
                // Persisting both URLs lets the constructor rebuild the survey entry on the next
                // launch.
                SysConfigStorage.getInstance().setString("sys_h5_survey_url_string", surveyUrl);
                SysConfigStorage.getInstance().setString("sys_h5_survey_icon_string", imageUrl);
                addSurveyEntry(imageUrl, surveyUrl);
            }
        }
        // 数据有更新时，需要推送 entranceOption
        notifyEntriesChanged(needSetIndex, changed);
        MethodCollector.o(82785);
    }

    /**
     * 判断 entries 中是否有入口数据
     */
    public boolean hasEntries() {
        MethodCollector.i(82791);
        boolean result = entries.size() > 0;
        MethodCollector.o(82791);
        return result;
    }

    /**
     * 获取用于显示的图片地址
     */
    public String getCurrentImageUrl() {
        MethodCollector.i(82792);
        // Every getter below uses the same bound: currentIndex must be below the list size,
        // otherwise an empty string is returned; e.g. two entries with currentIndex 2 give an
        // empty result.
        if (entries.size() > currentIndex) {
            String imageUrl = entries.get(currentIndex).getImage_url();
            MethodCollector.o(82792);
            return imageUrl;
        }
        MethodCollector.o(82792);
        return  "";
    }

    /**
     * 获取 Applink 跳转地址
     */
    public String getCurrentApplink() {
        MethodCollector.i(82793);
        if (entries.size() > currentIndex) {
            String applink = entries.get(currentIndex).getApplink();
            MethodCollector.o(82793);
            return applink;
        }
        MethodCollector.o(82793);
        return  "";
    }

    /**
     * 获取 Deeplink 跳转地址
     */
    public String getCurrentDeeplink() {
        MethodCollector.i(82794);
        if (entries.size() > currentIndex) {
            String deeplink = entries.get(currentIndex).getDeeplink();
            MethodCollector.o(82794);
            return deeplink;
        }
        MethodCollector.o(82794);
        return  "";
    }

    /**
     * 获取跳转链接
     */
    public String getCurrentJumpUrl() {
        MethodCollector.i(82795);
        if (entries.size() > currentIndex) {
            String jumpUrl = entries.get(currentIndex).getJump_url();
            MethodCollector.o(82795);
            return jumpUrl;
        }
        MethodCollector.o(82795);
        return  "";
    }

    /**
     * 获取当前项目名
     */
    public String getCurrentProject() {
        MethodCollector.i(82796);
        if (entries.size() > currentIndex) {
            String project = entries.get(currentIndex).getProject();
            MethodCollector.o(82796);
            return project;
        }
        MethodCollector.o(82796);
        return "";
    }

    /**
     * 判断当前入口是否为问卷入口
     */
    public boolean isPendingUrlCurrent() {
        MethodCollector.i(82799);
        // Compares pendingJumpUrl with getCurrentJumpUrl, which falls back to an empty string when
        // the index is out of range.
        if (pendingJumpUrl.equals(getCurrentJumpUrl())) {
            MethodCollector.o(82799);
            return true;
        }
        MethodCollector.o(82799);
        return false;
    }

    /**
     * 判断问卷调查是否已过期
     */
    public boolean isSurveyExpired() {
        MethodCollector.i(82800);
        long newUserEnterTime = FuCore.getInstance().getNewUserEnterTime();
        // Expired once the recorded enter time is more than 24 hours from now in either direction;
        // an enter time of 0 therefore counts as expired.
        boolean result = Math.abs(newUserEnterTime - System.currentTimeMillis()) > (24 * 60 * 60 * 1000L);
        MethodCollector.o(82800);
        return result;
    }

    /**
     * 自增当前入口位置，并且刷新过期入口
     */
    public void advanceIndex() {
        // Entries outside their time window are removed in place, with i stepped back so the
        // element shifted into slot i is checked too. An exception here is only logged, and the
        // index still advances.
        MethodCollector.i(82790);
        try {
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i) != null && !entries.get(i).isInLimitedTime()) {
                    entries.remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
            Logger.e("H5EntranceController", "refreshIndex has exception", e);
        }
        currentIndex++;
        // 判断是否需要移除问卷调查入口
        if (entries.size() > 0 && pendingJumpUrl.equals(entries.get(0).getJump_url())) {
            boolean surveyPageClicked = FuCore.getInstance().isSurveyPageClicked();
            if (isSurveyExpired() || surveyPageClicked) {
                entries.remove(0);
                pendingJumpUrl = "";
            }
            currentIndex--;
        }
        // 需要重置时，新上报 option 事件
        if (currentIndex >= entries.size()) {
            currentIndex = 0;
        }
        reportShowEvent("show_h5_option");
        MethodCollector.o(82790);
    }

    /**
     * 设置入口的数据
     */
    public void setEntries(final List<H5Entity> h5EntryDataList) {
        MethodCollector.i(82786);
        // The caller's list is not copied. The queued runnable iterates that same list later on
        // the main thread, and this log line throws if the list is null.
        Logger.d("H5EntranceController","h5EntryDataList: "+ h5EntryDataList.toString());
        // The list is cleared and refilled on the main thread. An entry is kept only if it is
        // non-null, inside its time window, has an image URL and has a jump URL, applink or deeplink.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82781);
                entries.clear();
                for (H5Entity entry: h5EntryDataList) {
                    if (entry != null) {
                        if (entry.isInLimitedTime()) {
                            if (!isEmpty(entry.getImage_url())) {
                                if (!isEmpty(entry.getJump_url()) || !isEmpty(entry.getApplink()) || !isEmpty(entry.getDeeplink())) {
                                    entries.add(entry);
                                }
                            }
                        }
                    }
                }
                MethodCollector.o(82781);
            }
        });
        MethodCollector.o(82786);
    }

    public boolean isEmpty(String s) {
        MethodCollector.i(82787);
        boolean result = s == null || s.isEmpty();
        MethodCollector.o(82787);
        return result;
    }

    /**
     * 增加问卷调查入口
     */
    public void addSurveyEntry(final String imageUrl, final String surveyUrl){
        // Does nothing unless both URLs are non-empty. The entry is queued for the main thread and
        // lands at index 0, while pendingJumpUrl is set at once on the calling thread.
        MethodCollector.i(82788);
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(surveyUrl)) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82782);
                    if(entries.size() > 0) {
                        entries.add(0, new H5Entity(imageUrl, surveyUrl, "wenjuandiaocha"));
                    } else {
                        entries.add(new H5Entity(imageUrl, surveyUrl, "wenjuandiaocha"));
                    }
                    MethodCollector.o(82782);
                }
            });
            pendingJumpUrl = surveyUrl;
        }
        MethodCollector.o(82788);
    }

    /**
     * 上报 h5 配置事件
     * @param eventId 事件名
     * @param extras 需要上报的附加字段
     */
    public void reportEvent(String eventId, Map<String, String> extras) {
        MethodCollector.i(82798);
        Logger.i("H5EntranceController", String.format("start reportEvent eventId:%s, project:%s", eventId, getCurrentProject()));
        // extras must be a non-null, writable map; the current entry's project is put into it, so
        // the caller's map is changed.
        extras.put("project", getCurrentProject());
        EventReporter.getInstance().reportEvent(eventId, extras, ReportChannel.TOUTIAO);
        MethodCollector.o(82798);
    }

    /**
     * 上报 h5 配置信息
     * @param eventId 事件名
     */
    public void reportShowEvent(String eventId) {
        MethodCollector.i(82797);
        Logger.i("H5EntranceController", String.format("start reportEvent eventId:%s, project:%s", eventId, getCurrentProject()));
        // The payload describes whichever entry currentIndex points to when this runs; fields of
        // an out-of-range index are empty strings.
        Map<String, String> extras = new HashMap<>(2);
        extras.put("url", getCurrentJumpUrl());
        extras.put("applink", getCurrentApplink());
        extras.put("deeplink", getCurrentDeeplink());
        extras.put("project", getCurrentProject());
        EventReporter.getInstance().reportEvent(eventId, extras, ReportChannel.TOUTIAO);
        MethodCollector.o(82797);
    }
}
