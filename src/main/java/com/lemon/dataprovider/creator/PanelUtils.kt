/*
 * Builds a fixed set of panel kinds and answers whether a tag equals the panelName of any of them.
 */
package com.lemon.dataprovider.creator

private val panelTypes = setOf(
    EffectPanel.FILTER,
    EffectPanel.SPECIAL,
    EffectPanel.MAEKUP,
    EffectPanel.STICKER,
    EffectPanel.STICKER_FOLLOW_FACE,
    EffectPanel.STICKER_FACE,
    EffectPanel.FLOWER_TEXT,
    EffectPanel.FONT,
    EffectPanel.FACE)

private val panelNames = panelTypes.map { it.panelName }.toSet()
private val detailTypes = panelTypes.map { it.detailType }.toSet()

/**
 * The match is an exact, case-sensitive string lookup.
 */
fun containsPanelTag(tag: String): Boolean {
    return panelNames.contains(tag)
}
