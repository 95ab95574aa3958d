/*
 * Gathers the string constants the app uses as preference keys, cache folder names, request header
 * fields, deep-link parts and crypto inputs. An alias is a const val that points at another
 * constant, so code using either name reads and writes the same stored entry, and changing the
 * target's value changes every alias with it. Only the value is stored or sent, so a name can be
 * renamed freely, but a changed value no longer finds data kept under the old one.
 */
package constants

/**
 * Keys of the local preferences, the request header fields, the deep-link vocabulary and the
 * client-side crypto constants. Names that stand for the same stored value share one value.
 */
object PreferenceKeys {
    // consent, onboarding, login
    const val SERVICE_AGREED = "service_agreed"
    const val NICK_PREF_SAVED = "nick_pref_saved"
    /**
     * nickPrefSaved and NICK_PREF_SAVED name one stored flag.
     */
    const val nickPrefSaved = NICK_PREF_SAVED
    const val KEY_USER_LOGIN = "user_login"
    /**
     * loginKey aliases the login entry; accountKey and userInfoKey below both alias the account
     * entry, so they are one entry and not two.
     */
    const val loginKey = KEY_USER_LOGIN
    const val KEY_USER_ACCOUNT = "user_account"
    const val accountKey = KEY_USER_ACCOUNT
    const val userInfoKey = KEY_USER_ACCOUNT
    const val defaultKey = "default"
    const val flagPrefix = "flag"
    const val LOGIN_MODE = "login_mode"
    /**
     * Five names share LOGIN_MODE's value; LoginNavigator puts the source under LOGIN_EXTRA_KEY,
     * so a reader of the extra finds it under any of the five.
     */
    const val LOGIN_EXTRA_KEY = LOGIN_MODE
    const val EXTRA_LOGIN_MODE = LOGIN_MODE
    const val EXTRA_LOGIN_TYPE = LOGIN_MODE
    const val KEY_LOGIN_FROM = LOGIN_MODE
    const val FACEBOOK_PACKAGE = "com.facebook.katana"

    // reader
    const val READ_BACKGROUND = "read_background"
    /**
     * ReadSettingCallback stores the chosen background as JSON under READ_READING_BG, which is the
     * same entry as READ_BACKGROUND.
     */
    const val READ_READING_BG = READ_BACKGROUND
    /**
     * FONT_SIZE holds sp and LINE_SPACING a share of the text size; TextPaints falls back to 15
     * and 0.6 when they are unset.
     */
    const val FONT_SIZE = "font_size"
    const val LINE_SPACING = "line_spacing"
    const val BG_COLOR = "bg_color"
    const val TEXT_COLOR = "text_color"
    const val BOOK_AUTHENTICATION = "book_authentication"
    const val READ_TIME_UPLOAD_CACHE = "read_time_upload_cache"
    const val chapterDirName = "chapters"
    /**
     * chapterCacheDir aliases chapterDirName; downloads land in the separate chapterDownloadDir
     * and are copied into the chapter folder only after their CRC check passes.
     */
    const val chapterCacheDir = chapterDirName
    const val chapterDownloadDir = "chapter_download"
    const val ACCOUNT_CACHE_DIR = "account"
    const val SESSION_CACHE_DIR = "session"

    // crypto: AES key and IV lengths are 16 bytes
    const val defaultIV = "0102030405060708"
    /**
     * AES_IV is the same value as defaultIV, so changing one changes both.
     */
    const val AES_IV = defaultIV
    const val HEADER_ENCRYPT_KEY = "hdr-key-16-bytes"
    const val chapterKey = "chapter-key-0016"
    const val signDecryptKey = "sign-decrypt-key"
    const val signerKey = "signer"
    /**
     * secretKey and KEY_UNLOCK_SECRET are both the value of signerKey.
     */
    const val secretKey = signerKey
    const val KEY_UNLOCK_SECRET = signerKey

    // request header fields
    const val KEY_TOKEN = "token"
    /**
     * Header field names go out exactly as written, so a changed value changes the field the
     * server receives.
     */
    const val KEY_TIMEZONE_OFFSET = "tz"
    const val KEY_CLIENT = "client"
    /**
     * CLIENT_VALUE is a value sent under KEY_CLIENT, not a field name.
     */
    const val CLIENT_VALUE = "android"
    const val KEY_ANDROID_ID = "androidId"
    const val KEY_RESERVED_FIRST = "r1"
    const val KEY_AD_VALUE = "gaid"
    const val KEY_LANGUAGE = "lang"
    const val KEY_COUNTRY = "country"
    const val KEY_TIMEZONE_ID = "tzId"
    const val KEY_RESERVED_SECOND = "r2"
    const val KEY_APP_VERSION = "version"
    const val KEY_OS_VERSION = "os"
    /**
     * Has its own literal equal to flagPrefix's; the two are not linked, so changing one leaves
     * the other as it is.
     */
    const val KEY_DEFAULT_FLAG = "flag"
    const val KEY_LAST_QUERY = "adid"
    const val KEY_DEVICE_MODEL = "model"
    const val KEY_SIGNATURE = "sign"

    // attribution
    const val LINK_RESULT_PARAM = "link_result_param"
    const val VIEWED_BOOK_IDS = "viewed_book_ids"
    const val PENDING_BOOK_IDS = "pending_book_ids"
    const val LINK_SUPPRESSED = "link_suppressed"
    const val CACHED_LINK = "cached_link"
    const val CACHED_LINK_EXTRA = "cached_link_extra"
    /**
     * BOOK_LINK_PATH, REQUIRED_PARAM and BOOK_ID_PARAM equal ROUTE_BOOK, PARAM_SOURCE and
     * PARAM_BOOK_ID by literal, not by alias.
     */
    const val BOOK_LINK_PATH = "book"
    const val REQUIRED_PARAM = "source"
    const val BOOK_ID_PARAM = "bookId"

    // deep links: <scheme>://<host>/<path>?<key>=<value>
    const val LINK_ENABLE = "link_enable"
    const val LINK_DISABLE = "link_disable"
    const val LINK_RESET = "link_reset"
    /**
     * Paths and keys combine as the comment above shows, for example route?page=delete_account,
     * which the account test hands to DeepLinkRouter.
     */
    const val PATH_ROUTE = "route"
    const val PATH_ACTION = "action"
    const val PATH_BROWSER = "browser"
    const val PATH_WEB = "web"
    const val ROUTE_KEY = "page"
    const val ROUTE_BOOK = "book"
    const val ROUTE_LOGIN = "login"
    const val ROUTE_BUY = "buy"
    const val ROUTE_HOME = "home"
    const val ROUTE_MAIN = "main"
    const val ROUTE_DELETE_ACCOUNT = "delete_account"
    const val ROUTE_REFRESH = "refresh"
    const val PARAM_BOOK_ID = "bookId"
    const val PARAM_TYPE = "type"
    const val TYPE_ATTRIBUTION = "attribution"
    const val PARAM_SOURCE = "source"
    const val PARAM_MEDIUM = "medium"
    const val PARAM_ADSET = "adset"
    const val PARAM_AD = "ad"
    const val PARAM_LINK = "url"
    const val PARAM_ANDROID_ID = "androidId"
    const val PARAM_TOKEN = "token"
    /**
     * ACTION_KEY is the query key of action links, so closing reads as action?do=close.
     */
    const val ACTION_KEY = "do"
    const val ACTION_FIVE_STAR = "five_star"
    const val ACTION_JOIN_FACEBOOK = "join_facebook"
    const val ACTION_FOLLOW_FACEBOOK = "follow_facebook"
    const val ACTION_CLOSE = "close"
    const val ACTION_HOME = "home"
    const val ACTION_MAIN = "main"
    const val SUCCESS_A = "success_a"
    const val SUCCESS_B = "success_b"
    const val SUCCESS_C = "success_c"
    const val STORE_URL = "https://play.google.com/store/apps/details"
    const val HOME_PAGE_PATH = "home"
    const val SECOND_PAGE_PATH = "second"
    /**
     * payPagePath alone ends with a slash, so joining it with one of the PAY_TYPE page names below
     * needs no separator.
     */
    const val payPagePath = "pay/"
    const val PAY_TYPE_1_PAGE = "park"
    const val PAY_TYPE_2_PAGE = "sponge"
    const val PAY_TYPE_3_PAGE = "web"
}
