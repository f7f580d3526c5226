/*
 * Contract for fetching one effect described by an EffectFetcherArguments bundle.
 */
package com.ss.ugc.effectplatform.adapter

import com.ss.ugc.effectplatform.task.SyncTask
import com.ss.ugc.effectplatform.task.result.EffectResult

interface EffectFetcher {

  /**
   * 拉取指定特效
   *
   * @return SyncTask<EffectResult> 执行拉取操作的同步任务
   */
  fun fetchEffect(arguments: EffectFetcherArguments): SyncTask<EffectResult>
}
