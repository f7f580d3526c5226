/*
 * Empty interface; Widget implements it and also stores one as its listener.
 */
package com.draletro.beauty.mc.preview.panel.module.pose

interface WidgetListener
