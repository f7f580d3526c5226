/*
 * Builds an invite command whose only entry point is create, which bundles device, platform,
 * ratio, pattern, name and user details into an ExtraInfo payload.
 */
package com.draletro.beauty.assist.command

class InviteCommand private constructor(
    name: String,
    val extraInfo: ExtraInfo
) : Command(1, 1, name = name) {
    companion object {
        /**
         * The name goes both to the Command base and into ExtraInfo; platform defaults to 2 and
         * userId to empty.
         */
        fun create(
            name: String,
            deviceId: String,
            platform: Int = 2,
            @RatioType ratio: Int,
            pattern: Int,
            userId: String = ""
        ) =
            InviteCommand(
                name,
                ExtraInfo(
                    deviceID = deviceId,
                    platform = platform,
                    ratio = ratio,
                    pattern = pattern,
                    name = name,
                    userID = userId
                )
            )

        /**
         * SOURCE retention keeps this marker out of compiled classes.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class RatioType
    }

    data class ExtraInfo(
        val deviceID: String,
        val platform: Int,
        @RatioType val ratio: Int,
        val pattern: Int = 1,
        val name: String = "",
        val userID: String = ""
    )
}
