/*
 * Empty TemplateCallback implementation that can be constructed only within this module.
 */
package com.draletro.beauty.mc.preview.control

import com.draletro.beauty.config.template.VideoTemplateManager.TemplateCallback

class ApiCallbackStub internal constructor() :
    TemplateCallback
