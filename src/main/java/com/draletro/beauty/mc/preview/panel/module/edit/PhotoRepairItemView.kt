/*
 * A FrameLayout toggle for photo repair. It inflates its layout, finds the icon and label, shows a
 * VIP badge according to subscription state, and on an icon click either opens a free trial dialog
 * or flips its selection. The selected flag holds the state. updateSelect stores the flag and
 * applySelected copies it onto both views and forwards it to photoRepair. photoRepair must be
 * assigned before any selection change or report, because it is dereferenced with !!.
 */
package com.draletro.beauty.mc.preview.panel.module.edit

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.lm.components.subscribe.SubscribeManager

class PhotoRepairItemView : FrameLayout {
    var photoRepairView: ImageView? = null
    /**
     * setSelect changes only this flag, while updateSelect also refreshes the views and notifies
     * photoRepair.
     */
    private var selected = false
    var photoRepair : PhotoRepairListener? = null
    var photoRepairSelectListener :PhotoRepairSelectListener? = null
    var tvPhotoRepaire: TextView? = null
    constructor(context: Context) : super(context) {
        MethodCollector.i(86793)
        init()
        MethodCollector.o(86793)
    }

    /**
     * Throws if photoRepair is still null.
     */
    private fun applySelected(selected: Boolean,applyEffect: Boolean) {
        MethodCollector.i(86789)
        photoRepairView!!.setSelected(selected)
        tvPhotoRepaire!!.setSelected(selected)
        photoRepair!!.onPhotoRepairChanged(selected,applyEffect)
        MethodCollector.o(86789)
    }

    private fun init() {
        MethodCollector.i(86788)
        // Inflates into this view, so the findViewById calls below search the item's own layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_photo_repair_item, this)
        photoRepairView = findViewById(R.id.iv_reject_waster_film)
        tvPhotoRepaire = findViewById(R.id.tv_photo_repair)
        updateVipIcon()
        // The item always starts unselected, and photoRepair is not notified of this initial
        // state.
        photoRepairView!!.setSelected(false)
        photoRepairView!!.setOnClickListener {
            MethodCollector.i(86795)
            // A VIP feature not yet used by a non-VIP user opens the free trial dialog instead
            if (SubscribeConfig.isFeatureEnabled(8) && !SubscribeManager.instance.database.userVipInfo.isVipUser && !SubscribeManager.instance.isPurchased(
                    SubscribeConfig.getFeatureKey(
                        8
                    )
                )) {
                // Casts the context to Activity, which throws ClassCastException if the view was
                // built with a non-Activity context.
                FreeTrialDialog.showSimpleDialog(context as Activity, 8, true)
            } else {
                // The flag is flipped first, so the select listener, the report and the effect all
                // receive the new value, in that order.
                setSelect(!isSelect())
                photoRepairSelectListener?.onSelectChanged(isSelect())
                reportSelection(isSelect())
                // Passes applyEffect true. With false, PhotoRepairReporter skips the filter call
                // but still notifies its callback.
                updateSelect(isSelect(),true)
            }
            MethodCollector.o(86795)
        }
        MethodCollector.o(86788)
    }

    fun updateSelect(selected: Boolean,applyEffect: Boolean ) {
        MethodCollector.i(86790)
        this.selected = selected
        applySelected(this.selected,applyEffect)
        MethodCollector.o(86790)
    }

    fun isSelect()=selected

    fun setSelect(selected:Boolean){
        this.selected = selected
    }

     fun updateVipIcon() {
        MethodCollector.i(86791)
         // The VIP badge is shown only for VIP features
         if (SubscribeConfig.isFeatureEnabled(8)) {
             val ivRejectWasterFilm =
                 findViewById<ImageView>(R.id.iv_reject_waste_icon_vip)
             ivRejectWasterFilm.visibility = View.VISIBLE
             // When the feature key is purchased, the badge image is swapped. Otherwise it keeps
             // the layout's image, which this method never resets.
             if (SubscribeManager.instance.isPurchased(
                    SubscribeConfig.getFeatureKey(
                        8
                    )
                )) {
                 findViewById<ImageView>(R.id.iv_reject_waste_icon_vip).setImageResource(
                     R.drawable.ic_vip_edited
                 )
             }
         } else {
             val ivRejectWasterFilm =
                 findViewById<ImageView>(R.id.iv_reject_waste_icon_vip)
             ivRejectWasterFilm.visibility = View.GONE
         }
         MethodCollector.o(86791)
    }

    /**
     * Delegates to photoRepair and throws if it is unset.
     */
    fun reportSelection(selected: Boolean) {
        MethodCollector.i(86792)
        photoRepair!!.reportSelection(selected)
        MethodCollector.o(86792)
    }
}
