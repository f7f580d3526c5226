/* Stand-in for the TT uploader SDK: an uploaded image, named by the key the image store gave it. */
package com.ss.ttuploader;

public class TTImageInfo {
    public String mImageToskey;

    public TTImageInfo(String imageTosKey) {
        this.mImageToskey = imageTosKey;
    }
}
