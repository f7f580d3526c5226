/*
 * Gives Gson the full List<ReUploadInfo> type for parsing saved failure lists.
 */
package com.draletro.beauty.webjs.upload

import com.google.gson.reflect.TypeToken

class FailListTypeToken : TypeToken<List<ReUploadInfo>>()
