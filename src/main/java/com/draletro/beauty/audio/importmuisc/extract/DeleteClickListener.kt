/*
 * Positive-button handler for the delete confirmation: it has the view delete the track and
 * broadcast its id, reports the delete with timestamp and duration, then dismisses the dialog.
 */
package com.draletro.beauty.audio.importmuisc.extract

import android.content.DialogInterface

import com.draletro.beauty.audio.MusicStatistics
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

internal class DeleteClickListener(
    private val dialog: ConfirmDialog,
    private val view: MusicExtractView,
    private val music: ExtractMusic
) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface?, which: Int) {
        view.run {
            // If the view has no presenter yet, the delete is skipped but the broadcast below is
            // still sent.
            presenter?.deleteMusic(music)
            sendDeleteBroadcast(music.id)
        }
        MusicStatistics.ReportManager.reportMusicAction("delete", music.timestamp, music.duration)
        dialog.dismiss()
    }
}
