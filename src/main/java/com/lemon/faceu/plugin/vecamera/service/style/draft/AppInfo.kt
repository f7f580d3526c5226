/*
 * Immutable holder for the system and app versions, channel and platform strings.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

data class AppInfo(val systemVersion: String, val appVersion: String, val channel: String, val platform: String)
