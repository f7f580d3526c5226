/*
 * Shared keys and limits for the media chooser. It holds string keys for extras and deep-link
 * parameters, duration caps in milliseconds and a size cap in bytes, chooser modes, default pick
 * counts and preview-origin codes. As interface fields they are implicitly public static final
 * compile-time constants.
 */
package com.ss.android.module.exposed.mediamaker;

public interface MediaChooserConstants {
    // Key
    String EXTRA_JSON = "gd_ext_json";
    String EXTRA_MEDIA_ATTACHMENT_LIST = "media_attachment_list";
    String KEY_MAX_IMAGE_COUNT = "max_image_count";
    String KEY_CHOOSE_TYPE = "choose_type";
    String KEY_MEDIA_MULTI_SELECT = "media_multi_select";
    String KEY_HIDE_CAPTURE_BAR = "hide_capture_bar";
    String KEY_AUDIO_PATH = "audio_path";
    String KEY_VIDEO_PATH = "video_path";
    String KEY_VIDEO_DURATION = "video_duration";
    String KEY_VIDEO_ORIGINAL_DURATION = "video_original_duration";
    String KEY_TOAST_SHOWN = "toast_shown";
    String KEY_IMAGES_IN_DELEGATE = "images_in_delegate";
    String KEY_IMAGES_LIST = "images_list";
    String KEY_SELECTED_IMAGES = "selected_images";
    String KEY_ENTER_TYPE = "enter_type";
    String KEY_INDEX = "extra_index";
    String KEY_CONCERN_ID = "concern_id";
    String KEY_PREVIEW_FROM = "preview_from";

    // DeepLink tags
    String KEY_ENTRANCE = "entrance";
    String KEY_ENTRANCE_CONCERN = "concern";
    String KEY_ENTRANCE_MAIN = "main";
    String KEY_EVENT_NAME = "event_name";
    String KEY_MEDIA_CHOOSER_CONFIG = "media_chooser_config";

    /**
     * In milliseconds: 900,000 for the default maximum, 300,000 for WENDA_VIDEO_MAX_DURATION and
     * 3,000 for the minimum. The length cap is 262,144,000 bytes.
     */
    int DEFAULT_VIDEO_MAX_DURATION = 15 * 60 * 1000;//15min
    int WENDA_VIDEO_MAX_DURATION = 5 * 60 * 1000;//5min
    int DEFAULT_VIDEO_MIN_DURATION = 3 * 1000;//3s
    int DEFAULT_VIDEO_MAX_LENGTH = 250 * 1024 * 1024;//250MB

    /**
     * Modes are distinct powers of two, 1, 2 and 4, and CHOOSE_MUSIC below takes the next one, 8.
     */
    int CHOOSER_MODE_PHOTO = 1;                  // 只支持选图片
    int CHOOSER_MODE_VIDEO = 2;                  // 只支持选视频
    int CHOOSER_MODE_ALL = 4;                    // 支持多选(图片和视频)

    int DEFAULT_IMAGE_COUNT = 9;                 // 一次选择图片默认上限
    int DEFAULT_VIDEO_COUNT = 1;                 // 一次选择视频默认上限

    /**
     * -1 marks an unknown origin; known origins count up from 0.
     */
    int PREVIEW_FROM_UNKNOWN = -1;
    int PREVIEW_FROM_SELECT_IMAGE = 0;
    int PREVIEW_FROM_TAKE_PICTURE = 1;
    int PREVIEW_FROM_EDITOR = 2;
    int PREVIEW_FROM_PUBLISHER = 3;

    String EXTRA_TERM = "term";
    String EXTRA_IMAGES = "extra_images";

    int CHOOSE_MUSIC = 8;
}
