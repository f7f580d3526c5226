/*
 * Shows a tip dialog built from the compress tips layout and sized by CompressDialogSizes. The
 * confirm button and the close icon both dismiss it, and cancelling is turned off at the end of
 * onCreate.
 */
package com.mimenix.gallery.compress

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimenix.gallery.GalleryResources
import com.mimenix.gallery.ui.dialog.BaseDialog

class CompressTipDialog : BaseDialog() {
    /**
     * The lint suppression is needed because the layout is inflated with a null root, so any size
     * set on the layout's root is dropped and the size passed to setContentView is used.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView: View =
            LayoutInflater.from(getContext()).inflate(GalleryResources.LayoutResources.compress_tips_dialog, null)

        setContentView(contentView, ViewGroup.LayoutParams(CompressDialogSizes.dialogWidth(), CompressDialogSizes.dialogHeight()))
        contentView.findViewById<View>(GalleryResources.IdResources.btnCompressKnown).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
        contentView.findViewById<View>(GalleryResources.IdResources.ivCompressTipsClose)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dismiss()
                }
            })

        // Turning off cancelling leaves the two click listeners above as the way to close the
        // dialog.
        setCancelable(false)
    }
}
