/*
 * Base class for lifecycle tasks that carry a typed TaskConfig in config. bind supplies the
 * listener to notify and the Handler on which timed work is posted.
 */
package com.bytedance.common.wschannel.connection;

import android.os.Handler;

import com.bytedance.common.wschannel.connection.base.TaskConfig;

public abstract class ConnectionTask<T extends TaskConfig> implements ConnectionLifecycle {

    protected T config;

    public ConnectionTask(T config) {
        this.config = config;
    }

    abstract public void bind(HeartbeatListener listener, Handler handler);

}
