/*
 * Event requesting removal of the camera view, identified by a fixed string id.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

// 请求移除相机界面事件
public class ReqRemoveCameraViewEvent extends BaseEvent{

    public ReqRemoveCameraViewEvent() {
        id = "ReqRemoveCameraViewEvent";
    }
}
