/*
 * Reacts to a device ID change event by queueing the effect task and the camera plugin task, the
 * same pair the camera fragment queues in onCreate when a device ID is already known.
 */
package com.lemon.faceu.plugin.camera.basic

import com.lemon.faceu.plugin.camera.basic.sub.veeffect.VeEffectTask
import com.draletro.beauty.event.base.BaseEvent as Event
import com.draletro.beauty.event.base.EventListener
import com.lemon.dataprovider.EffectFacade
import com.lemon.faceu.plugin.vecamera.task.EffectCenter
import com.lemon.faceu.plugin.camera.basic.sub.task.CameraPluginHolder
import com.lemon.faceu.plugin.camera.basic.sub.task.CameraPluginTask

class DeviceIdChangeListener: EventListener() {

    override fun handleEvent(event: Event?): Boolean {
        val taskQueue = (EffectCenter.getTaskQueue())
        // Effect data is requested from the facade only when the queue accepts the new effect
        // task.
        if (taskQueue.addTask(VeEffectTask())) {
            EffectFacade.getInstance().request()
        }

        CameraPluginHolder.getTaskQueue().addTask(CameraPluginTask())
        return false
    }
}
