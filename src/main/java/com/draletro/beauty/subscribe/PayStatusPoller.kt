/*
 * Queries the subscription backend until a purchase or VIP status is confirmed, then notifies the
 * VipVerifyCallback. runnable holds the current query. Each failed or negative result calls poll
 * again, which uses step to run now, retry later or stop. execute restarts the sequence at step 0.
 */
package com.draletro.beauty.subscribe

import android.os.Handler
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.SubscribeManager
import org.json.JSONObject

/**
 * 轮询查询支付状态：立即查询一次，之后分别延时3s、4s再查询
 */
class PayStatusPoller(val listener: VipVerifyCallback? = null) {
    /**
     * Starts as a VIP-status check. startPolling replaces it with a purchase check for one good,
     * and every later poll uses the replacement.
     */
    private var runnable: Runnable
    private var step = 0
    private val maxRetries = 2
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so delayed retries run on
     * that thread.
     */
    private val handler = Handler()

    init {
        runnable = Runnable {
            SubscribeManager.instance.fetchUserInfo(object : RequestListener {
                override fun onFailure(code: Int, data: JSONObject?, errorMsg: String) {
                    poll()
                }

                override fun onSuccess(code: Int, data: JSONObject?) {
                    if (SubscribeManager.instance.database.userVipInfo.isVipUser) {
                        listener?.onVipVerified()
                    } else {
                        poll()
                    }
                }
            })
        }
    }


    /**
     * 按商品id轮询检查是否已购买
     * @param goodId 商品id
     */
    fun startPolling(goodId: String) {
        runnable = Runnable {
            SubscribeManager.instance.queryGoodById(goodId, object : RequestListener {
                override fun onFailure(code: Int, data: JSONObject?, errorMsg: String) {
                    poll()
                }

                override fun onSuccess(code: Int, data: JSONObject?) {
                    if (SubscribeManager.instance.isPurchased(goodId)) {
                        listener?.onVipVerified()
                    } else {
                        poll()
                    }
                }
            })
        }
        execute()
    }

    /**
     * Trace: step 0 runs at once. Step 1 waits 3000*1 = 3000 ms. Step 2 matches maxRetries before
     * the range branch and waits 2000*2 = 4000 ms. Step 3 and later schedule nothing, so no query
     * or callback follows the third attempt.
     */
    fun poll() {
        when (step) {
            0 -> {
                runnable.run()
            }
            maxRetries -> {
                listener?.onVerifyRetry()
                handler.postDelayed(runnable, 2000L * step)
            }
            in (0 until maxRetries + 1) -> {
                listener?.onVerifyRetry()
                handler.postDelayed(runnable, 3000L * step)
            }
            else -> {
            }
        }
        step++
    }

    fun execute() {
        this.step = 0
        poll()
    }
}
