/*
 * Exposes a static ID string; instances leave the inherited id null.
 */
package com.draletro.beauty.event;

import com.draletro.beauty.event.base.BaseEvent;

public class ScreenSingleTagEvent extends BaseEvent {

    public static String ID = "screen_single_tag_event";
}
