/*
 * Runs the comment menu action chosen by a numeric option: 1 copies the text, 2 opens a report
 * dialog, 3 deletes, 4 sticks and 5 unsticks. Each branch asks the fragment's view model to change
 * the comment and records a tracking name through the fragment. Any other option does nothing.
 */
package com.mimenix.feedx.comment.ui

import com.ss.android.ad.util.ClipboardHelper
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.ui.dialog.ConfirmCancelDialog
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.report.widget.ReportDialog
import com.lm.components.utils.ToastUtils as ToastUtil

class CommentActionHandler(private val item: CommentItem, private val fragment: FeedCommentFragment) : (Int) -> Unit {

    override operator fun invoke(option: Int) {
        when(option) {
            1 -> {
                ClipboardHelper.copyText(fragment.requireContext(), "", item.content)
                ToastUtil.show(Res.StringIds.copy_success)
                fragment.trackAction("copy")
            }

            3 -> {
                fragment.viewModelOf().deleteComment(item)
                fragment.trackAction("delete")
            }

            2 -> {
                // The dialog is built and shown from the comment id. The final argument of 1 is
                // passed on unchanged.
                ReportDialog(fragment.requireContext(), item.id, 1).init()
                fragment.trackAction("report")
            }

            4 -> {
                // Only one comment can be stuck here. If the list already has a stuck comment, the
                // user must confirm a replace. Confirming stores the new item in
                // fragment.stickItem, sets isReplacing and unsticks the old one. This code does
                // not stick the new item itself.
                fragment.withCommentState(fragment.viewModelOf()) {
                    if (it.list.any { c -> c.isStick }) {
                        ConfirmCancelDialog(fragment.requireContext(), {
                            fragment.trackDialogAction("replace")
                            fragment.isReplacing = true
                            fragment.stickItem = item
                            fragment.viewModelOf().unstickComment(it.list.first { c -> c.isStick })
                        }, {
                            fragment.trackDialogAction("cancel")
                        }).run {
                            // Outside taps do not dismiss the dialog, so it closes through its own
                            // buttons.
                            setCanceledOnTouchOutside(false)
                            setContent(fragment.getString(Res.StringIds.has_stick_need_replace))
                            setConfirmText(fragment.getString(Res.StringIds.confirm_replace))
                            setCancelText(fragment.getString(Res.StringIds.cutsame_common_cancel))
                            show()
                        }
                    } else {
                        fragment.viewModelOf().stickComment(item)
                    }

                }

                // This runs after the state block whichever path that block took, so "top" is
                // recorded even if the user later cancels the dialog.
                fragment.trackAction("top")
            }

            5 -> {
                fragment.viewModelOf().unstickComment(item)
                fragment.trackAction("cancel_top")
            }
        }
    }
}
