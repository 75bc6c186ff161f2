/*
 * Holds the user's persisted values as 132 static PrefValue entries and turns PrefValue's untyped
 * Object reads and writes into typed static methods. A read passes the entry's KProperty to
 * getValue and converts the Object result. Int and long entries go through Number, boolean entries
 * are unboxed by a cast, and String entries are cast without unboxing. A null result therefore
 * comes back as null for String, but throws for the numeric and boolean getters. A write boxes the
 * primitive, or for String runs Kotlin's null check first, and then hands the value to setValue
 * with the same KProperty.
 */
package zyxd.fish.live.banner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

import fish.live.utils.PrefValue;

/**
 * Every setting is a static PrefValue paired with one fixed slot of properties. Each accessor
 * below passes that slot to getValue or setValue, so a field and its slot number must always be
 * changed together. All accessors are static. Callers reach them through UserConfig, which is the
 * class's public face (the slots name UserConfig as their owner).
 */
public final class UserConfigStore {
    // property metadata handed to each preference on every read and write
    public static final KProperty[] properties;

    /**
     * The first argument is the key handed to PrefValue and the second is a starting value of the
     * entry's type. The key string, not the field name, is what PrefValue receives. Most boolean
     * entries start false; issendgiftip, ischattag, isremarktip, firstintimacy, isFirstindexbg,
     * isFirstsend, hasNetwork and showVerifyGirlDialog start true.
     */
    private static final PrefValue<Boolean> issendgiftip = new PrefValue<>("issendgiftip", true);
    /**
     * Slot 1. UserConfig reads it as isBindForeground22 and writes it through setBindForeground2.
     */
    private static final PrefValue<Boolean> isBindForeground2 = new PrefValue<>("isBindForeground2", false);
    /**
     * Private, and written only by setChattag (slot 2). UserConfig.setChattag forwards there.
     */
    private static final PrefValue<Boolean> ischattag = new PrefValue<>("ischattag", true);
    /**
     * Public with no wrapper here, so outside code calls getValue or setValue on it directly and
     * must pass properties[3].
     */
    public static final PrefValue<Boolean> isremarktip = new PrefValue<>("isremarktip", true);
    /**
     * Public, with only a getter in this class (getLogin_phone, slot 4). Direct writers must pass
     * properties[4].
     */
    public static final PrefValue<String> loginPhone = new PrefValue<>("login_phone", "");
    /**
     * Key useranim_msg, slot 6. UserConfig reaches it as getUseranimMsg and setUseranimMsg.
     */
    private static final PrefValue<String> useranimMsg = new PrefValue<>("useranim_msg", "");
    /**
     * useranimNum and useranimPage are created with 0 and use slots 7 and 8, one past their
     * declared positions, like the other entries declared between loginPhone and
     * isfirstshowaccost.
     */
    private static final PrefValue<Integer> useranimNum = new PrefValue<>("useranim_num", 0);
    private static final PrefValue<Integer> useranimPage = new PrefValue<>("useranim_page", 0);
    /**
     * Key accost_num, slot 9. It backs the UserConfig.accostNum property.
     */
    private static final PrefValue<Integer> accostNum = new PrefValue<>("accost_num", 0);
    /**
     * Key accost_msg, slot 10. UserConfig reaches it under three names: the accostMsg property,
     * getQuickAccostUsers and setQuickAccostUsers.
     */
    private static final PrefValue<String> accostMsg = new PrefValue<>("accost_msg", "");
    private static final PrefValue<Boolean> isfirstshowaccost = new PrefValue<>("isfirstshowaccost", false);
    /**
     * Public, with only a setter here (setWxlogin). Direct readers must pass properties[11].
     */
    public static final PrefValue<Integer> wxlogin = new PrefValue<>("wxlogin", 0);
    /**
     * Key loginstate, slot 12, created with 0. UserConfig exposes it as the loginstate property
     * and as getLoginstate2.
     */
    private static final PrefValue<Integer> loginstate = new PrefValue<>("loginstate", 0);
    /**
     * Stored under login_status, not under its field name. Several keys differ from their fields
     * in the same way: user_id, user_token, user_im_sig, INVITEURL and InviteUserId. Match stored
     * data by the key string, not by the Java name.
     */
    private static final PrefValue<Boolean> isLogin = new PrefValue<>("login_status", false);
    /**
     * Key user_id, slot 14, a Long created with 0L. It is read back with longValue, so a stored
     * Integer would convert as well.
     */
    private static final PrefValue<Long> mUserId = new PrefValue<>("user_id", 0L);
    /**
     * Key user_token, slot 15. UserConfig returns it from both getMToken2 and getLoginExtraInfo.
     */
    private static final PrefValue<String> mToken = new PrefValue<>("user_token", "");
    /**
     * Key user_im_sig, slot 16. setMSig writes it and UserConfig.mUserSig2 reads it.
     */
    private static final PrefValue<String> mSig = new PrefValue<>("user_im_sig", "");
    /**
     * Key user_avatar, slot 17. UserConfig reads it as mAvatar2, getMAvatar, getMAvatar2 and
     * getAvatar.
     */
    private static final PrefValue<String> mAvatar = new PrefValue<>("user_avatar", "");
    /**
     * Key sex, slot 18, an Integer created with 0. Six UserConfig names read it: mSex2, getMSex,
     * getMSex2, getGender, getSex and getUserSex.
     */
    private static final PrefValue<Integer> mSex = new PrefValue<>("sex", 0);
    /**
     * Key user_nick, slot 19, read by UserConfig as mNick2, getMNick and getMNick2.
     */
    private static final PrefValue<String> mNick = new PrefValue<>("user_nick", "");
    /**
     * Public, with only a getter here. Direct writers must pass properties[20].
     */
    public static final PrefValue<String> mOssPath = new PrefValue<>("oss_path", "");
    /**
     * Keys user_level and avatar_level use slots 21 and 22. Both are Integer entries created with
     * 0.
     */
    private static final PrefValue<Integer> mUserLv = new PrefValue<>("user_level", 0);
    private static final PrefValue<Integer> mUserAvatarLv = new PrefValue<>("avatar_level", 0);
    //登录类型
    private static final PrefValue<Integer> loginType = new PrefValue<>("loginType", -1);
    //账号
    private static final PrefValue<String> account = new PrefValue<>("account", "");
    //登录appId
    public static final PrefValue<String> loginAppId = new PrefValue<>("loginAppId", "");
    //实名认证拒绝原因
    private static final PrefValue<String> realNameVerifyRefuse = new PrefValue<>("realNameVerifyRefuse", "");
    //视频认证拒绝原因
    private static final PrefValue<String> videoVerifyRefuse = new PrefValue<>("videoVerifyRefuse", "");
    //视频认证状态
    private static final PrefValue<Integer> videoVerifyState = new PrefValue<>("videoVerifyState", -1);
    //实名认证状态
    private static final PrefValue<Integer> realNameVerifyState = new PrefValue<>("realNameVerifyState", -1);
    // 我的订单
    private static final PrefValue<String> myOrderJson = new PrefValue<>("myOrderJson", "");
    //余额
    private static final PrefValue<Long> mUserBalance = new PrefValue<>("user_balance", 0L);
    // 消息页 未读动态数量
    public static final PrefValue<Long> Dynamic_unreadNum = new PrefValue<>("Dynamic_unreadNum", 0L);
    // 自定义招呼语
    public static final PrefValue<Boolean> isCustHello = new PrefValue<>("isCustHello", false);
    /**
     * Starts from "1", while every other String entry in this class starts from "".
     */
    private static final PrefValue<String> chat_img_tag = new PrefValue<>("chat_img_tag", "1");
    /**
     * Public, with only a getter here. Direct writers must pass properties[35].
     */
    public static final PrefValue<String> order_matchid = new PrefValue<>("order_matchid", "");
    //是否选用
    private static final PrefValue<Integer> noxuan = new PrefValue<>("noxuan", 0);

    //搭讪页面是否选用
    public static final PrefValue<Integer> chatup_num = new PrefValue<>("chatup_num", 0);
    //接听是否弹窗
    private static final PrefValue<Boolean> isanswer = new PrefValue<>("isanswer", false);
    //是否第一次拨打
    private static final PrefValue<Boolean> iscall = new PrefValue<>("iscall", false);
    /**
     * Key iswindow, slot 40. UserConfig reads it as isWindow and mIsFloatWindow and writes it with
     * setWindow.
     */
    private static final PrefValue<Boolean> iswindow = new PrefValue<>("iswindow", false);
    /**
     * beautyLevel, beautyWhite and beautyRuddy all start at 100, twice the 50 used by the three
     * man-specific entries further down. They use slots 41, 42 and 43.
     */
    private static final PrefValue<Integer> beautyLevel = new PrefValue<>("beauty_level", 100);
    /**
     * beauty_white and beauty_ruddy are reached from UserConfig as getBeautyWhite2 and
     * setBeautyWhite, and as getBeautyRuddy2 and setBeautyRuddy.
     */
    private static final PrefValue<Integer> beautyWhite = new PrefValue<>("beauty_white", 100);
    private static final PrefValue<Integer> beautyRuddy = new PrefValue<>("beauty_ruddy", 100);
    //第一次摩擦值弹框
    private static final PrefValue<Boolean> firstintimacy = new PrefValue<>("firstintimacy", true);
    //第一次
    private static final PrefValue<Boolean> isFirstindexbg = new PrefValue<>("isFirstindexbg", true);
    // 消息页是否点亮
    private static final PrefValue<String> msg_topnew = new PrefValue<>("msg_topnew", "");
    // 动态id
    private static final PrefValue<String> dynamicid = new PrefValue<>("dynamicid", "");
    // 是否是第一发送动态
    public static final PrefValue<Boolean> isFirstsend = new PrefValue<>("isFirstsend", true);
    /**
     * The only entry whose value is neither a primitive wrapper nor a String: a raw List in slot
     * 49, created with a new empty ArrayList.
     */
    private static final PrefValue<List> chat_banner = new PrefValue<>("chat_banner", new ArrayList());

    /**
     * Public, with only a getter here (slot 50). Direct writers must pass properties[50].
     */
    public static final PrefValue<Long> timestamp = new PrefValue<>("timestamp", 0L);
    /**
     * Key isclosepush, slot 51, created with false. It is read by isClosePush, which UserConfig
     * exposes under the same name.
     */
    private static final PrefValue<Boolean> isclosepush = new PrefValue<>("isclosepush", false);
    //邀请码
    private static final PrefValue<String> inviteUrl = new PrefValue<>("INVITEURL", "");

    private static final PrefValue<String> helpCenterUrl = new PrefValue<>("helpCenterUrl", "");

    /**
     * Key share_url for the field mShareUrl, slot 54.
     */
    private static final PrefValue<String> mShareUrl = new PrefValue<>("share_url", "");
    /**
     * Only getters exist for beauty1 to beauty12. Their slots run 55 to 66 in the same order, so
     * beauty1 is slot 55 and beauty12 is slot 66, and the starting values differ from entry to
     * entry.
     */
    private static final PrefValue<Integer> beauty1 = new PrefValue<>("beauty_1", 60);
    /**
     * beauty_2 through beauty_12 follow beauty_1 in slots 56 to 66. For example, beauty_6 is
     * created with 12, and UserConfig returns it as getFaceSlimLevel.
     */
    private static final PrefValue<Integer> beauty2 = new PrefValue<>("beauty_2", 80);
    private static final PrefValue<Integer> beauty3 = new PrefValue<>("beauty_3", 45);
    private static final PrefValue<Integer> beauty4 = new PrefValue<>("beauty_4", 40);
    private static final PrefValue<Integer> beauty5 = new PrefValue<>("beauty_5", 34);
    private static final PrefValue<Integer> beauty6 = new PrefValue<>("beauty_6", 12);
    private static final PrefValue<Integer> beauty7 = new PrefValue<>("beauty_7", 60);
    private static final PrefValue<Integer> beauty8 = new PrefValue<>("beauty_8", 30);
    private static final PrefValue<Integer> beauty9 = new PrefValue<>("beauty_9", 60);
    private static final PrefValue<Integer> beauty10 = new PrefValue<>("beauty_10", 60);
    /**
     * beauty_11 and beauty_12 are the only beauty entries created with 0.
     */
    private static final PrefValue<Integer> beauty11 = new PrefValue<>("beauty_11", 0);
    private static final PrefValue<Integer> beauty12 = new PrefValue<>("beauty_12", 0);

    /**
     * goidlogH5 and payH5 take slots 67 and 68, in declaration order.
     */
    private static final PrefValue<String> goidlogH5 = new PrefValue<>("goidlogH5", "");

    private static final PrefValue<String> payH5 = new PrefValue<>("payH5", "");
    //登录账号
    private static final PrefValue<String> loginNumber = new PrefValue<>("loginNumber", "");

    /**
     * userPhoneNumber, slot 70, is its own PrefValue with its own key. It is separate from
     * loginPhone (slot 4), loginNumber (slot 69) and setPhoneNumber (slot 86).
     */
    private static final PrefValue<String> userPhoneNumber = new PrefValue<>("userPhoneNumber", "");

    /**
     * Public, with only a setter here. Direct readers must pass properties[71].
     */
    public static final PrefValue<Long> unReadMsg = new PrefValue<>("unReadMsg", 0L);

    /**
     * Key isAgree, slot 72, created with false. UserConfig reads it as isAgree2 and sets it only
     * through markAgreed.
     */
    private static final PrefValue<Boolean> isAgree = new PrefValue<>("isAgree", false);

    /**
     * Slot 73. From UserConfig it is reached only through resetShowGetMoneyDialog.
     */
    private static final PrefValue<Boolean> isShowGetMoneyDialog = new PrefValue<>("isShowGetMoneyDialog", false);

    /**
     * Key InviteUserId, slot 74. UserConfig's getMInviteUserId and getMInviteUserId2 both read it.
     */
    private static final PrefValue<String> mInviteUserId = new PrefValue<>("InviteUserId", "");

    /**
     * A String entry, slot 75, so an age is stored as text such as "25" and never converted to a
     * number here.
     */
    private static final PrefValue<String> mAge = new PrefValue<>("mAge", "");

    /**
     * Key has_network, slot 76, one of the boolean entries created with true.
     */
    private static final PrefValue<Boolean> hasNetwork = new PrefValue<>("has_network", true);

    //认证类型
    private static final PrefValue<Integer> verifyType = new PrefValue<>("verifyType", -1);

    //真实姓名
    private static final PrefValue<String> realName = new PrefValue<>("realName", "");

    /**
     * Public with no wrapper here. Direct callers must pass properties[79].
     */
    public static final PrefValue<String> authUrl = new PrefValue<>("authUrl", "");

    //本人认证照片的路径
    public static final PrefValue<String> verifyPhotoPathUrl = new PrefValue<>("verifyPhotoPathUrl", "");

    /**
     * Public with no wrapper here. Direct callers must pass properties[81].
     */
    public static final PrefValue<String> nowPhotoPathUrl = new PrefValue<>("nowPhotoPathUrl", "");

    //是否显示女领取形象
    private static final PrefValue<Boolean> showVerifyGirlDialog = new PrefValue<>("showVerifyGirlDialog", true);

    //取样本人认证形象
    public static final PrefValue<Boolean> newVerifyGirlHeadLocal = new PrefValue<>("newVerifyGirlHeadLocal", false);

    /**
     * Public, with only a setter here. Direct readers must pass properties[84].
     */
    public static final PrefValue<Long> rgTime = new PrefValue<>("rgTime", 0L);

    //收入 地址
    public static final PrefValue<String> incomeUrl = new PrefValue<>("incomeUrl", "");

    /**
     * Key setPhoneNumber, slot 86. From UserConfig it is written by setSetPhoneNumber(String) and
     * setPhoneNumber(String) and read by getSetPhoneNumber2.
     */
    private static final PrefValue<String> setPhoneNumber = new PrefValue<>("setPhoneNumber", "");

    /**
     * Public, with only a setter here. Direct readers must pass properties[87].
     */
    public static final PrefValue<String> setWeChatId = new PrefValue<>("setWeChatId", "");

    //是否是VIP
    private static final PrefValue<Boolean> isVip = new PrefValue<>("isVip", false);

    /**
     * Long entry, slot 89. It is written by setVipExpirationTime and read back as
     * UserConfig.vipExpirationTime2.
     */
    private static final PrefValue<Long> vipExpirationTime = new PrefValue<>("vipExpirationTime", 0L);

    /**
     * Slot 90, created with false. UserConfig reads it as isRechargeVipSuccess2 and writes it with
     * setRechargeVipSuccess.
     */
    private static final PrefValue<Boolean> isRechargeVipSuccess = new PrefValue<>("isRechargeVipSuccess", false);

    /**
     * Public with no wrapper here. Direct callers must pass properties[91].
     */
    public static final PrefValue<String> videoConverUrl = new PrefValue<>("videoConverUrl", "");

    //VIP协议
    public static final PrefValue<String> vipAgreement = new PrefValue<>("vipAgreement", "");

    /**
     * Public, with only a getter here. Direct writers must pass properties[93].
     */
    public static final PrefValue<Integer> userCharmLevel = new PrefValue<>("userCharmLevel", 0);

    /**
     * showRemindDialog and remindChatDialog use slots 94 and 95, and both are created with false.
     */
    private static final PrefValue<Boolean> showRemindDialog = new PrefValue<>("showRemindDialog", false);
    private static final PrefValue<Boolean> remindChatDialog = new PrefValue<>("remindChatDialog", false);

    //广告部分
    public static final PrefValue<String> advertiseExpirationTime = new PrefValue<>("advertiseExpirationTime", "");

    /**
     * Slot 97, the only advertise entry that has both a getter and a setter in this class.
     */
    private static final PrefValue<String> advertisePictureUrl = new PrefValue<>("advertisePictureUrl", "");

    /**
     * Public, with only a setter here. Direct readers must pass properties[98].
     */
    public static final PrefValue<String> advertiseJumpUrl = new PrefValue<>("advertiseJumpUrl", "");

    //七夕节活动部分
    private static final PrefValue<Long> activityQiXiValue = new PrefValue<>("activityQiXiValue", 0L);

    /**
     * actDialogPicUrl and actDialogPicJumpUrl have only setters here, in slots 100 and 101.
     */
    public static final PrefValue<String> actDialogPicUrl = new PrefValue<>("actDialogPicUrl", "");
    public static final PrefValue<String> actDialogPicJumpUrl = new PrefValue<>("actDialogPicJumpUrl", "");

    /**
     * Slot 102. UserConfig.isActivityDialogShown reads it and setActivityDialogShown writes it.
     */
    private static final PrefValue<Boolean> activityQiXiShow = new PrefValue<>("activityQiXiShow", false);

    /**
     * Slot 103. UserConfig writes it under two names, setActDownloadPictureUrl and
     * setActivityDialogCache, and reads it as getLastDownUrl.
     */
    private static final PrefValue<String> actDownloadPictureUrl = new PrefValue<>("actDownloadPictureUrl", "");

    // 是否S VIP
    private static final PrefValue<Boolean> isSVip = new PrefValue<>("isSVip", false);
    // SVIP到期时间
    public static final PrefValue<Long> svipExpirationTime = new PrefValue<>("svipExpirationTime", 0L);
    // SVIP免打扰开关
    private static final PrefValue<Integer> svipDisturbSwitch = new PrefValue<>("svipDisturbSwitch", 0);
    // 是否开始上报充值信息
    private static final PrefValue<Boolean> uploadRecharge = new PrefValue<>("uploadRecharge", false);
    // 平台客服信息
    public static final PrefValue<String> customerName = new PrefValue<>("customerName", "");
    /**
     * The four customer entries have no wrappers here. Direct callers must pass slots 108 to 111,
     * in the order customerName, customerId, customerSex, customerIcon.
     */
    public static final PrefValue<Long> customerId = new PrefValue<>("customerId", 0L);
    public static final PrefValue<Integer> customerSex = new PrefValue<>("customerSex", 0);
    public static final PrefValue<String> customerIcon = new PrefValue<>("customerIcon", "");

    // 登录验证状态
    private static final PrefValue<Integer> loginVerifyState = new PrefValue<>("loginVerifyState", 0);

    // 优质女神
    public static final PrefValue<String> qualityGoddessUrl = new PrefValue<>("qualityGoddessUrl", "");

    // 女神权益 - 发现权限
    public static final PrefValue<Boolean> permissionHomeStatus = new PrefValue<>("permissionHomeStatus", false);

    // 女神权益 - 同城权限
    private static final PrefValue<Boolean> permissionHomeLocalStatus = new PrefValue<>("permissionHomeLocalStatus", false);

    // 女神权益 - 登录消息
    public static final PrefValue<Boolean> permissionLoginStatus = new PrefValue<>("permissionLoginStatus", false);

    // 女神权益 - 消息排序
    public static final PrefValue<Boolean> permissionFindTotalStatus = new PrefValue<>("permissionFindTotalStatus", false);

    // 作弊检测开关
    public static final PrefValue<Boolean> checkCheatSwitch = new PrefValue<>("checkCheatSwitch", false);

    // 收到首页上线提示
    private static final PrefValue<Boolean> showHomeOnlineNotify = new PrefValue<>("showHomeOnlineNotify", false);

    // 禁止赠送礼物
    public static final PrefValue<Boolean> forbidSendGift = new PrefValue<>("forbidSendGift", false);

    // 服务端招呼语
    private static final PrefValue<Boolean> isServerGreeting = new PrefValue<>("isServerGreeting", false);

    // 设备信息 存储
    private static final PrefValue<String> myDeviceData = new PrefValue<>("myDeviceData", "");

    //用于 视频和语音聊天 的聊币
    private static final PrefValue<Long> usefulCallCoins = new PrefValue<>("usefulCallCoins", 0L);

    //是否关闭匹配推荐
    private static final PrefValue<Boolean> isCloseRecommend = new PrefValue<>("isCloseRecommend", false);
    //关于华为授权信息的显示和隐藏
    public static final PrefValue<String> showHuaWeiAuthorInfo = new PrefValue<>("showHuaWeiAuthorInfo", "");

    //男主播美颜属性
    private static final PrefValue<Integer> beautyLevelMan = new PrefValue<>("beauty_level_man", 50);
    /**
     * Man-specific counterparts of beautyLevel, beautyWhite and beautyRuddy, in slots 126, 127 and
     * 128, each starting at 50 instead of 100.
     */
    private static final PrefValue<Integer> beautyWhiteMan = new PrefValue<>("beauty_white_man", 50);
    private static final PrefValue<Integer> beautyRuddyMan = new PrefValue<>("beauty_ruddy_man", 50);

    // 显示一键登录
    public static final PrefValue<Boolean> showPhoneLogin = new PrefValue<>("showPhoneLogin", false);
    // 1v1服务端预审开关
    private static final PrefValue<Boolean> isCheckServer = new PrefValue<>("isCheckServer", false);
    // 视频通话最长时间
    private static final PrefValue<Integer> videoTime = new PrefValue<>("videoTime", 0);

    /**
     * Private: nothing here depends on instance state.
     */
    private UserConfigStore() {
    }

    /**
     * Slot 1 belongs to isBindForeground2. The boolean is boxed on its way into setValue.
     */
    public static void setBindForeground2(boolean value) {
        isBindForeground2.setValue(properties[1], value);
    }

    /**
     * getValue yields an Object, and the (boolean) cast unboxes it. The stored value for this key
     * must therefore be a Boolean, or the cast fails at run time.
     */
    public static boolean isBindForeground2() {
        return (boolean) isBindForeground2.getValue(properties[1]);
    }

    /**
     * Only a setter exists for ischattag in this class. Its slot is 2.
     */
    public static void setChattag(boolean value) {
        ischattag.setValue(properties[2], value);
    }

    /**
     * The getter name keeps the underscore of slot 4's name, login_phone. UserConfig.loginPhone
     * reads through here, but it writes the public field itself.
     */
    public static String getLogin_phone() {
        return (String) loginPhone.getValue(properties[4]);
    }

    static {
        // Static initializers run in source order, so every PrefValue field above is already built
        // when this block starts, while properties stays null until the assignment at its end.
        // Nothing those field initializers reach may call an accessor of this class, because each
        // accessor indexes properties and would fail on the null array. The size 132 covers slots
        // 0 to 131. A new entry would take slot 132, and the size would become 133.
        KProperty[] kProperties = new KProperty[132];
        kProperties[0] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "issendgiftip", "getIssendgiftip()Z"));
        // Boolean getter signatures use either an is or a get prefix (isBindForeground2()Z here,
        // getIssendgiftip()Z above). The name string, not the prefix, ties a slot to its entry.
        kProperties[1] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isBindForeground2", "isBindForeground2()Z"));
        kProperties[2] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "ischattag", "getIschattag()Z"));
        kProperties[3] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isremarktip", "getIsremarktip()Z"));
        // The name string need not match the Java field. Slot 4 is named login_phone for the field
        // loginPhone, and slot 6 is named useranim_msg for useranimMsg. The accessor names follow
        // these strings, as getLogin_phone shows.
        kProperties[4] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "login_phone", "getLogin_phone()Ljava/lang/String;"));
        // Slots do not follow field declaration order. isfirstshowaccost is declared eleventh but
        // sits in slot 5, so useranimMsg through accostMsg each sit one slot after their declared
        // position. For example, useranimMsg is the sixth field (position 5) but uses slot 6. Find
        // a slot by the name string here, never by counting fields.
        kProperties[5] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isfirstshowaccost", "getIsfirstshowaccost()Z"));
        kProperties[6] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "useranim_msg", "getUseranim_msg()Ljava/lang/String;"));
        kProperties[7] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "useranim_num", "getUseranim_num()I"));
        kProperties[8] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "useranim_page", "getUseranim_page()I"));
        kProperties[9] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "accost_num", "getAccost_num()I"));
        kProperties[10] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "accost_msg", "getAccost_msg()Ljava/lang/String;"));
        kProperties[11] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "wxlogin", "getWxlogin()I"));
        kProperties[12] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "loginstate", "getLoginstate()I"));
        // Slot 13 is named isLogin with an isLogin()Z getter, while its PrefValue key is
        // login_status. The two strings are independent of each other.
        kProperties[13] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isLogin", "isLogin()Z"));
        kProperties[14] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mUserId", "getMUserId()J"));
        kProperties[15] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mToken", "getMToken()Ljava/lang/String;"));
        kProperties[16] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mSig", "getMSig()Ljava/lang/String;"));
        kProperties[17] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mAvatar", "getMAvatar()Ljava/lang/String;"));
        kProperties[18] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mSex", "getMSex()I"));
        kProperties[19] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mNick", "getMNick()Ljava/lang/String;"));
        kProperties[20] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mOssPath", "getMOssPath()Ljava/lang/String;"));
        kProperties[21] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mUserLv", "getMUserLv()I"));
        kProperties[22] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mUserAvatarLv", "getMUserAvatarLv()I"));
        kProperties[23] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "loginType", "getLoginType()I"));
        kProperties[24] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "account", "getAccount()Ljava/lang/String;"));
        kProperties[25] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "loginAppId", "getLoginAppId()Ljava/lang/String;"));
        kProperties[26] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "realNameVerifyRefuse", "getRealNameVerifyRefuse()Ljava/lang/String;"));
        kProperties[27] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "videoVerifyRefuse", "getVideoVerifyRefuse()Ljava/lang/String;"));
        kProperties[28] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "videoVerifyState", "getVideoVerifyState()I"));
        kProperties[29] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "realNameVerifyState", "getRealNameVerifyState()I"));
        kProperties[30] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "myOrderJson", "getMyOrderJson()Ljava/lang/String;"));
        kProperties[31] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mUserBalance", "getMUserBalance()J"));
        // Slot 32 belongs to the public Dynamic_unreadNum. This class has no accessor for it, so a
        // Java caller uses properties[32] with the field directly.
        kProperties[32] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "Dynamic_unreadNum", "getDynamic_unreadNum()J"));
        kProperties[33] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isCustHello", "isCustHello()Z"));
        kProperties[34] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "chat_img_tag", "getChat_img_tag()Ljava/lang/String;"));
        kProperties[35] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "order_matchid", "getOrder_matchid()Ljava/lang/String;"));
        kProperties[36] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "noxuan", "getNoxuan()I"));
        kProperties[37] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "chatup_num", "getChatup_num()I"));
        kProperties[38] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isanswer", "getIsanswer()Z"));
        kProperties[39] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "iscall", "getIscall()Z"));
        kProperties[40] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "iswindow", "getIswindow()Z"));
        kProperties[41] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beautyLevel", "getBeautyLevel()I"));
        kProperties[42] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beautyWhite", "getBeautyWhite()I"));
        kProperties[43] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beautyRuddy", "getBeautyRuddy()I"));
        kProperties[44] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "firstintimacy", "getFirstintimacy()Z"));
        kProperties[45] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isFirstindexbg", "isFirstindexbg()Z"));
        kProperties[46] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "msg_topnew", "getMsg_topnew()Ljava/lang/String;"));
        kProperties[47] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "dynamicid", "getDynamicid()Ljava/lang/String;"));
        kProperties[48] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isFirstsend", "isFirstsend()Z"));
        // The only slot whose descriptor is java/util/List, matching chat_banner's raw List type.
        kProperties[49] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "chat_banner", "getChat_banner()Ljava/util/List;"));
        kProperties[50] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "timestamp", "getTimestamp()J"));
        kProperties[51] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isclosepush", "getIsclosepush()Z"));
        kProperties[52] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "inviteUrl", "getInviteUrl()Ljava/lang/String;"));
        kProperties[53] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "helpCenterUrl", "getHelpCenterUrl()Ljava/lang/String;"));
        kProperties[54] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mShareUrl", "getMShareUrl()Ljava/lang/String;"));
        kProperties[55] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty1", "getBeauty1()I"));
        kProperties[56] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty2", "getBeauty2()I"));
        kProperties[57] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty3", "getBeauty3()I"));
        kProperties[58] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty4", "getBeauty4()I"));
        kProperties[59] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty5", "getBeauty5()I"));
        kProperties[60] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty6", "getBeauty6()I"));
        kProperties[61] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty7", "getBeauty7()I"));
        kProperties[62] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty8", "getBeauty8()I"));
        kProperties[63] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty9", "getBeauty9()I"));
        kProperties[64] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty10", "getBeauty10()I"));
        kProperties[65] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty11", "getBeauty11()I"));
        kProperties[66] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beauty12", "getBeauty12()I"));
        kProperties[67] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "goidlogH5", "getGoidlogH5()Ljava/lang/String;"));
        kProperties[68] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "payH5", "getPayH5()Ljava/lang/String;"));
        kProperties[69] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "loginNumber", "getLoginNumber()Ljava/lang/String;"));
        kProperties[70] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "userPhoneNumber", "getUserPhoneNumber()Ljava/lang/String;"));
        kProperties[71] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "unReadMsg", "getUnReadMsg()J"));
        kProperties[72] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isAgree", "isAgree()Z"));
        kProperties[73] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isShowGetMoneyDialog", "isShowGetMoneyDialog()Z"));
        kProperties[74] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mInviteUserId", "getMInviteUserId()Ljava/lang/String;"));
        kProperties[75] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "mAge", "getMAge()Ljava/lang/String;"));
        kProperties[76] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "hasNetwork", "getHasNetwork()Z"));
        kProperties[77] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "verifyType", "getVerifyType()I"));
        kProperties[78] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "realName", "getRealName()Ljava/lang/String;"));
        kProperties[79] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "authUrl", "getAuthUrl()Ljava/lang/String;"));
        kProperties[80] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "verifyPhotoPathUrl", "getVerifyPhotoPathUrl()Ljava/lang/String;"));
        kProperties[81] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "nowPhotoPathUrl", "getNowPhotoPathUrl()Ljava/lang/String;"));
        kProperties[82] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "showVerifyGirlDialog", "getShowVerifyGirlDialog()Z"));
        kProperties[83] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "newVerifyGirlHeadLocal", "getNewVerifyGirlHeadLocal()Z"));
        kProperties[84] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "rgTime", "getRgTime()J"));
        kProperties[85] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "incomeUrl", "getIncomeUrl()Ljava/lang/String;"));
        // Slot 86 is named setPhoneNumber, so its getter signature reads getSetPhoneNumber. The
        // store's getSetPhoneNumber and setSetPhoneNumber take their names from it.
        kProperties[86] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "setPhoneNumber", "getSetPhoneNumber()Ljava/lang/String;"));
        kProperties[87] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "setWeChatId", "getSetWeChatId()Ljava/lang/String;"));
        kProperties[88] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isVip", "isVip()Z"));
        kProperties[89] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "vipExpirationTime", "getVipExpirationTime()J"));
        kProperties[90] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isRechargeVipSuccess", "isRechargeVipSuccess()Z"));
        kProperties[91] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "videoConverUrl", "getVideoConverUrl()Ljava/lang/String;"));
        kProperties[92] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "vipAgreement", "getVipAgreement()Ljava/lang/String;"));
        kProperties[93] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "userCharmLevel", "getUserCharmLevel()I"));
        kProperties[94] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "showRemindDialog", "getShowRemindDialog()Z"));
        kProperties[95] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "remindChatDialog", "getRemindChatDialog()Z"));
        kProperties[96] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "advertiseExpirationTime", "getAdvertiseExpirationTime()Ljava/lang/String;"));
        kProperties[97] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "advertisePictureUrl", "getAdvertisePictureUrl()Ljava/lang/String;"));
        kProperties[98] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "advertiseJumpUrl", "getAdvertiseJumpUrl()Ljava/lang/String;"));
        kProperties[99] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "activityQiXiValue", "getActivityQiXiValue()J"));
        kProperties[100] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "actDialogPicUrl", "getActDialogPicUrl()Ljava/lang/String;"));
        kProperties[101] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "actDialogPicJumpUrl", "getActDialogPicJumpUrl()Ljava/lang/String;"));
        kProperties[102] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "activityQiXiShow", "getActivityQiXiShow()Z"));
        kProperties[103] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "actDownloadPictureUrl", "getActDownloadPictureUrl()Ljava/lang/String;"));
        kProperties[104] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isSVip", "isSVip()Z"));
        kProperties[105] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "svipExpirationTime", "getSvipExpirationTime()J"));
        kProperties[106] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "svipDisturbSwitch", "getSvipDisturbSwitch()Ljava/lang/Integer;"));
        kProperties[107] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "uploadRecharge", "getUploadRecharge()Z"));
        kProperties[108] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "customerName", "getCustomerName()Ljava/lang/String;"));
        kProperties[109] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "customerId", "getCustomerId()J"));
        kProperties[110] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "customerSex", "getCustomerSex()I"));
        kProperties[111] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "customerIcon", "getCustomerIcon()Ljava/lang/String;"));
        kProperties[112] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "loginVerifyState", "getLoginVerifyState()I"));
        kProperties[113] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "qualityGoddessUrl", "getQualityGoddessUrl()Ljava/lang/String;"));
        // Slot 114 belongs to the public permissionHomeStatus. Java code that uses that field
        // directly passes properties[114].
        kProperties[114] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "permissionHomeStatus", "getPermissionHomeStatus()Z"));
        kProperties[115] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "permissionHomeLocalStatus", "getPermissionHomeLocalStatus()Z"));
        kProperties[116] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "permissionLoginStatus", "getPermissionLoginStatus()Z"));
        kProperties[117] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "permissionFindTotalStatus", "getPermissionFindTotalStatus()Z"));
        kProperties[118] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "checkCheatSwitch", "getCheckCheatSwitch()Z"));
        kProperties[119] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "showHomeOnlineNotify", "getShowHomeOnlineNotify()Z"));
        kProperties[120] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "forbidSendGift", "getForbidSendGift()Z"));
        kProperties[121] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isServerGreeting", "isServerGreeting()Z"));
        kProperties[122] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "myDeviceData", "getMyDeviceData()Ljava/lang/String;"));
        kProperties[123] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "usefulCallCoins", "getUsefulCallCoins()J"));
        kProperties[124] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isCloseRecommend", "isCloseRecommend()Z"));
        kProperties[125] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "showHuaWeiAuthorInfo", "getShowHuaWeiAuthorInfo()Ljava/lang/String;"));
        kProperties[126] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beautyLevelMan", "getBeautyLevelMan()I"));
        kProperties[127] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beautyWhiteMan", "getBeautyWhiteMan()I"));
        kProperties[128] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "beautyRuddyMan", "getBeautyRuddyMan()I"));
        kProperties[129] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "showPhoneLogin", "getShowPhoneLogin()Z"));
        kProperties[130] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "isCheckServer", "isCheckServer()Z"));
        kProperties[131] = (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserConfig.class), "videoTime", "getVideoTime()I"));
        // Published only after all 132 slots are filled. Under JVM class initialization, another
        // thread calling any static accessor waits until this block completes, so it never sees
        // the array half filled.
        properties = kProperties;
    }

    public static String getUseranimMsg() {
        // The (String) cast lets a null through unchanged, unlike the Number and boolean getters,
        // which throw on null.
        return (String) useranimMsg.getValue(properties[6]);
    }

    public static void setUseranimMsg(String value) {
        // Throws when a Java caller passes null, so setValue never runs and nothing is written.
        // Every String setter in this class starts with the same check.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        useranimMsg.setValue(properties[6], value);
    }

    /**
     * For example, a stored Integer 3 returns 3. A stored Long 4294967299 would also return 3,
     * because intValue keeps only the low 32 bits.
     */
    public static int getUseranimNum() {
        // Int entries are read through Number and narrowed with intValue. Long entries use
        // longValue the same way.
        return ((Number) useranimNum.getValue(properties[7])).intValue();
    }

    public static void setUseranimNum(int value) {
        // Boxed with Integer.valueOf before setValue. Every int setter in this class follows the
        // same pattern.
        useranimNum.setValue(properties[7], Integer.valueOf(value));
    }

    public static int getUseranimPage() {
        return ((Number) useranimPage.getValue(properties[8])).intValue();
    }

    public static void setUseranimPage(int value) {
        useranimPage.setValue(properties[8], Integer.valueOf(value));
    }

    public static int getAccostNum() {
        return ((Number) accostNum.getValue(properties[9])).intValue();
    }

    public static void setAccostNum(int value) {
        accostNum.setValue(properties[9], Integer.valueOf(value));
    }

    public static String getAccostMsg() {
        return (String) accostMsg.getValue(properties[10]);
    }

    public static void setAccostMsg(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        accostMsg.setValue(properties[10], value);
    }

    /**
     * Reads slot 5, which is out of line with the declaration order (see the static block).
     */
    public static boolean isFirstShowAccost() {
        return (boolean) isfirstshowaccost.getValue(properties[5]);
    }

    /**
     * isfirstshowaccost is private and this is its only writer in the class. It only ever stores
     * true.
     */
    public static void markFirstShowAccost() {
        isfirstshowaccost.setValue(properties[5], true);
    }

    /**
     * The only wxlogin accessor here. UserConfig.setWxlogin forwards to it, and UserConfig
     * publishes the field as wxlogin$delegate.
     */
    public static void setWxlogin(int value) {
        wxlogin.setValue(properties[11], Integer.valueOf(value));
    }

    /**
     * The PrefValue was created with 0, not the -1 that loginType uses. UserConfig reads this as
     * loginstate and getLoginstate2.
     */
    public static int getLoginstate() {
        return ((Number) loginstate.getValue(properties[12])).intValue();
    }

    public static void setLoginstate(int value) {
        loginstate.setValue(properties[12], Integer.valueOf(value));
    }

    /**
     * Unboxes slot 13, so a null from getValue would throw here. UserConfig reads it as isLogin2.
     */
    public static boolean isLogin() {
        return (boolean) isLogin.getValue(properties[13]);
    }

    /**
     * Stores exactly the given value, so Login(false) writes false under login_status.
     */
    public static void Login(boolean value) {
        isLogin.setValue(properties[13], value);
    }

    /**
     * Long entry; the stored Number is widened or read with longValue.
     */
    public static long getMUserId() {
        return ((Number) mUserId.getValue(properties[14])).longValue();
    }

    /**
     * Long.valueOf boxes the id before setValue. Every long setter in this class boxes the same
     * way.
     */
    public static void setMUserId(long value) {
        mUserId.setValue(properties[14], Long.valueOf(value));
    }

    /**
     * Read by UserConfig as getMToken2 and getLoginExtraInfo. setMToken below is the writer.
     */
    public static String getMToken() {
        return (String) mToken.getValue(properties[15]);
    }

    public static void setMToken(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        mToken.setValue(properties[15], value);
    }

    public static String getMSig() {
        return (String) mSig.getValue(properties[16]);
    }

    public static void setMSig(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        mSig.setValue(properties[16], value);
    }

    public static String getMAvatar() {
        return (String) mAvatar.getValue(properties[17]);
    }

    public static void setMAvatar(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        mAvatar.setValue(properties[17], value);
    }

    /**
     * For example, after setMSex(2), each of UserConfig's six sex getters returns 2.
     */
    public static int getMSex() {
        return ((Number) mSex.getValue(properties[18])).intValue();
    }

    public static void setMSex(int value) {
        mSex.setValue(properties[18], Integer.valueOf(value));
    }

    public static String getMNick() {
        return (String) mNick.getValue(properties[19]);
    }

    public static void setMNick(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        mNick.setValue(properties[19], value);
    }

    /**
     * This is the only accessor for oss_path. Writers outside use the public field with
     * properties[20], which UserConfig publishes as mOssPath$delegate.
     */
    public static String getMOssPath() {
        return (String) mOssPath.getValue(properties[20]);
    }

    public static int getMUserLv() {
        return ((Number) mUserLv.getValue(properties[21])).intValue();
    }

    public static void setMUserLv(int value) {
        mUserLv.setValue(properties[21], Integer.valueOf(value));
    }

    public static int getMUserAvatarLv() {
        return ((Number) mUserAvatarLv.getValue(properties[22])).intValue();
    }

    public static void setMUserAvatarLv(int value) {
        mUserAvatarLv.setValue(properties[22], Integer.valueOf(value));
    }

    /**
     * Starts from -1 rather than the 0 most int entries use. Code testing for a value nobody has
     * stored yet must compare against -1.
     */
    public static int getLoginType() {
        return ((Number) loginType.getValue(properties[23])).intValue();
    }

    public static void setLoginType(int value) {
        loginType.setValue(properties[23], Integer.valueOf(value));
    }

    /**
     * Backs UserConfig's account property and getAccount2.
     */
    public static String getAccount() {
        return (String) account.getValue(properties[24]);
    }

    public static void setAccount(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        account.setValue(properties[24], value);
    }

    /**
     * The refusal-reason strings for real-name and video verification are separate entries in
     * slots 26 and 27, each with its own getter and setter.
     */
    public static String getRealNameVerifyRefuse() {
        return (String) realNameVerifyRefuse.getValue(properties[26]);
    }

    public static void setRealNameVerifyRefuse(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realNameVerifyRefuse.setValue(properties[26], value);
    }

    public static String getVideoVerifyRefuse() {
        return (String) videoVerifyRefuse.getValue(properties[27]);
    }

    public static void setVideoVerifyRefuse(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        videoVerifyRefuse.setValue(properties[27], value);
    }

    /**
     * Starts from -1, like realNameVerifyState, loginType and verifyType.
     */
    public static int getVideoVerifyState() {
        return ((Number) videoVerifyState.getValue(properties[28])).intValue();
    }

    public static void setVideoVerifyState(int value) {
        videoVerifyState.setValue(properties[28], Integer.valueOf(value));
    }

    /**
     * Starts from -1, like videoVerifyState.
     */
    public static int getRealNameVerifyState() {
        return ((Number) realNameVerifyState.getValue(properties[29])).intValue();
    }

    public static void setRealNameVerifyState(int value) {
        realNameVerifyState.setValue(properties[29], Integer.valueOf(value));
    }

    /**
     * The order JSON is returned as one raw string. It is not parsed here.
     */
    public static String getMyOrderJson() {
        return (String) myOrderJson.getValue(properties[30]);
    }

    /**
     * For example, a stored Integer 500 comes back as 500L through longValue.
     */
    public static long getMUserBalance() {
        return ((Number) mUserBalance.getValue(properties[31])).longValue();
    }

    /**
     * UserConfig reaches this through setMUserBalance and through the mUserBalance property
     * setter, whose Java name is mUserBalanceValue.
     */
    public static void setMUserBalance(long value) {
        mUserBalance.setValue(properties[31], Long.valueOf(value));
    }

    /**
     * isCustHello is public, with only this setter here (slot 33).
     */
    public static void setCustHello(boolean value) {
        isCustHello.setValue(properties[33], value);
    }

    /**
     * UserConfig.allowChatImg reads this value. Its PrefValue was created with "1".
     */
    public static String getChatImgTag() {
        return (String) chat_img_tag.getValue(properties[34]);
    }

    public static void setChatImgTag(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        chat_img_tag.setValue(properties[34], value);
    }

    /**
     * Reads slot 35 of the same order_matchid PrefValue that UserConfig publishes as orderMatchid.
     */
    public static String getOrderMatchid() {
        return (String) order_matchid.getValue(properties[35]);
    }

    /**
     * Read by UserConfig.getNoxuan2 and written through setNoxuan.
     */
    public static int getNoxuan() {
        return ((Number) noxuan.getValue(properties[36])).intValue();
    }

    public static void setNoxuan(int value) {
        noxuan.setValue(properties[36], Integer.valueOf(value));
    }

    /**
     * chatup_num is public, with only this setter here (slot 37).
     */
    public static void setChatupNum(int value) {
        chatup_num.setValue(properties[37], Integer.valueOf(value));
    }

    /**
     * UserConfig reads this as isAnswer and isAnswer2.
     */
    public static boolean isAnswer() {
        return (boolean) isanswer.getValue(properties[38]);
    }

    public static void setAnswer(boolean value) {
        isanswer.setValue(properties[38], value);
    }

    /**
     * A persisted flag read by UserConfig's isCall and isCall2. UserConfig.isInCallRoom does not
     * use it and reads Constants.isCall instead.
     */
    public static boolean isCall() {
        return (boolean) iscall.getValue(properties[39]);
    }

    public static void setCall(boolean value) {
        iscall.setValue(properties[39], value);
    }

    public static boolean isWindow() {
        return (boolean) iswindow.getValue(properties[40]);
    }

    public static void setWindow(boolean value) {
        iswindow.setValue(properties[40], value);
    }

    /**
     * UserConfig exposes beauty_level as getBeautyLevel, getBeautyLevel2 and setBeautyLevel. The
     * value is created with 100.
     */
    public static int getBeautyLevel() {
        return ((Number) beautyLevel.getValue(properties[41])).intValue();
    }

    public static void setBeautyLevel(int value) {
        beautyLevel.setValue(properties[41], Integer.valueOf(value));
    }

    public static int getBeautyWhite() {
        return ((Number) beautyWhite.getValue(properties[42])).intValue();
    }

    public static void setBeautyWhite(int value) {
        beautyWhite.setValue(properties[42], Integer.valueOf(value));
    }

    public static int getBeautyRuddy() {
        return ((Number) beautyRuddy.getValue(properties[43])).intValue();
    }

    public static void setBeautyRuddy(int value) {
        beautyRuddy.setValue(properties[43], Integer.valueOf(value));
    }

    public static String getDynamicid() {
        return (String) dynamicid.getValue(properties[47]);
    }

    public static void setDynamicid(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        dynamicid.setValue(properties[47], value);
    }

    /**
     * Only stores false. isFirstsend is public, so writes through the field itself are not limited
     * to this method.
     */
    public static void clearFirstsend() {
        isFirstsend.setValue(properties[48], false);
    }

    /**
     * Long at slot 50. UserConfig reads it as getTimestamp2 and as getServerTimeStamp.
     */
    public static long getTimestamp() {
        return ((Number) timestamp.getValue(properties[50])).longValue();
    }

    /**
     * Unboxes slot 51. enableClosePush is the matching writer.
     */
    public static boolean isClosePush() {
        return (boolean) isclosepush.getValue(properties[51]);
    }

    /**
     * isclosepush is private and this is its only writer here. It only stores true.
     */
    public static void enableClosePush() {
        isclosepush.setValue(properties[51], true);
    }

    /**
     * getBeauty1 to getBeauty12 are plain reads. UserConfig renames some of them by face feature;
     * for example, getBeauty5 becomes getEyeScaleLevel.
     */
    public static int getBeauty1() {
        return ((Number) beauty1.getValue(properties[55])).intValue();
    }

    public static int getBeauty2() {
        return ((Number) beauty2.getValue(properties[56])).intValue();
    }

    public static int getBeauty3() {
        return ((Number) beauty3.getValue(properties[57])).intValue();
    }

    public static int getBeauty4() {
        return ((Number) beauty4.getValue(properties[58])).intValue();
    }

    public static int getBeauty5() {
        return ((Number) beauty5.getValue(properties[59])).intValue();
    }

    public static int getBeauty6() {
        return ((Number) beauty6.getValue(properties[60])).intValue();
    }

    public static int getBeauty7() {
        return ((Number) beauty7.getValue(properties[61])).intValue();
    }

    public static int getBeauty8() {
        return ((Number) beauty8.getValue(properties[62])).intValue();
    }

    public static int getBeauty9() {
        return ((Number) beauty9.getValue(properties[63])).intValue();
    }

    public static int getBeauty10() {
        return ((Number) beauty10.getValue(properties[64])).intValue();
    }

    public static int getBeauty11() {
        return ((Number) beauty11.getValue(properties[65])).intValue();
    }

    public static int getBeauty12() {
        return ((Number) beauty12.getValue(properties[66])).intValue();
    }

    /**
     * Read by UserConfig's loginNumber property and its read-only twin loginNumber2.
     */
    public static String getLoginNumber() {
        return (String) loginNumber.getValue(properties[69]);
    }

    public static void setLoginNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        loginNumber.setValue(properties[69], value);
    }

    /**
     * Backs UserConfig's userPhoneNumber property and getUserPhoneNumber2.
     */
    public static String getUserPhoneNumber() {
        return (String) userPhoneNumber.getValue(properties[70]);
    }

    public static void setUserPhoneNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        userPhoneNumber.setValue(properties[70], value);
    }

    public static void setUnReadMsg(long value) {
        unReadMsg.setValue(properties[71], Long.valueOf(value));
    }

    /**
     * Read by UserConfig.isAgree2. setAgree below is the writer.
     */
    public static boolean isAgree() {
        return (boolean) isAgree.getValue(properties[72]);
    }

    /**
     * Takes no argument and always stores true. isAgree is private, so within this class the flag
     * can only move from false to true.
     */
    public static void setAgree() {
        isAgree.setValue(properties[72], true);
    }

    /**
     * Takes no argument and always stores false, whatever its name suggests.
     */
    public static void setShowGetMoneyDialog() {
        isShowGetMoneyDialog.setValue(properties[73], false);
    }

    public static String getMInviteUserId() {
        return (String) mInviteUserId.getValue(properties[74]);
    }

    public static void setMInviteUserId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        mInviteUserId.setValue(properties[74], value);
    }

    /**
     * Returns the age exactly as stored, for example "25", with no numeric conversion.
     */
    public static String getMAge() {
        return (String) mAge.getValue(properties[75]);
    }

    public static void setMAge(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        mAge.setValue(properties[75], value);
    }

    /**
     * Starts from -1, like the other verify and login-type states.
     */
    public static int getVerifyType() {
        return ((Number) verifyType.getValue(properties[77])).intValue();
    }

    public static void setVerifyType(int value) {
        verifyType.setValue(properties[77], Integer.valueOf(value));
    }

    /**
     * Read by UserConfig.getRealName2 and written by setRealName.
     */
    public static String getRealName() {
        return (String) realName.getValue(properties[78]);
    }

    public static void setRealName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        realName.setValue(properties[78], value);
    }

    /**
     * Starts true, unlike most boolean entries here.
     */
    public static boolean getShowVerifyGirlDialog() {
        return (boolean) showVerifyGirlDialog.getValue(properties[82]);
    }

    public static void setShowVerifyGirlDialog(boolean value) {
        showVerifyGirlDialog.setValue(properties[82], value);
    }

    /**
     * Read by UserConfig.getNewVerifyGirlHeadLocal2. The field itself is public and is published
     * in UserConfig as avatarVerifyFlag.
     */
    public static boolean getNewVerifyGirlHeadLocal() {
        return (boolean) newVerifyGirlHeadLocal.getValue(properties[83]);
    }

    /**
     * rgTime is public, with only this setter here (slot 84).
     */
    public static void setRgTime(long value) {
        rgTime.setValue(properties[84], Long.valueOf(value));
    }

    /**
     * Read by UserConfig.getSetPhoneNumber2. Both setSetPhoneNumber(String) and
     * setPhoneNumber(String) there write through the setter below.
     */
    public static String getSetPhoneNumber() {
        return (String) setPhoneNumber.getValue(properties[86]);
    }

    public static void setSetPhoneNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        setPhoneNumber.setValue(properties[86], value);
    }

    public static void setSetWeChatId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        setWeChatId.setValue(properties[87], value);
    }

    /**
     * Read by UserConfig.isVip2 and written by setVip.
     */
    public static boolean isVip() {
        return (boolean) isVip.getValue(properties[88]);
    }

    public static void setVip(boolean value) {
        isVip.setValue(properties[88], value);
    }

    public static long getVipExpirationTime() {
        return ((Number) vipExpirationTime.getValue(properties[89])).longValue();
    }

    public static void setVipExpirationTime(long value) {
        vipExpirationTime.setValue(properties[89], Long.valueOf(value));
    }

    public static boolean isRechargeVipSuccess() {
        return (boolean) isRechargeVipSuccess.getValue(properties[90]);
    }

    public static void setRechargeVipSuccess(boolean value) {
        isRechargeVipSuccess.setValue(properties[90], value);
    }

    /**
     * UserConfig reads this entry without a store getter, calling getValue on vipAgreement with
     * properties[92], the slot this setter writes.
     */
    public static void setVipAgreement(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        vipAgreement.setValue(properties[92], value);
    }

    /**
     * Read by UserConfig.getUserCharmLevel2. UserConfig.setUserCharmLevel writes slot 93 on the
     * public field directly.
     */
    public static int getUserCharmLevel() {
        return ((Number) userCharmLevel.getValue(properties[93])).intValue();
    }

    /**
     * The advertise expiry is stored as a String, not a long like the VIP expiration times.
     */
    public static void setAdvertiseExpirationTime(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        advertiseExpirationTime.setValue(properties[96], value);
    }

    public static String getAdvertisePictureUrl() {
        return (String) advertisePictureUrl.getValue(properties[97]);
    }

    public static void setAdvertisePictureUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        advertisePictureUrl.setValue(properties[97], value);
    }

    public static void setAdvertiseJumpUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        advertiseJumpUrl.setValue(properties[98], value);
    }

    /**
     * Read by UserConfig.getLastActivityDialogTime and written by setActivityQiXiValue.
     */
    public static long getActivityQiXiValue() {
        return ((Number) activityQiXiValue.getValue(properties[99])).longValue();
    }

    public static void setActivityQiXiValue(long value) {
        activityQiXiValue.setValue(properties[99], Long.valueOf(value));
    }

    /**
     * actDialogPicUrl and actDialogPicJumpUrl are written from UserConfig as setActivityDialogImg
     * and setActivityDialogUrl.
     */
    public static void setActDialogPicUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        actDialogPicUrl.setValue(properties[100], value);
    }

    public static void setActDialogPicJumpUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        actDialogPicJumpUrl.setValue(properties[101], value);
    }

    public static boolean isActivityQiXiShow() {
        return (boolean) activityQiXiShow.getValue(properties[102]);
    }

    public static void setActivityQiXiShow(boolean value) {
        activityQiXiShow.setValue(properties[102], value);
    }

    public static String getActDownloadPictureUrl() {
        return (String) actDownloadPictureUrl.getValue(properties[103]);
    }

    public static void setActDownloadPictureUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        actDownloadPictureUrl.setValue(properties[103], value);
    }

    /**
     * Read by UserConfig.isSVip2 and written by setSVip.
     */
    public static boolean isSVip() {
        return (boolean) isSVip.getValue(properties[104]);
    }

    public static void setSVip(boolean value) {
        isSVip.setValue(properties[104], value);
    }

    /**
     * Boxes the value with Long.valueOf. UserConfig.svipExpirationTime reads slot 105 directly,
     * since this class has no getter for it.
     */
    public static void setSvipExpirationTime(long value) {
        svipExpirationTime.setValue(properties[105], Long.valueOf(value));
    }

    /**
     * Unlike every other int entry, this one is returned and accepted as a boxed Integer, matching
     * the Ljava/lang/Integer; descriptor in slot 106. No intValue call happens here, so whatever
     * setValue receives is passed on without unboxing, null included.
     */
    public static Integer getSvipDisturbSwitch() {
        return (Integer) svipDisturbSwitch.getValue(properties[106]);
    }

    public static void setSvipDisturbSwitch(Integer value) {
        svipDisturbSwitch.setValue(properties[106], value);
    }

    /**
     * UserConfig reads this as isUploadRecharge and writes it with setUploadRecharge.
     */
    public static boolean isUploadRecharge() {
        return (boolean) uploadRecharge.getValue(properties[107]);
    }

    public static void setUploadRecharge(boolean value) {
        uploadRecharge.setValue(properties[107], value);
    }

    /**
     * Created with 0, unlike the verify states that start from -1. UserConfig reads it as
     * getLoginVerifyState2.
     */
    public static int getLoginVerifyState() {
        return ((Number) loginVerifyState.getValue(properties[112])).intValue();
    }

    public static void setLoginVerifyState(int value) {
        loginVerifyState.setValue(properties[112], Integer.valueOf(value));
    }

    /**
     * The same public PrefValue is published in UserConfig as noScreenshotsUrlDelegate, so direct
     * writes there land in the same slot 113.
     */
    public static void setQualityGoddessUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        qualityGoddessUrl.setValue(properties[113], value);
    }

    /**
     * Read by UserConfig.isPermissionHomeLocalStatus.
     */
    public static boolean getPermissionHomeLocalStatus() {
        return (boolean) permissionHomeLocalStatus.getValue(properties[115]);
    }

    /**
     * permissionHomeLocalStatus is private and this is its only writer here. It only stores true.
     */
    public static void enablePermissionHomeLocalStatus() {
        permissionHomeLocalStatus.setValue(properties[115], true);
    }

    /**
     * Read by UserConfig.isCheckCheatSwitch. The field is public, and UserConfig publishes it as
     * checkCheatSwitch$delegate.
     */
    public static boolean getCheckCheatSwitch() {
        return (boolean) checkCheatSwitch.getValue(properties[118]);
    }

    /**
     * Read by UserConfig.isShowHomeOnlineNotify. Its two UserConfig setters both write this flag.
     */
    public static boolean getShowHomeOnlineNotify() {
        return (boolean) showHomeOnlineNotify.getValue(properties[119]);
    }

    public static void setShowHomeOnlineNotify(boolean value) {
        showHomeOnlineNotify.setValue(properties[119], value);
    }

    /**
     * Read by UserConfig's isForbidSendGift and getIsForbidSendGift. The matching writes go
     * straight to slot 120.
     */
    public static boolean getForbidSendGift() {
        return (boolean) forbidSendGift.getValue(properties[120]);
    }

    /**
     * UserConfig reaches this as setServerGreeting and through the serverGreeting property setter,
     * whose Java name is serverGreetingValue.
     */
    public static void setServerGreeting(boolean value) {
        isServerGreeting.setValue(properties[121], value);
    }

    public static boolean isServerGreeting() {
        return (boolean) isServerGreeting.getValue(properties[121]);
    }

    /**
     * Read by UserConfig.getMyDeviceData2 and written through setMyDeviceData.
     */
    public static String getMyDeviceData() {
        return (String) myDeviceData.getValue(properties[122]);
    }

    public static void setMyDeviceData(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        myDeviceData.setValue(properties[122], value);
    }

    /**
     * Boxed with Long.valueOf. UserConfig.setUsefulCallCoins forwards here.
     */
    public static void setUsefulCallCoins(long value) {
        usefulCallCoins.setValue(properties[123], Long.valueOf(value));
    }

    /**
     * UserConfig reads this as isCloseRecommend and isCloseRecommend2.
     */
    public static boolean isCloseRecommend() {
        return (boolean) isCloseRecommend.getValue(properties[124]);
    }

    public static void setCloseRecommend(boolean value) {
        isCloseRecommend.setValue(properties[124], value);
    }

    public static String getShowHuaWeiAuthorInfo() {
        return (String) showHuaWeiAuthorInfo.getValue(properties[125]);
    }

    /**
     * The man-specific level is read by UserConfig.getBeautyLevelMan2 and written by
     * setBeautyLevelMan.
     */
    public static int getBeautyLevelMan() {
        return ((Number) beautyLevelMan.getValue(properties[126])).intValue();
    }

    public static void setBeautyLevelMan(int value) {
        beautyLevelMan.setValue(properties[126], Integer.valueOf(value));
    }

    public static int getBeautyWhiteMan() {
        return ((Number) beautyWhiteMan.getValue(properties[127])).intValue();
    }

    public static void setBeautyWhiteMan(int value) {
        beautyWhiteMan.setValue(properties[127], Integer.valueOf(value));
    }

    public static int getBeautyRuddyMan() {
        return ((Number) beautyRuddyMan.getValue(properties[128])).intValue();
    }

    public static void setBeautyRuddyMan(int value) {
        beautyRuddyMan.setValue(properties[128], Integer.valueOf(value));
    }

    /**
     * showPhoneLogin is public, with only this setter here (slot 129).
     */
    public static void setShowPhoneLogin(boolean value) {
        showPhoneLogin.setValue(properties[129], value);
    }

    /**
     * Read by UserConfig under three names: isCheckServer, isCheckServer2 and
     * shouldHideConnectPhone.
     */
    public static boolean isCheckServer() {
        return (boolean) isCheckServer.getValue(properties[130]);
    }

    public static void setCheckServer(boolean value) {
        isCheckServer.setValue(properties[130], value);
    }

    /**
     * videoTime sits in the last slot, 131, so it marks the current end of the array.
     */
    public static int getVideoTime() {
        return ((Number) videoTime.getValue(properties[131])).intValue();
    }

    /**
     * UserConfig.setVideoTime forwards here, and getVideoTime reads the same slot 131.
     */
    public static void setVideoTime(int value) {
        videoTime.setValue(properties[131], Integer.valueOf(value));
    }
}
