package com.draletro.beauty.decorate.hdface

import androidx.annotation.Keep

/**
 * The pic_url object of an ICCVAfrData answer; Gson fills it.
 */
@Keep
class ICCVAfrPicUrl
