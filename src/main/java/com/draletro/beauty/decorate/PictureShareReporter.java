/*
 * Plugs picture values into ShareReporter: share kind 1, which makes onShare add pictureId, plus
 * its own way and status event names.
 */
package com.draletro.beauty.decorate;

public class PictureShareReporter extends ShareReporter {

    @Override
    protected int getShareKind() {
        return 1;
    }

    @Override
    protected String getWayName() {
        return "picture";
    }

    @Override
    protected String getStatusEventName() {
        return "pictures_share_status";
    }
}
