/*
 * Shared string keys and values for preferences, intent extras, request headers and bundled page
 * paths, plus a few integer constants. The adapters put a video's title under TITLE and its data
 * under VIDEO_DATA when starting the player, so readers of those extras must use the same keys.
 */
package com.brinevo.orangevideo.utils;

/**
 * @Desc: app的常量
 */
public interface AppConstants {

    /**
     * 存储到本地-首次启动应用
     */
    String FIRST_LAUNCH = "first_launch";

    /**
     * 用户协议
     */
    String USER_AGREEMENT_PAGE = "orangeUser/orangeUser.html";

    /**
     * 隐私协议
     */
    String PRIVACY_PAGE = "orangePrivacy/orangePrivacy.html";

    /**
     * 免责声明
     */
    String DISCLAIMER_PAGE = "orangeDisclaimer/orangeDisclaimer.html";

    String PRIVACY_AGREE = "privacy_agree";

    String H5_URL = "h5_url";


    String HOME_SECTION_LABEL = "今日热播";

    String SCENE = "scene";

    String ACTIVITY = "activity";

    String FILMS = "films";

    String BUNDLE = "bundle";

    String FILM = "film";

    String TYPE = "type";

    String PAGE = "page";

    String TITLE = "title";

    /**
     * 用户token的请求头
     */
    String USER_TOKEN_HEADER = "x-user-token";

    /**
     * 对应userInfo
     */
    String USER_INFO = "user_info";

    /**
     * 用户名
     */
    String USERNAME = "username";

    String SEARCH_KEY = "search_key";

    String SEARCH_VALUE = "search_value";

    String VIDEO_TYPE = "video_type";

    String ID_TYPE = "id_type";

    int INT_VALUE_ONE_ALT = 1;

    int INT_VALUE_TWO_ALT = 2;

    int INT_VALUE_THREE_ALT = 3;

    /**
     * 视频储存位置
     */
    String VIDEO_DATA = "video_data";

    String MOBILE_NETWORK_DOWNLOAD = "mobile_network_download";

    String BEING_PUSH = "being_push";


    /**
     * The download and watch-history keys each come as a plain key and a key suffixed _MMKV; the
     * local group also has delete and reset keys.
     */
    String LOCAL_DELETE = "local_delete";

    String LOCAL_RESET = "local_reset";

    String LOCAL_VIDEO = "local_video";

    String LOCAL_MMKV = "local_mmkv";


    String DOWNLOAD_VIDEO_MMKV = "download_video_mmkv";

    String DOWNLOAD_VIDEO = "download_video";


    String WATCH_HISTORY_MMKV = "watch_history_mmkv";

    String WATCH_HISTORY = "watch_history";

}
