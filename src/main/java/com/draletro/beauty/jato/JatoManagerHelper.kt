/*
 * Starts optional runtime tuning in the background when initJato is called. An IO coroutine reads
 * the enableJato flag. If that flag is true, a second coroutine on the Default dispatcher
 * initializes Jato, reads four more flags and applies each enabled action on its own. The GC
 * request and both boosts share the 5000 ms duration from getBoostDurationMs.
 */
package com.draletro.beauty.jato

import android.content.Context
import com.bytedance.common.jato.Jato
import com.bytedance.common.jato.c_2
import com.bytedance.dataplatform.b_2
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

object JatoManagerHelper {
    val TAG = "JatoManagerHelper"
    private val boostDurationMs: Long = 5000L

    fun getBoostDurationMs() : Long{
        return boostDurationMs
    }

    fun initJato(context: Context){
        // GlobalScope ties this work to no lifecycle. initJato returns at once, the Job is
        // discarded so nothing can cancel it, and callers get no signal when it finishes.
        GlobalScope.launch(Dispatchers.IO){
            val enable = b_2.a("enableJato",Boolean::class.java,false,true,true)
            Logger.d(TAG,"enableJato $enable")
            if (enable){
                // The work moves to the Default dispatcher, and the IO coroutine ends right after
                // launching it.
                GlobalScope.launch(Dispatchers.Default) {
                    // Init runs first in the same coroutine, so every Jato call below follows it.
                    // Each enabled run creates a new single-thread executor, and both methods of
                    // the callback object do nothing.
                    Jato.init(
                        context,
                        false,
                        object : c_2 {
                            override fun dX(s: String) {

                            }
                            override fun e(s: String, throwable: Throwable) {

                            }
                        },
                        Executors.newSingleThreadExecutor()
                    )
                    // Each flag is read and logged even when false, so every enabled run logs the
                    // full set of values.
                    val shrinkVM = b_2.a("shrinkVM",Boolean::class.java,false,true,true)
                    Logger.d(TAG,"shrinkVM $shrinkVM")
                    val disableClassVerify = b_2.a("disableClassVerify",Boolean::class.java,false,true,true)
                    Logger.d(TAG,"disableClassVerify $disableClassVerify")
                    val requestBlockGC = b_2.a("requestBlockGc",Boolean::class.java,false,true,true)
                    Logger.d(TAG,"requestBlockGc $requestBlockGC")
                    val tryCpuGpuBoost = b_2.a("tryCpuGpuBoost",Boolean::class.java,false,true,true)
                    Logger.d(TAG,"tryCpuGpuBoost $tryCpuGpuBoost")
                    if (shrinkVM){
                        Jato.shrinkVM()
                    }
                    if (disableClassVerify){
                        Jato.disableClassVerify()
                    }
                    if(requestBlockGC){
                        Jato.requestBlockGc(getBoostDurationMs())
                    }
                    // This one flag controls both the CPU boost and the GPU boost, and each lasts
                    // 5000 ms.
                    if (tryCpuGpuBoost){
                        Jato.tryCpuBoost(getBoostDurationMs())
                        Jato.tryGpuBoost(getBoostDurationMs())
                    }
                }
            }
        }
    }


}
