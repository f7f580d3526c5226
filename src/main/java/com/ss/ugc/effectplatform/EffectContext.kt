/*
 * Abstract holder of the services the effect platform uses. Subclasses supply the task executor,
 * optional JSON helper, data provider holder and downloader, while settings and cache are fixed
 * here for every subclass.
 */
package com.ss.ugc.effectplatform

import com.ss.ugc.effectplatform.adapter.json.JsonHelper
import com.ss.ugc.effectplatform.adapter.provider.EffectDataProvider
import com.ss.ugc.effectplatform.cache.EffectCache
import com.ss.ugc.effectplatform.task.TaskExecutor
import com.ss.ugc.effectplatform.task.pipeline.TaskDispatcher
import threading.ValueHolder
import platform.core.config.settings.Settings

abstract class EffectContext {

  abstract val taskManager: TaskExecutor

  abstract val jsonHelper: JsonHelper?

  abstract val dataProvider: ValueHolder<EffectDataProvider>

  abstract val downloader: TaskDispatcher

  /**
   * Not open, so subclasses cannot replace the default settings.
   */
  val settings: Settings = Settings.DEFAULT

  /**
   * Each context instance creates its own empty cache at construction.
   */
  val cache: EffectCache = EffectCache()
}
