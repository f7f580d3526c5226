/*
 * Shows a confirm dialog that offers the VIP subscription in place of ads, and decides how often
 * that offer may appear. Both companion entry points build the dialog, attach a confirm and a
 * cancel listener, set the way to "no_ad", report a show event through SubscribeStateManager and
 * then show it. The report variant passes reqId and page into the show event and into both click
 * events. Every listener closes the dialog by calling cancel(). shouldShowAdRecommend is a
 * separate time gate, and it also stores the current time whenever it returns true.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.draletro.beauty.subscribe.gifloader.SubLog
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.ui.SubDetailActivity
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

/*
* oversea_vip_ad 广告推荐弹窗
* */
class OverseaVipAdDialog(
    private val mContext: Context
) : ConfirmDialog(mContext) {

    /**
     * Back presses and outside taps cannot close the dialog, so only the two buttons end it. The
     * title is hidden, and the dialog shows only the content text and the two button labels taken
     * from resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(70991)
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContent(mContext.getString(R.string.str_dialog_oversea_vip_ad_content))
        setConfirmText(mContext.getString(R.string.str_ad_vip_agree))
        setCancelText(mContext.getString(R.string.str_ad_vip_disagree))
        contentView.visibility = View.VISIBLE
        titleView.visibility = View.GONE
        setCanceledOnTouchOutside(false)
        MethodCollector.o(70991)
    }

    /**
     * The confirm handler for the default dialog opens the subscription detail screen and reports
     * the click with false, the counterpart of the true sent by DismissClickListener. It then
     * cancels the dialog it holds rather than the DialogInterface argument.
     */
    private class OpenDetailClickListener(private val context: Context, private val dialog: OverseaVipAdDialog) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            MethodCollector.i(70984)
            SubDetailActivity.start(context)
            SubscribeStateManager.reportNoAdIconClick(false)
            dialog.cancel()
            MethodCollector.o(70984)
        }
    }
    private class DismissClickListener(private val dialog: OverseaVipAdDialog) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            MethodCollector.i(70985)
            SubscribeStateManager.reportNoAdIconClick(true)
            dialog.cancel()
            MethodCollector.o(70985)
        }
    }
    /**
     * This works like OpenDetailClickListener, but it reports through clickNoAdIcon and passes the
     * reqId and page fixed when the dialog was shown.
     */
    private class OpenDetailReportClickListener(private val context: Context, private val reqId: String, private val page: String, private val dialog: OverseaVipAdDialog) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            MethodCollector.i(70986)
            SubDetailActivity.start(context)
            SubscribeStateManager.clickNoAdIcon(false, reqId, page)
            dialog.cancel()
            MethodCollector.o(70986)
        }
    }
    /**
     * This is the cancel counterpart of OpenDetailReportClickListener. It reports true with the
     * same reqId and page and only closes the dialog.
     */
    private class ReportClickListener(private val reqId: String, private val page: String, private val dialog: OverseaVipAdDialog) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            MethodCollector.i(70987)
            SubscribeStateManager.clickNoAdIcon(true, reqId, page)
            dialog.cancel()
            MethodCollector.o(70987)
        }
    }

    companion object {

        fun showDefaultAdDialog(context: Context) {
            MethodCollector.i(70988)
            var dialog = OverseaVipAdDialog(context)
            // Both listeners hold the dialog they cancel, so they are built after the dialog and
            // attached before show().
            dialog.setConfirmClickListener(OpenDetailClickListener(
                context, dialog
            ))
            dialog.setCancelClickListener(DismissClickListener(dialog))
            SubscribeStateManager.setWay("no_ad")
            SubscribeStateManager.showNoAdWindow()
            dialog.show()
            MethodCollector.o(70988)
        }

        fun showAdDialogWithReport(context: Context, reqId: String, page: String) {
            MethodCollector.i(70989)
            var dialog = OverseaVipAdDialog(context)
            dialog.setConfirmClickListener(OpenDetailReportClickListener(
                context, reqId, page, dialog
            ))
            dialog.setCancelClickListener(ReportClickListener(reqId, page, dialog))
            SubscribeStateManager.setWay("no_ad")
            SubscribeStateManager.showNoAdWindowWithReq(reqId, page)
            dialog.show()
            MethodCollector.o(70989)
        }

        /**
         * One week in milliseconds, worked as 7 * 24 * 60 * 60 * 1000 = 604,800,000. The L suffix
         * makes the product a Long.
         */
        private val adRecommendInterval = 7 * 24 * 60 * 60 * 1000L

        /* 定义了推荐弹窗的间隔时间 */
        fun getAdRecommendInterval(): Long {
            return adRecommendInterval
        }

        /**
         * Every exit path calls MethodCollector.o before it returns, so each i call stays paired
         * with an o call.
         */
        fun shouldShowAdRecommend(): Boolean {
            MethodCollector.i(70990)
            if (!SubscribeConfig.isFeatureEnabled(6)) {
                MethodCollector.o(70990)
                return false
            }
            // The default 0L stands for a dialog that was never shown. The elapsed time is then
            // the whole current epoch time, far above a week, so the first call returns true.
            val lastShowTime = GlobalStorage.getLong("user.ad.vip.recommend.dialog", 0L)
            SubLog.i("AdRecommendDialog", (System.currentTimeMillis() - lastShowTime).toString())
            // The comparison is strict, so exactly 604,800,000 ms elapsed still gives false. For
            // example, a dialog last shown at time t gives false at t+3 days and leaves the stored
            // time unchanged. At t+8 days it gives true and the stored time becomes the moment of
            // that call. A clock set backwards gives a negative difference and returns false.
            return if ((System.currentTimeMillis() - lastShowTime) > getAdRecommendInterval()) {
                GlobalStorage.setLong("user.ad.vip.recommend.dialog", System.currentTimeMillis())
                MethodCollector.o(70990)
                true
            } else {
                MethodCollector.o(70990)
                false
            }
        }
    }
}
