package com.callenia.baselibrary.utils;

/**
 * Process-wide state shared between pages (call state, switches read from the user info, values
 * handed from an edit page back to the page that opened it). Everything is reset when the process
 * starts again.
 */
public class Constants {

    // ---- start ----
    /** SplashActivity proceeds only while this is true; nothing in the app clears it. */
    public static boolean answerFinish = true;
    /** Set by App.onCreate, consumed once by HomeActivity. */
    public static boolean isAppStart = false;

    // ---- home ----
    /** Selected bottom tab, 1 to 4 (1 is the first tab shown). */
    public static int bottomMenuIndex = 1;
    /** Selected home tab: "home", "dynamic", "chat" or "mine". */
    public static String menuTag = "home";
    public static boolean isAutoHello = false;
    public static boolean sayHelloShow = false;
    public static boolean isInitConversation = false;
    /** Server time in ms; 0 until read from the server or the cache. */
    public static long serverTimeStamp = 0L;

    // ---- user switches, filled from the user info (0 = off) ----
    public static int sayHelloSwitch = 0;
    public static int sayHelloAuthSwitch = 0;
    public static int locationSwitch = 0;
    public static int richCharmSwitch = 0;
    public static int superWomanSwitch = 0;
    public static boolean isSuperWoman = false;
    /** Level needed to hide the rich/charm level, and whether the user reached it. */
    public static int richCharmLvClickLv = 0;
    public static boolean richCharmLvClick = false;

    // ---- persona page ----
    /** 0 = not blacklisted, 1 = blacklisted. */
    public static int addBlackState = 0;
    public static int personFollowState = 0;
    /** Result of an accost started from the persona page; -1 = none pending. */
    public static int personalAccost = -1;
    public static int personalAccost2 = -1;
    public static boolean isPaiIng = false;
    public static boolean isPaiIngDynamic = false;
    public static boolean isDaSanIng = false;
    public static boolean isDaSanIngDynamic = false;
    public static boolean isDaSanIngHome = false;
    public static boolean playVoice = false;

    // ---- profile editing: values an edit page hands back, null when consumed ----
    public static String nickName = null;
    public static String profession = null;
    public static String trueLoveSign = null;
    /** True when the detail info must be fetched again. */
    public static boolean updateEditInfo = true;
    public static boolean voiceSignUpdate = false;
    public static boolean fromMyVerify = false;

    // ---- chat ----
    public static boolean onChatPage = false;
    public static String onChatPageUserId = "";
    public static String updateReadUserId = "";
    public static String chatLeftIconUrl = "";
    public static String chatRightIconUrl = "";
    public static int girlSendMsgCount = 0;

    // ---- calls ----
    public static boolean videoCalling = false;
    public static boolean videoPageOnFront = false;
    /** 1 while a call is connected, 0 otherwise. */
    public static int isCall = 0;
    /** Page of a running call left in the background: 0 none, 1 the call page, 2 the answer page. */
    public static int callType = 0;
    /** Connected seconds of the current call. */
    public static int callLength = 0;
    public static boolean isCommunication = false;
    public static boolean isCloseVideo = false;
    public static boolean isHangUp = false;
    public static boolean isShowFloatVideo = false;
    public static boolean isClickRechargeDialog = false;
    /** 0 none, 1 cancelled by this side, 2 cancel handled. */
    public static int isCancelCall = 0;
    /** 0 none, 1 refused by this side, 2 refuse handled. */
    public static int isRefuseCall = 0;
    public static boolean answerRing = false;
    /** Id of the caller whose incoming call is pending or running; "" when none. */
    public static String answerUserId = "";
    /** Id of the paying side of the current call; 0 when none. */
    public static Long mPayUserId = 0L;
}
