/*
 * Shared string keys for the JS bridge: method names the page may call, message texts, result and
 * payload field names, and page types.
 */
package com.ss.android.adwebview.bridge;

public interface BridgeConstants {

    String TOAST_ICON_TYPE_SUCCESS = "icon_success";

    /**
     * Parameter name that asks the bridge framework for the whole JSON argument object instead of
     * one field.
     */
    String ALL_PARAMS = "__all_params__";

    String MESSAGE_NO_PRIVILEGE = "noPrivilege";
    String MESSAGE_SUCCESS = "success";
    String MESSAGE_ERROR = "error";

    /**
     * Result field that OldJsBridgeContext adds when a callback reports -1 or would otherwise send
     * an empty object.
     */
    String KEY_CODE = "code";

    String TYPE_WEB = "web";
    String TYPE_RN = "rn";

    /**
     * Field names that AdAdSpecificModule.adInfo reads from the data provider and returns to the
     * page.
     */
    String DATA_AD_EXTRA = "ad_extra_data";
    String DATA_LOG_EXTRA = "log_extra";
    String DATA_CID = "cid";

    /**
     * Names the page uses to call native methods; the ad-download group is handled by
     * AdAdSpecificModule.
     */
    interface BridgeName {
        String AD_INFO = "adInfo";

        String CLOSE_PAGE = "close";

        String REQUEST_ORIENTATION = "requestChangeOrientation";

        String APP_INFO = "appInfo";
        String COPY_2_CLIPBOARD = "copyToClipboard";
        String DISABLE_SWIPE = "disable_swipe";
        String ENABLE_SWIPE = "enable_swipe";
        String GET_ADDRESS = "get_address";
        String SHARE = "share";
        String PAY = "pay";
        String TOAST = "toast";
        String OPEN = "open";
        String LOG_EVENT = "log_event";
        String LOG_EVENT_V3 = "log_event_v3";
        String GALLERY = "gallery";

        String SUBSCRIBE_APP_AD="subscribe_app_ad";
        String UNSUBSCRIBE_APP_AD="unsubscribe_app_ad";
        String DOWNLOAD_APP_AD="download_app_ad";
        String CANCEL_DOWNLOAD_APP_AD="cancel_download_app_ad";

        String OPEN_3RD_APP="openThirdApp";
        String CALL_NATIVE_PHONE="callNativePhone";
    }
}
