/*
 * Defaults for capture, recording and publishing in the media maker: storage paths, image and grid
 * counts, audio and video bitrates, time limits and publisher action codes. Most values are
 * compile-time constants. The storage root is read from the platform when the class first loads,
 * and the cache directories are built from it.
 */
package com.ss.android.module.exposed.mediamaker;

import android.os.Environment;

public  class MediaConstants {
    // 一次选择图片上限
    public static int DEFAULT_IMAGE_COUNT = 9;
    // 使用系统相机拍照或保存的图片位置
    public static final String CAMERA_SAVE_FORLDER_PATH = "/DCIM/Camera/";
    public static final int DEFAULT_VIDEO_BITRATE = 2400;
    public static final boolean DEFAULT_CAMERA_LOCATION = true;
    /**
     * Computed once at class load, so later changes to external storage are not seen. E.g. with
     * root /sdcard, VIDEO_CACHE_DIR becomes /sdcard/news_article/.ssvideo/.
     */
    public static final String SDCARD_EXTERNAL_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    public static final String VIDEO_CACHE_DIR = SDCARD_EXTERNAL_PATH + "/news_article/.ssvideo/"; //视频缓存目录
    public static final String VIDEO_CACHE_TMP_DIR = SDCARD_EXTERNAL_PATH + "/news_article/.ssvideo_cache/"; //视频缓存目录


    /**
     * This, SDCARD_CACHE_DIR and ORI_CHAT_DIR_SUFFIX are suffixes with no storage root;
     * ORI_CHAT_DIR_SUFFIX resolves to /news_article/.audio_cache/.
     */
    public static final String ORI_PIC_DIR_SUFFIX = "/news_article/.pic";
    public static final String SDCARD_CACHE_DIR = "/news_article/";
    public static final String ORI_CHAT_DIR_SUFFIX = SDCARD_CACHE_DIR + ".audio_cache/";
    public static final int MAX_SELECT_PIC_NUMBER = 9;//最大选择图片数量
    public static final int GRID_COLUMN_COUNT = 4;//grid每行显示个数
    public static final int VIDEO_GRID_COLUMN_COUNT = 3;//视频每行显示个数

    /**
     * 262,144,000 bytes, the same as the chooser's length cap. MAX_CUT_TIME is Integer.MAX_VALUE,
     * so it never limits an int duration.
     */
    public static final int MAX_CUT_SIZE = 250 * 1024 * 1024; //最大视频大小
    public static final int MAX_CUT_TIME = 2147483647;
    public static final int AUDIO_SAMPLERATE = 44100;
    /**
     * All times here are milliseconds: 60,000 for voice, 300,000 for the longest recording and the
     * default duration, and 3,000 for the shortest recording. MIN_SDCARD_SPACE is 10,485,760
     * bytes.
     */
    public static final int MAX_VOICE_TIME = 1000 * 60;
    public static final int DEFAULT_AUDIO_BITRATE = 64000;
    public static final int MIN_SDCARD_SPACE = 10 * 1024 * 1024;
    public static final int MAX_RECORD_TIME = 300 * 1000;
    public static final int MIN_RECORD_TIME = 3 * 1000;
    public static final int DEFAULT_MAX_DURATION = 300 * 1000;

    public static final String SPKEY_MEDIAMAKER_FIRSTENTRY = "mediamaker_first_entry";//是否第一次进入，

    //视频录制比例
    public static final int VIDEO_RATIO_WIDTH = 3;
    public static final int VIDEO_RATIO_HEIGHT = 4;
    //视频录制分辨率
    public static final int VIDEO_WIDTH = 480;
    public static final int VIDEO_HEIGHT = 480;
    //视频录制码率
    public static final int VIDEO_BITRATE_LOW = 600;
    public static final int VIDEO_BITRATE_NORMAL = 1200;
    public static final int VIDEO_BITRATE_MEDIUM = 1800;
    public static final int VIDEO_BITRATE_HIGH = 2400;
    public static final int ENTER_PUBLISHER_TYPE_TIKTOK_DETAIL = 1;  //进入发布页是从抖音内详情页发起的
    public static  final int ONE_MIN = 1000 * 60;
    /**
     * 60,000 × 60 = 3,600,000 ms.
     */
    public static  final int ONE_HOUR = ONE_MIN * 60;
    public static final int ONE_SECOND = 1000;
    /**
     * 发布页行为
     */
    public static final int ACTION_POST_WEITOUTIAO = 0x1;
    public static final int ACTION_POST_IMAGE = 0x2;        //拍照
    public static final int ACTION_POST_VIDEO = 0x3;
    public static final int ACTION_ASK_QUESTION = 0x4;      //列表页和详情页问答发布器入口
    public static final int ACTION_POST_IMAGE_AND_TEXT = 0x5;
    public static final int ACTION_POST_SHORT_VIDEO = 0x6;
    public static final int ACTION_XIGUA_LIVE = 0x7;
    public static final int ACTION_POST_VIDEO_CLIP_SHORT_VIDEO = 0x8;  // 从视频剪切进入发布器

}
