/*
 * Holds the policy and list URLs from the beauty_me_op_user_agent entry, each empty until the
 * settings supply it.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@Keep
@SettingsEntity(key = "beauty_me_op_user_agent")
class UserPolicySetting {
   var service_url: String = ""
   var privacy_policy: String = ""
   var sdk_list_url: String = ""
   var permission_list_url: String = ""
}
