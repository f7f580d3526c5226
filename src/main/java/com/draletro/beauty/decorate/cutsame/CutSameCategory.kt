package com.draletro.beauty.decorate.cutsame

/**
 * One category of the cut-same feed list in the video cut config; the settings fill it.
 */
class CutSameCategory
