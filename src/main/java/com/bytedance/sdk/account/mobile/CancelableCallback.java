/*
 * Forwards each success or failure result to handleSuccess or handleFailure and clears the stored
 * pending task first. Once cancel() has been called, every later result is dropped.
 */
package com.bytedance.sdk.account.mobile;

import com.bytedance.common.utility.task.TaskHelper;

/**
 * 可取消的回调抽象
 * 
 *
 */

@Deprecated
public abstract  class CancelableCallback<T> implements Callback<T> {

	private boolean mIsCanceled = false;
	private TaskHelper.PendingTask pendingTask;
	
	public void setPendingTask(TaskHelper.PendingTask task){
		this.pendingTask = task;
	}
	
	public void cancel(){
		mIsCanceled = true;
		this.pendingTask = null;
	}
	
	
	@Override
	@Deprecated
	public void onSuccess(T t) {
		// A canceled callback ignores late results entirely, so neither subclass handler runs
		// after cancel().
		if(mIsCanceled) return;
		pendingTask = null;
		handleSuccess(t);
	}

	@Override
	@Deprecated
	public void onFailure(int errorCode, String message, Object extra){
		if(mIsCanceled) return;
		pendingTask = null;
		handleFailure(errorCode, message,extra);
	}

	public abstract void handleSuccess(T t);

	public abstract void handleFailure(int errorCode, String message, Object extra);
}
