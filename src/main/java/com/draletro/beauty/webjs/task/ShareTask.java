/*
 * Share jobs keep the launching activity and a Callback in package-visible fields that subclasses
 * use directly. A subclass supplies a type number, a duplicate test, data loading, execution and
 * cancellation, and MenuShareTask needs loadShareData to run before execute.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;

import com.draletro.beauty.webjs.context.BridgeResult;

import org.json.JSONObject;

/**
 * Base for share tasks; subclasses report completion and chosen platform through Callback.
 */
public abstract class ShareTask {

    public interface Callback {
        /**
         * 分享任务结束时回调
         */
        void onShareFinished(boolean success, ShareTask shareTask);

        /**
         * 将用户选择的分享平台通知给JS
         */
        void respond(String callbackName, JSONObject data, BridgeResult baseJavaToJS);
    }

    Activity mActivity = null;

    Callback callback = null;

    ShareTask(Activity context, Callback callback) {
        this.mActivity = context;
        this.callback = callback;
    }

    /*
     * 分享任务种类
     *
     * 菜单分享任务为 6
     *
     * */
    abstract public int getType();

    /*
     * 判断任务是否重复
     * */
    abstract public boolean isDuplicate(ShareTask task);

    /*
     * 执行分享任务
     *
     * */
    abstract public void execute();

    /**
     * MenuShareTask ignores this argument and reads from ShareManager instead.
     */
    abstract public void loadShareData(String shareData);


    public abstract void cancelTask();
}
