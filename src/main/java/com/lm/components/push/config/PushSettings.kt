/*
 * Names c_2 as the push settings type, adding no members.
 */
package com.lm.components.push.config

import com.ss.android.pushmanager.c_2

interface PushSettings : c_2
