/*
 * Maps mediaType 1, 2 and 3 to ImageQueryParams, VideoQueryParams and ImageAndVideoQuery; any
 * other value gets ImageQueryParams, with a new instance on each call.
 */
package com.draletro.beauty.gallery.model;

public class MediaQueryFactory {

    public static MediaDataSource createMediaQuery(int mediaType) {
        switch (mediaType) {
            case 1:
                return new ImageQueryParams();
            case 2:
                return new VideoQueryParams();
            case 3:
                return new ImageAndVideoQuery();
            default:
                return  new ImageQueryParams();
        }
    }

}
