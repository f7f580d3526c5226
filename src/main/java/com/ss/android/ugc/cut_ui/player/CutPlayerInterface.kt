/*
 * Builds intents that start the cut player through the implicit PLAY action. Each intent carries a
 * CutSource that marks the template as a file path, a URL or a workspace id. Each builder returns
 * its intent only when the package manager resolves at least one activity for it, and returns null
 * otherwise, so callers must handle null. None of the builders here writes the ARG_ keys.
 */
package com.ss.android.ugc.cut_ui.player

import android.content.Context
import android.content.Intent

import com.ss.android.ugc.cut_ui.CutSource
import com.ss.android.ugc.cut_ui.CutSourceType

object CutPlayerInterface {

    const val INTERFACE_PLAYER = "com.ss.android.ugc.cut_ui.PLAY"

    const val INTERFACE_JSON_VIEWER = "com.ss.android.ugc.cut_ui.player.VIEW"

    const val ARG_CUT_PLAYER_WORKSPACE_ID = "workspace_id"
    //编译结果
    const val ARG_CUT_PLAYER_COMPILER_DATA = "compile_data"
    //编译文件
    const val ARG_CUT_PLAYER_OUTPUT_FILE = "compile_file"

    //zip文件MD5
    const val ARG_CUT_ZIP_MD5 = "zip_md5"

    const val ARG_RESULT_RECEIVER = "result_receiver"

    //上报
    const val ARG_CUT_REPORTER = "reporter"

    //额外配置
    const val ARG_CUT_EXTRA_OPT = "extra_opt"

    //地区管理
    const val ARG_EFFECT_MANAGER_REGION = "effect_region"

    //其他业务参数
    const val ARG_CUT_MEDIA_ITEM_LIST = "media_item_list"
    const val ARG_CUT_TEXT_ITEM_LIST = "text_item_list"

    fun createPlayerIntentByPath(context: Context, templatePath: String): Intent? {
        val intent = Intent(INTERFACE_PLAYER).apply {
            // The extra key is a string literal, not one of the constants above, so the receiving
            // screen must read the same literal.
            putExtra("arg_cut_source", CutSource(templatePath, CutSourceType.PATH))
        }
        // A null result means no installed activity answers INTERFACE_PLAYER.
        return if (checkIntent(context, intent)) intent else null
    }

    fun createPlayerIntentByUrl(context: Context, templateUrl: String): Intent? {
        val intent = Intent(INTERFACE_PLAYER).apply {
            putExtra("arg_cut_source", CutSource(templateUrl, CutSourceType.URL))
        }
        return if (checkIntent(context, intent)) intent else null
    }

    fun createPlayerIntentByWorkspace(context: Context, workspaceId: String): Intent? {
        val intent = Intent(INTERFACE_PLAYER).apply {
            putExtra("arg_cut_source", CutSource(workspaceId, CutSourceType.WORKSPACE))
        }
        return if (checkIntent(context, intent)) intent else null
    }

    /**
     * No package is set on these intents, so any installed app that declares the action counts as
     * a match.
     */
    fun checkIntent(context: Context, intent: Intent) =
        context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}
