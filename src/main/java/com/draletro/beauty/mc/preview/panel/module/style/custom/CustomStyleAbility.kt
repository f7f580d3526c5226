/*
 * Lets callers receive a chosen StyleEffect.
 */
package com.draletro.beauty.mc.preview.panel.module.style.custom

import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect

interface CustomStyleAbility {
    fun onStyleSelected(projectEntity: StyleEffect)

    /**
     * Project selections reuse onStyleSelected unless an implementer overrides this.
     */
    fun onProjectSelected(project: StyleEffect) = onStyleSelected(project)
}
