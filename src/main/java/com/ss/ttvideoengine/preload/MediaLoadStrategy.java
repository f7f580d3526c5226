/*
 * A preload strategy for a video engine that decides, on each probe, which load tasks to act on.
 * The player reports which sources are playing and which are stalled through the id methods, and
 * these are kept in two concurrent maps used as sets. probeLoadAction first checks whether the
 * playing source has loaded far enough; if not, or if there is no media or a stall is recorded, it
 * returns code 1 actions for preload tasks. Otherwise it returns code 0 actions with new tasks for
 * each media that has no task or whose task has status 2.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.IMediaLoadStateSupplier;
import com.bytedance.vcloud.preload.IMediaLoadStrategy;
import com.bytedance.vcloud.preload.MediaLoadAction;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MediaLoadStrategy implements IMediaLoadStrategy {
    private static final String TAG = "MediaLoadStrategy";

    /**
     * While above zero, playStall and playStallEnd return at once and probeLoadAction ignores
     * stalls; only zero turns stall tracking fully on.
     */
    public int mIgnorePlayerStall = 1;   //默认跳过判断播放stall
    public float mPlayProgress =  0.0f;
    public int mProbeType = 0;//0:使用playStall 判断 1:使用百分比判断

    /**
     * Both maps store each id as its own value, so they act as thread-safe sets of source ids.
     */
    private ConcurrentHashMap<String,String> mPlaySourceId = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String,String> mStallSourceId = new ConcurrentHashMap<>();

    public MediaLoadStrategy() {
    }

    public void playStall(String id) {
        // Null ids are ignored, and a repeated id is stored only once, so one playStallEnd clears
        // a stall however many times it was reported.
        if (mIgnorePlayerStall > 0) {
            return;
        }
        if (id == null) {
            return;
        }

        mStallSourceId.put(id,id);

        TTVideoEngineLog.i(TAG, "[preload] playStall  count = " + mStallSourceId.size());

    }

    public void playStallEnd(String id) {
        if (mIgnorePlayerStall > 0) {
            return;
        }
        if (id == null) {
            return;
        }

        mStallSourceId.remove(id);

        TTVideoEngineLog.i(TAG, "[preload] playStallEnd count = " + mStallSourceId.size());

    }

    public void playingSourceId(String id) {
        if (id == null) {
            return;
        }

        mPlaySourceId.put(id,id);

        TTVideoEngineLog.i(TAG, "[preload] playingSourceId count = " + mPlaySourceId.size());

    }

    public void pausingSourceId(String id) {
        if (id == null) {
            return;
        }

        mPlaySourceId.remove(id);
        // Pausing also clears any stall for the source, so a paused video does not keep holding
        // back preloading.
        playStallEnd(id);

        TTVideoEngineLog.i(TAG, "[preload] pausingSourceId count = " + mPlaySourceId.size());
    }

    public void stopSourceId(String id) {
        pausingSourceId(id);
    }

    private boolean playProgressNotify(List<MediaLoadTask> tasks) {


        // Only probe type 1 checks load progress; any other type always returns true.
        if (mProbeType == 1) {
            if (mPlayProgress <= 0.001f) { //对player默认值忽略 default value 0
                return true;
            }
            // playtime starts at 1.0 and drops to the lowest load progress among playing-source
            // tasks that have priority 0 and status 0 or 1; with no such task it stays 1.0.
            float playtime = 1.0f;
            for (String sourceId : mPlaySourceId.values()) {
                for (MediaLoadTask task : tasks) {
                    if (TextUtils.isEmpty(task.mMedia.getPlaySourceId())) {
                        TTVideoEngineLog.e(TAG, "[preload] source id is null, key = " + task.mMedia.getFileKey());
                    } else if (task.mPriority == 0 && (task.mStatus == 1 || task.mStatus == 0)) { //正在下载的task
                        if (task.mMedia.getPlaySourceId().equals(sourceId)) {
                            // Keeps the minimum; with two matching tasks at 0.4 and 0.25, playtime
                            // ends at 0.25.
                            if (!(playtime <= task.mLoadProgress)) {
                                playtime = task.mLoadProgress;
                            }
                        }
                    }
                }
            }

            TTVideoEngineLog.i(TAG, "[reload] current play task. progress = " + playtime);

            // Returns false when the required progress is above the lowest loaded one; with
            // mPlayProgress 0.3 and playtime 0.25 the result is false.
            if (!(mPlayProgress <= playtime)) {
                return false;
            }
        }
        return true;
    }



    public List<MediaLoadAction> probeLoadAction(IMediaLoadStateSupplier stateSupplier, List<MediaLoadTask> taskList, List<IMediaLoadMedia> mediaList) {
        List<MediaLoadAction> actions = new ArrayList<>();

        // When the playing media is behind, every priority 1 task with status 0 or 1 gets a code 1
        // action and no new tasks are made.
        if (!playProgressNotify(taskList)) {
            for (MediaLoadTask task: taskList) {
                if (task.mPriority == 1 && (task.mStatus == 0 || task.mStatus == 1)) {
                    MediaLoadAction action = new MediaLoadAction(task, 1);
                    actions.add(action);

                    TTVideoEngineLog.i(TAG, "[preload] add action: " + action.toString());
                }
            }
            return actions;
        }



        // Also true when stall tracking is on and any stall is recorded, so a stall is handled the
        // same way as having no media left.
        boolean isAllMediaFinish = mediaList.size() < 1;
        if (mIgnorePlayerStall == 0) {
            isAllMediaFinish |= mStallSourceId.size() > 0;
        }


        // Keyed by media object, so when two tasks share a media the later task's status wins.
        HashMap<IMediaLoadMedia,Integer> idMediaTaskStatusMap = new HashMap<>();
        for (MediaLoadTask task: taskList) {
            idMediaTaskStatusMap.put(task.mMedia,task.mStatus);

            if (isAllMediaFinish && task.mPriority == 1) {
                MediaLoadAction action = new MediaLoadAction(task, 1);
                actions.add(action);

                TTVideoEngineLog.i(TAG, "[preload] add action: " + action.toString());

            }
        }

        if (isAllMediaFinish) {
            return actions;
        }

        // A media with no task or a task of status 2 gets a new task built from its download size
        // and priority 1; media whose task has any other status get no action.
        for (IMediaLoadMedia media: mediaList) {
            if (idMediaTaskStatusMap.get(media) == null || idMediaTaskStatusMap.get(media) == 2) {
                MediaLoadTask task = new MediaLoadTask(media, media.getDownloadSize(), 1);
                MediaLoadAction action = new MediaLoadAction(task, 0);
                actions.add(action);

                TTVideoEngineLog.i(TAG, "[preload] add action: " + action.toString());
            }
        }

        return actions;
    }

}
