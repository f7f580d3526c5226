/*
 * Builds a four-line text block of labeled build fields (branch, revision, commit id and time),
 * each line ending in a newline, for callers that print or log it.
 */
package com.lemon.faceu.common.buildinfo;

/**
 * 编译信息：分支、版本、提交号、构建时间
 */
public class BuildInfo {

    public static String info() {
        StringBuilder builder = new StringBuilder();
        builder.append("[branch] ").append("@GIT_BRANCH@").append("\n");
        builder.append("[rev   ] ").append("@GIT_REVERSION@").append("\n");
        builder.append("[commit_id] ").append("@GIT_COMMIT_ID@").append("\n");
        builder.append("[time  ] ").append("@BUILD_TIME@").append("\n");
        return builder.toString();
    }

}
