/*
 * Gives Kotlin and Java code one static entry point to the persisted user values. Nearly every
 * member forwards to a UserConfigStore accessor, or calls getValue or setValue on a store
 * PrefValue with its matching slot, so a value goes to the same stored entry whichever name is
 * used. The JvmName renames on several getters and setters keep the accessors generated for a
 * property from taking a JVM signature already used by an explicit get or set function of the same
 * name. Two kinds of member do not go through the store: authTag keeps its own PrefValue, and the
 * three call-state checks read fields of Constants. Nothing here caches a value, so every getter
 * calls through on each access.
 */
package zyxd.fish.live.banner

import com.callenia.baselibrary.utils.Constants
import kotlin.reflect.KProperty

/**
 * The user's stored settings and session state. Every entry lives in UserConfigStore (one
 * PrefValue and one slot each); this object is the one name the app reads and writes them by.
 * Older call sites use other names for the same entries (getMUserId2, getUserId and mUserId2 are
 * all getMUserId); each of those names here reads or writes the same stored value.
 */
object UserConfig {
    /** Slot metadata for Java callers that pass a slot to a delegate below; the same array under each name. */
    @JvmField val properties: Array<KProperty<*>> = UserConfigStore.properties
    /**
     * These hold the store's own array, not copies, so slot N in any of these names is the exact
     * KProperty that UserConfigStore passes for slot N.
     */
    @JvmField val delegatedProperties: Array<KProperty<*>> = UserConfigStore.properties
    @JvmField val `$$delegatedProperties`: Array<KProperty<*>> = UserConfigStore.properties

    // The stored entries that Java callers read or write directly, each with the slot to pass.
    @JvmField val chatupNum = UserConfigStore.chatup_num // slot 37
    /**
     * avatarVerifyFlag is the store's newVerifyGirlHeadLocal, which this object otherwise only
     * reads, through getNewVerifyGirlHeadLocal2. A Java caller that writes through this field must
     * pass properties[83].
     */
    @JvmField val avatarVerifyFlag = UserConfigStore.newVerifyGirlHeadLocal // slot 83
    @JvmField val orderMatchid = UserConfigStore.order_matchid // slot 35
    @JvmField val showPhoneLoginDelegate = UserConfigStore.showPhoneLogin // slot 129
    @JvmField val permissionLoginStatusDelegate = UserConfigStore.permissionLoginStatus // slot 116
    @JvmField val rgTimeDelegate = UserConfigStore.rgTime // slot 84
    @JvmField val videoCoverUrlDelegate = UserConfigStore.videoConverUrl // slot 91
    /**
     * realPersonVerifyUrlDelegate and authUrl$delegate below refer to the same PrefValue object,
     * so a write through either one is seen by the other.
     */
    @JvmField val realPersonVerifyUrlDelegate = UserConfigStore.authUrl // slot 79
    @JvmField val noScreenshotsUrlDelegate = UserConfigStore.qualityGoddessUrl // slot 113
    @JvmField val advertiseJumpUrl = UserConfigStore.advertiseJumpUrl // slot 98
    @JvmField val setWeChatId = UserConfigStore.setWeChatId // slot 87
    /**
     * The val mOssPath further down reads this same oss_path entry through
     * UserConfigStore.getMOssPath.
     */
    @JvmField val `mOssPath$delegate` = UserConfigStore.mOssPath // slot 20
    @JvmField val `authUrl$delegate` = UserConfigStore.authUrl // slot 79
    @JvmField val `customerName$delegate` = UserConfigStore.customerName // slot 108
    @JvmField val `customerId$delegate` = UserConfigStore.customerId // slot 109
    @JvmField val `customerSex$delegate` = UserConfigStore.customerSex // slot 110
    @JvmField val `customerIcon$delegate` = UserConfigStore.customerIcon // slot 111
    @JvmField val `checkCheatSwitch$delegate` = UserConfigStore.checkCheatSwitch // slot 118
    @JvmField val `loginAppId$delegate` = UserConfigStore.loginAppId // slot 25
    @JvmField val `wxlogin$delegate` = UserConfigStore.wxlogin // slot 11

    /**
     * JvmName makes the Java getter mUserId2Value(). A plain getter would be getMUserId2(), a JVM
     * signature already taken by the function getMUserId2 below. The same reason applies to every
     * other Value-suffixed getter in this block.
     */
    @JvmStatic val mUserId2: Long
        @JvmName("mUserId2Value") get() = UserConfigStore.getMUserId()
    @JvmStatic val mSex2: Int
        @JvmName("mSex2Value") get() = UserConfigStore.getMSex()
    @JvmStatic val mAvatar2: String
        @JvmName("mAvatar2Value") get() = UserConfigStore.getMAvatar()
    @JvmStatic val mNick2: String
        @JvmName("mNick2Value") get() = UserConfigStore.getMNick()
    /**
     * mOssPath and mOssPath2 return the same stored string. Java sees them as mOssPathValue() and
     * mOssPath2Value(), since getMOssPath and getMOssPath2 are declared as functions below.
     */
    @JvmStatic val mOssPath: String
        @JvmName("mOssPathValue") get() = UserConfigStore.getMOssPath()
    @JvmStatic val mOssPath2: String
        @JvmName("mOssPath2Value") get() = UserConfigStore.getMOssPath()
    @JvmStatic val mUserLv2: Int
        @JvmName("mUserLv2Value") get() = UserConfigStore.getMUserLv()
    @JvmStatic val mUserAvatarLv2: Int
        @JvmName("mUserAvatarLv2Value") get() = UserConfigStore.getMUserAvatarLv()
    /**
     * No rename is needed here because no function named getMUserSig2 exists. The value is the
     * user_im_sig entry that setMSig writes.
     */
    @JvmStatic val mUserSig2: String
        get() = UserConfigStore.getMSig()
    /**
     * The getter keeps the name getMUserBalance. The setter becomes mUserBalanceValue(long) in
     * Java so it does not collide with the setMUserBalance function below. Both setters make the
     * same store call.
     */
    @JvmStatic var mUserBalance: Long
        get() = UserConfigStore.getMUserBalance()
        @JvmName("mUserBalanceValue") set(value) { UserConfigStore.setMUserBalance(value) }
    /**
     * The setter is renamed serverGreetingValue(boolean) because setServerGreeting(Boolean) is
     * declared as a function below. Both write slot 121.
     */
    @JvmStatic var serverGreeting: Boolean
        get() = UserConfigStore.isServerGreeting()
        @JvmName("serverGreetingValue") set(value) { UserConfigStore.setServerGreeting(value) }
    @JvmStatic var account: String
        get() = UserConfigStore.getAccount()
        set(value) { UserConfigStore.setAccount(value) }
    @JvmStatic var accostMsg: String
        get() = UserConfigStore.getAccostMsg()
        set(value) { UserConfigStore.setAccostMsg(value) }
    @JvmStatic var accostNum: Int
        get() = UserConfigStore.getAccostNum()
        set(value) { UserConfigStore.setAccostNum(value) }
    @JvmStatic var loginNumber: String
        get() = UserConfigStore.getLoginNumber()
        set(value) { UserConfigStore.setLoginNumber(value) }
    /**
     * Read-only twin of loginNumber. Both call getLoginNumber, so a value set through loginNumber
     * shows here on the next read.
     */
    @JvmStatic val loginNumber2: String
        get() = UserConfigStore.getLoginNumber()
    /**
     * The store has only a getter for login_phone. This setter therefore writes the public
     * PrefValue itself and must pass slot 4, the slot that getLogin_phone reads.
     */
    @JvmStatic var loginPhone: String
        get() = UserConfigStore.getLogin_phone()
        set(value) { UserConfigStore.loginPhone.setValue(UserConfigStore.properties[4], value) }
    @JvmStatic var loginType: Int
        get() = UserConfigStore.getLoginType()
        set(value) { UserConfigStore.setLoginType(value) }
    @JvmStatic var loginstate: Int
        get() = UserConfigStore.getLoginstate()
        set(value) { UserConfigStore.setLoginstate(value) }
    @JvmStatic var userPhoneNumber: String
        get() = UserConfigStore.getUserPhoneNumber()
        set(value) { UserConfigStore.setUserPhoneNumber(value) }
    /**
     * Neither photo path has a store wrapper, so both properties use slots 80 and 81 directly. The
     * as String cast throws if getValue returns null.
     */
    @JvmStatic var verifyPhotoPathUrl: String
        get() = UserConfigStore.verifyPhotoPathUrl.getValue(UserConfigStore.properties[80]) as String
        set(value) { UserConfigStore.verifyPhotoPathUrl.setValue(UserConfigStore.properties[80], value) }
    @JvmStatic var nowPhotoPathUrl: String
        get() = UserConfigStore.nowPhotoPathUrl.getValue(UserConfigStore.properties[81]) as String
        set(value) { UserConfigStore.nowPhotoPathUrl.setValue(UserConfigStore.properties[81], value) }
    /**
     * Backed by the isremarktip entry at slot 3, whose PrefValue was created with true.
     */
    @JvmStatic var showChatRemarkTip: Boolean
        get() = UserConfigStore.isremarktip.getValue(UserConfigStore.properties[3]) as Boolean
        set(value) { UserConfigStore.isremarktip.setValue(UserConfigStore.properties[3], value) }
    /**
     * Returns the chat_img_tag string, the one String entry whose PrefValue was created with "1"
     * rather than an empty string.
     */
    @JvmStatic val allowChatImg: String
        get() = UserConfigStore.getChatImgTag()
    @JvmStatic val isCheckServer: Boolean
        get() = UserConfigStore.isCheckServer()
    @JvmStatic val isVip2: Boolean
        get() = UserConfigStore.isVip()
    @JvmStatic val isSVip2: Boolean
        get() = UserConfigStore.isSVip()
    @JvmStatic val isRechargeVipSuccess2: Boolean
        get() = UserConfigStore.isRechargeVipSuccess()
    @JvmStatic val vipExpirationTime2: Long
        get() = UserConfigStore.getVipExpirationTime()
    /**
     * The store has no getter for svipExpirationTime, so this reads slot 105 directly.
     * setSvipExpirationTime below writes the same slot through the store's setter.
     */
    @JvmStatic val svipExpirationTime: Long
        get() = UserConfigStore.svipExpirationTime.getValue(UserConfigStore.properties[105]) as Long
    @JvmStatic val videoVerifyState2: Int
        get() = UserConfigStore.getVideoVerifyState()
    /**
     * Another read of the iswindow flag, the same value that isWindow() below returns.
     */
    @JvmStatic val mIsFloatWindow: Boolean
        get() = UserConfigStore.isWindow()

    @JvmStatic fun getMUserId(): Long = UserConfigStore.getMUserId()
    @JvmStatic fun getMUserId2(): Long = UserConfigStore.getMUserId()
    @JvmStatic fun getUserId(): Long = UserConfigStore.getMUserId()
    @JvmStatic fun getMSex(): Int = UserConfigStore.getMSex()
    @JvmStatic fun getMSex2(): Int = UserConfigStore.getMSex()
    /**
     * getGender, getSex and getUserSex join getMSex, getMSex2 and mSex2. All six names return one
     * stored int.
     */
    @JvmStatic fun getGender(): Int = UserConfigStore.getMSex()
    @JvmStatic fun getSex(): Int = UserConfigStore.getMSex()
    @JvmStatic fun getUserSex(): Int = UserConfigStore.getMSex()
    @JvmStatic fun getMAvatar(): String = UserConfigStore.getMAvatar()
    @JvmStatic fun getMAvatar2(): String = UserConfigStore.getMAvatar()
    @JvmStatic fun getAvatar(): String = UserConfigStore.getMAvatar()
    @JvmStatic fun getMNick(): String = UserConfigStore.getMNick()
    @JvmStatic fun getMNick2(): String = UserConfigStore.getMNick()
    @JvmStatic fun getMOssPath(): String = UserConfigStore.getMOssPath()
    @JvmStatic fun getMOssPath2(): String = UserConfigStore.getMOssPath()
    @JvmStatic fun getMToken2(): String = UserConfigStore.getMToken()
    /**
     * Returns the same user_token string as getMToken2. It is not a separate entry.
     */
    @JvmStatic fun getLoginExtraInfo(): String = UserConfigStore.getMToken()
    @JvmStatic fun getMUserLv2(): Int = UserConfigStore.getMUserLv()
    @JvmStatic fun getMUserAvatarLv2(): Int = UserConfigStore.getMUserAvatarLv()
    @JvmStatic fun getMAge(): String = UserConfigStore.getMAge()
    @JvmStatic fun getMAge2(): String = UserConfigStore.getMAge()
    @JvmStatic fun getMInviteUserId(): String = UserConfigStore.getMInviteUserId()
    @JvmStatic fun getMInviteUserId2(): String = UserConfigStore.getMInviteUserId()
    @JvmStatic fun getAccount2(): String = UserConfigStore.getAccount()
    @JvmStatic fun getRealName2(): String = UserConfigStore.getRealName()
    @JvmStatic fun getSetPhoneNumber2(): String = UserConfigStore.getSetPhoneNumber()
    @JvmStatic fun getUserPhoneNumber2(): String = UserConfigStore.getUserPhoneNumber()
    @JvmStatic fun getMyDeviceData2(): String = UserConfigStore.getMyDeviceData()
    @JvmStatic fun getMUserBalance2(): Long = UserConfigStore.getMUserBalance()
    @JvmStatic fun isLogin2(): Boolean = UserConfigStore.isLogin()
    @JvmStatic fun getLoginstate2(): Int = UserConfigStore.getLoginstate()
    @JvmStatic fun getLoginVerifyState2(): Int = UserConfigStore.getLoginVerifyState()
    @JvmStatic fun getVerifyType(): Int = UserConfigStore.getVerifyType()
    @JvmStatic fun getVerifyType2(): Int = UserConfigStore.getVerifyType()
    /**
     * Returns verifyType, the same value as getVerifyType and getVerifyType2. The real-name and
     * video states are the separate entries read by getRealNameVerifyState and
     * getVideoVerifyState.
     */
    @JvmStatic fun getVerifyState(): Int = UserConfigStore.getVerifyType()
    /**
     * True only when verifyType equals 1. Its PrefValue is created with -1, so that starting value
     * and a stored 0 both give false.
     */
    @JvmStatic fun isVerifyEnabled(): Boolean = UserConfigStore.getVerifyType() == 1
    @JvmStatic fun getRealNameVerifyState(): Int = UserConfigStore.getRealNameVerifyState()
    @JvmStatic fun getRealNameVerifyState2(): Int = UserConfigStore.getRealNameVerifyState()
    @JvmStatic fun getRealNameVerifyRefuse(): String = UserConfigStore.getRealNameVerifyRefuse()
    @JvmStatic fun getVideoVerifyState(): Int = UserConfigStore.getVideoVerifyState()
    @JvmStatic fun getVideoVerifyRefuse(): String = UserConfigStore.getVideoVerifyRefuse()
    @JvmStatic fun isAgree2(): Boolean = UserConfigStore.isAgree()
    @JvmStatic fun getShowVerifyGirlDialog(): Boolean = UserConfigStore.getShowVerifyGirlDialog()
    @JvmStatic fun getShowVerifyGirlDialog2(): Boolean = UserConfigStore.getShowVerifyGirlDialog()
    @JvmStatic fun isShowVerifyGirlDialog2(): Boolean = UserConfigStore.getShowVerifyGirlDialog()
    @JvmStatic fun getNewVerifyGirlHeadLocal2(): Boolean = UserConfigStore.getNewVerifyGirlHeadLocal()
    @JvmStatic fun isCheckServer2(): Boolean = UserConfigStore.isCheckServer()
    /**
     * One more read of isCheckServer, so after setCheckServer(true) this returns true.
     */
    @JvmStatic fun shouldHideConnectPhone(): Boolean = UserConfigStore.isCheckServer()
    @JvmStatic fun isCheckCheatSwitch(): Boolean = UserConfigStore.getCheckCheatSwitch()
    @JvmStatic fun isAnswer(): Boolean = UserConfigStore.isAnswer()
    @JvmStatic fun isAnswer2(): Boolean = UserConfigStore.isAnswer()
    @JvmStatic fun isCall(): Boolean = UserConfigStore.isCall()
    @JvmStatic fun isCall2(): Boolean = UserConfigStore.isCall()
    @JvmStatic fun isWindow(): Boolean = UserConfigStore.isWindow()
    @JvmStatic fun isBindForeground22(): Boolean = UserConfigStore.isBindForeground2()
    @JvmStatic fun getVideoTime(): Int = UserConfigStore.getVideoTime()
    /**
     * The next three do not touch stored preferences. They read Constants fields at the moment of
     * the call. isInCallRoom is true only for Constants.isCall equal to 1; for example, 0 or 2
     * gives false.
     */
    @JvmStatic fun isInCallRoom(): Boolean = Constants.isCall == 1
    @JvmStatic fun isVideoCalling(): Boolean = Constants.videoCalling
    @JvmStatic fun isVoiceCalling(): Boolean = Constants.isCommunication
    @JvmStatic fun getUseranimMsg(): String = UserConfigStore.getUseranimMsg()
    @JvmStatic fun getUseranimNum(): Int = UserConfigStore.getUseranimNum()
    @JvmStatic fun getUseranimPage(): Int = UserConfigStore.getUseranimPage()
    @JvmStatic fun isFirstShowAccost(): Boolean = UserConfigStore.isFirstShowAccost()
    /**
     * Reads accost_msg, the same entry as the accostMsg property and setQuickAccostUsers.
     */
    @JvmStatic fun getQuickAccostUsers(): String = UserConfigStore.getAccostMsg()
    @JvmStatic fun getNoxuan2(): Int = UserConfigStore.getNoxuan()
    @JvmStatic fun isClosePush(): Boolean = UserConfigStore.isClosePush()
    @JvmStatic fun isCloseRecommend(): Boolean = UserConfigStore.isCloseRecommend()
    @JvmStatic fun isCloseRecommend2(): Boolean = UserConfigStore.isCloseRecommend()
    @JvmStatic fun isForbidSendGift(): Boolean = UserConfigStore.getForbidSendGift()
    @JvmStatic fun getIsForbidSendGift(): Boolean = UserConfigStore.getForbidSendGift()
    @JvmStatic fun isShowHomeOnlineNotify(): Boolean = UserConfigStore.getShowHomeOnlineNotify()
    @JvmStatic fun isPermissionHomeLocalStatus(): Boolean = UserConfigStore.getPermissionHomeLocalStatus()
    /**
     * Reads slot 117 directly because the store has no getter for permissionFindTotalStatus. The
     * as Boolean cast throws if getValue returns null.
     */
    @JvmStatic fun getPermissionFindTotalStatus(): Boolean = UserConfigStore.permissionFindTotalStatus.getValue(UserConfigStore.properties[117]) as Boolean
    /**
     * Nullable because the store keeps svipDisturbSwitch as a boxed Integer. A stored null passes
     * through unchanged.
     */
    @JvmStatic fun getSvipDisturbSwitch2(): Int? = UserConfigStore.getSvipDisturbSwitch()
    @JvmStatic fun isUploadRecharge(): Boolean = UserConfigStore.isUploadRecharge()
    @JvmStatic fun getUserCharmLevel2(): Int = UserConfigStore.getUserCharmLevel()
    /**
     * getVipAgreement and getIncomeUrl read slots 92 and 85 directly. setWkUrl below writes the
     * incomeUrl entry.
     */
    @JvmStatic fun getVipAgreement(): String = UserConfigStore.vipAgreement.getValue(UserConfigStore.properties[92]) as String
    @JvmStatic fun getIncomeUrl(): String = UserConfigStore.incomeUrl.getValue(UserConfigStore.properties[85]) as String
    @JvmStatic fun getTimestamp2(): Long = UserConfigStore.getTimestamp()
    @JvmStatic fun getServerTimeStamp(): Long = UserConfigStore.getTimestamp()
    /**
     * getLastActivityDialogTime returns activityQiXiValue and isActivityDialogShown returns
     * activityQiXiShow. setActivityQiXiValue and setActivityDialogShown write these two entries.
     */
    @JvmStatic fun getLastActivityDialogTime(): Long = UserConfigStore.getActivityQiXiValue()
    @JvmStatic fun isActivityDialogShown(): Boolean = UserConfigStore.isActivityQiXiShow()
    /**
     * Reads actDownloadPictureUrl. Both setActDownloadPictureUrl and setActivityDialogCache write
     * this entry, so the later call wins.
     */
    @JvmStatic fun getLastDownUrl(): String = UserConfigStore.getActDownloadPictureUrl()
    @JvmStatic fun getBeautyLevel(): Int = UserConfigStore.getBeautyLevel()
    @JvmStatic fun getBeautyLevel2(): Int = UserConfigStore.getBeautyLevel()
    @JvmStatic fun getBeautyWhite2(): Int = UserConfigStore.getBeautyWhite()
    @JvmStatic fun getBeautyRuddy2(): Int = UserConfigStore.getBeautyRuddy()
    @JvmStatic fun getBeautyLevelMan2(): Int = UserConfigStore.getBeautyLevelMan()
    @JvmStatic fun getBeautyWhiteMan2(): Int = UserConfigStore.getBeautyWhiteMan()
    @JvmStatic fun getBeautyRuddyMan2(): Int = UserConfigStore.getBeautyRuddyMan()
    /**
     * These map feature names onto numbered store entries: beauty_1 for style, beauty_3 for
     * whiteness, beauty_4 for ruddiness, then beauty_5 through beauty_12 in order. For example,
     * getChinLevel reads beauty_8, whose PrefValue is created with 30.
     */
    @JvmStatic fun getBeautyStyle(): Int = UserConfigStore.getBeauty1()
    @JvmStatic fun getWhitenessLevel(): Int = UserConfigStore.getBeauty3()
    @JvmStatic fun getRuddyLevel(): Int = UserConfigStore.getBeauty4()
    @JvmStatic fun getEyeScaleLevel(): Int = UserConfigStore.getBeauty5()
    @JvmStatic fun getFaceSlimLevel(): Int = UserConfigStore.getBeauty6()
    @JvmStatic fun getFaceVLevel(): Int = UserConfigStore.getBeauty7()
    @JvmStatic fun getChinLevel(): Int = UserConfigStore.getBeauty8()
    @JvmStatic fun getFaceShortLevel(): Int = UserConfigStore.getBeauty9()
    @JvmStatic fun getNoseSlimLevel(): Int = UserConfigStore.getBeauty10()
    @JvmStatic fun getEyeLightenLevel(): Int = UserConfigStore.getBeauty11()
    @JvmStatic fun getToothWhitenLevel(): Int = UserConfigStore.getBeauty12()

    @JvmStatic fun setMUserId(value: Long) { UserConfigStore.setMUserId(value) }
    @JvmStatic fun setMSex(value: Int) { UserConfigStore.setMSex(value) }
    @JvmStatic fun setMAvatar(value: String) { UserConfigStore.setMAvatar(value) }
    @JvmStatic fun setMNick(value: String) { UserConfigStore.setMNick(value) }
    @JvmStatic fun setMToken(value: String) { UserConfigStore.setMToken(value) }
    @JvmStatic fun setMSig(value: String) { UserConfigStore.setMSig(value) }
    @JvmStatic fun setMUserLv(value: Int) { UserConfigStore.setMUserLv(value) }
    @JvmStatic fun setMUserAvatarLv(value: Int) { UserConfigStore.setMUserAvatarLv(value) }
    @JvmStatic fun setMUserBalance(value: Long) { UserConfigStore.setMUserBalance(value) }
    @JvmStatic fun setMAge(value: String) { UserConfigStore.setMAge(value) }
    @JvmStatic fun setMInviteUserId(value: String) { UserConfigStore.setMInviteUserId(value) }
    @JvmStatic fun setRealName(value: String) { UserConfigStore.setRealName(value) }
    /**
     * Forwards to the store's Login, which writes the given boolean under login_status. isLogin2
     * reads it back.
     */
    @JvmStatic fun setLogin(value: Boolean) { UserConfigStore.Login(value) }
    @JvmStatic fun setWxlogin(value: Int) { UserConfigStore.setWxlogin(value) }
    @JvmStatic fun setLoginVerifyState(value: Int) { UserConfigStore.setLoginVerifyState(value) }
    @JvmStatic fun setVerifyType(value: Int) { UserConfigStore.setVerifyType(value) }
    @JvmStatic fun setRealNameVerifyState(value: Int) { UserConfigStore.setRealNameVerifyState(value) }
    @JvmStatic fun setRealNameVerifyRefuse(value: String) { UserConfigStore.setRealNameVerifyRefuse(value) }
    @JvmStatic fun setVideoVerifyState(value: Int) { UserConfigStore.setVideoVerifyState(value) }
    @JvmStatic fun setVideoVerifyRefuse(value: String) { UserConfigStore.setVideoVerifyRefuse(value) }
    @JvmStatic fun setShowVerifyGirlDialog(value: Boolean) { UserConfigStore.setShowVerifyGirlDialog(value) }
    /**
     * Writes the same showVerifyGirlDialog flag as setShowVerifyGirlDialog, so the latest call of
     * either one decides the value.
     */
    @JvmStatic fun setShowRealPersonDialog(value: Boolean) { UserConfigStore.setShowVerifyGirlDialog(value) }
    @JvmStatic fun setSetPhoneNumber(value: String) { UserConfigStore.setSetPhoneNumber(value) }
    /** The login/perfect-info responses hand the phone auth tag (Int) to this name; it is kept apart from the phone number. */
    @JvmStatic fun setSetPhoneNumber(value: Int) { authTag = value }
    /**
     * The only value here with its own PrefValue instead of a store slot. Kotlin's by delegation
     * supplies its property metadata, and its key is authTag with 0 as the second argument. The
     * Int overload of setSetPhoneNumber writes it.
     */
    @JvmStatic var authTag: Int by fish.live.utils.PrefValue("authTag", 0)
    /**
     * Writes the same setPhoneNumber entry as setSetPhoneNumber(String). From Java,
     * setSetPhoneNumber("138") reaches that entry, while setSetPhoneNumber(5) picks the Int
     * overload and stores 5 in authTag.
     */
    @JvmStatic fun setPhoneNumber(value: String) { UserConfigStore.setSetPhoneNumber(value) }
    @JvmStatic fun setSetWeChatId(value: String) { UserConfigStore.setSetWeChatId(value) }
    @JvmStatic fun setMyDeviceData(value: String) { UserConfigStore.setMyDeviceData(value) }
    @JvmStatic fun setRgTime(value: Long) { UserConfigStore.setRgTime(value) }
    @JvmStatic fun setQualityGoddessUrl(value: String) { UserConfigStore.setQualityGoddessUrl(value) }
    /**
     * Written at slot 117 directly since the store has no setter for it.
     * getPermissionFindTotalStatus above reads the same slot.
     */
    @JvmStatic fun setPermissionFindTotalStatus(value: Boolean) { UserConfigStore.permissionFindTotalStatus.setValue(UserConfigStore.properties[117], value) }
    /**
     * Written at slot 120 directly. isForbidSendGift and getIsForbidSendGift read it back through
     * the store's getForbidSendGift.
     */
    @JvmStatic fun setForbidSendGift(value: Boolean) { UserConfigStore.forbidSendGift.setValue(UserConfigStore.properties[120], value) }
    @JvmStatic fun setCheckServer(value: Boolean) { UserConfigStore.setCheckServer(value) }
    @JvmStatic fun setShowPhoneLogin(value: Boolean) { UserConfigStore.setShowPhoneLogin(value) }
    @JvmStatic fun setCall(value: Boolean) { UserConfigStore.setCall(value) }
    @JvmStatic fun setAnswer(value: Boolean) { UserConfigStore.setAnswer(value) }
    @JvmStatic fun setWindow(value: Boolean) { UserConfigStore.setWindow(value) }
    @JvmStatic fun setBindForeground2(value: Boolean) { UserConfigStore.setBindForeground2(value) }
    @JvmStatic fun setVideoTime(value: Int) { UserConfigStore.setVideoTime(value) }
    @JvmStatic fun setChattag(value: Boolean) { UserConfigStore.setChattag(value) }
    @JvmStatic fun setCustHello(value: Boolean) { UserConfigStore.setCustHello(value) }
    @JvmStatic fun setServerGreeting(value: Boolean) { UserConfigStore.setServerGreeting(value) }
    @JvmStatic fun setUseranimMsg(value: String) { UserConfigStore.setUseranimMsg(value) }
    @JvmStatic fun setUseranimNum(value: Int) { UserConfigStore.setUseranimNum(value) }
    @JvmStatic fun setUseranimPage(value: Int) { UserConfigStore.setUseranimPage(value) }
    /**
     * Writes accost_msg, so the accostMsg property and getQuickAccostUsers see the new value.
     */
    @JvmStatic fun setQuickAccostUsers(value: String) { UserConfigStore.setAccostMsg(value) }
    @JvmStatic fun setChatupNum(value: Int) { UserConfigStore.setChatupNum(value) }
    @JvmStatic fun setNoxuan(value: Int) { UserConfigStore.setNoxuan(value) }
    @JvmStatic fun setDynamicid(value: String) { UserConfigStore.setDynamicid(value) }
    @JvmStatic fun setCloseRecommend(value: Boolean) { UserConfigStore.setCloseRecommend(value) }
    @JvmStatic fun setShowHomeOnlineNotify(value: Boolean) { UserConfigStore.setShowHomeOnlineNotify(value) }
    /**
     * Same entry as setShowHomeOnlineNotify. isShowHomeOnlineNotify reads the result of either
     * call.
     */
    @JvmStatic fun setShowOnlineNotify(value: Boolean) { UserConfigStore.setShowHomeOnlineNotify(value) }
    @JvmStatic fun setUnReadMsg(value: Long) { UserConfigStore.setUnReadMsg(value) }
    @JvmStatic fun setVip(value: Boolean) { UserConfigStore.setVip(value) }
    @JvmStatic fun setSVip(value: Boolean) { UserConfigStore.setSVip(value) }
    @JvmStatic fun setVipExpirationTime(value: Long) { UserConfigStore.setVipExpirationTime(value) }
    @JvmStatic fun setSvipExpirationTime(value: Long) { UserConfigStore.setSvipExpirationTime(value) }
    /**
     * Null is accepted here and passed on. The store's setter neither checks nor unboxes it.
     */
    @JvmStatic fun setSvipDisturbSwitch(value: Int?) { UserConfigStore.setSvipDisturbSwitch(value) }
    @JvmStatic fun setRechargeVipSuccess(value: Boolean) { UserConfigStore.setRechargeVipSuccess(value) }
    @JvmStatic fun setUploadRecharge(value: Boolean) { UserConfigStore.setUploadRecharge(value) }
    @JvmStatic fun setUsefulCallCoins(value: Long) { UserConfigStore.setUsefulCallCoins(value) }
    /**
     * Writes slot 93 directly; the Int is boxed on its way into setValue. getUserCharmLevel2 reads
     * it back through the store getter.
     */
    @JvmStatic fun setUserCharmLevel(value: Int) { UserConfigStore.userCharmLevel.setValue(UserConfigStore.properties[93], value) }
    @JvmStatic fun setVideoConverUrl(value: String) { UserConfigStore.videoConverUrl.setValue(UserConfigStore.properties[91], value) }
    /**
     * Despite its name, this writes the incomeUrl entry at slot 85, which getIncomeUrl reads.
     */
    @JvmStatic fun setWkUrl(value: String) { UserConfigStore.incomeUrl.setValue(UserConfigStore.properties[85], value) }
    @JvmStatic fun setAdvertiseExpirationTime(value: String) { UserConfigStore.setAdvertiseExpirationTime(value) }
    @JvmStatic fun setAdvertisePictureUrl(value: String) { UserConfigStore.setAdvertisePictureUrl(value) }
    @JvmStatic fun setAdvertiseJumpUrl(value: String) { UserConfigStore.setAdvertiseJumpUrl(value) }
    @JvmStatic fun setActivityQiXiValue(value: Long) { UserConfigStore.setActivityQiXiValue(value) }
    @JvmStatic fun setActDownloadPictureUrl(value: String) { UserConfigStore.setActDownloadPictureUrl(value) }
    /**
     * setActivityDialogImg writes actDialogPicUrl and setActivityDialogUrl writes
     * actDialogPicJumpUrl, both through the store's setters.
     */
    @JvmStatic fun setActivityDialogImg(value: String) { UserConfigStore.setActDialogPicUrl(value) }
    @JvmStatic fun setActivityDialogUrl(value: String) { UserConfigStore.setActDialogPicJumpUrl(value) }
    @JvmStatic fun setActivityDialogShown(value: Boolean) { UserConfigStore.setActivityQiXiShow(value) }
    /**
     * Overwrites the same actDownloadPictureUrl entry as setActDownloadPictureUrl, so
     * getLastDownUrl returns whichever value was written last.
     */
    @JvmStatic fun setActivityDialogCache(value: String) { UserConfigStore.setActDownloadPictureUrl(value) }
    @JvmStatic fun setBeautyLevel(value: Int) { UserConfigStore.setBeautyLevel(value) }
    @JvmStatic fun setBeautyWhite(value: Int) { UserConfigStore.setBeautyWhite(value) }
    @JvmStatic fun setBeautyRuddy(value: Int) { UserConfigStore.setBeautyRuddy(value) }
    @JvmStatic fun setBeautyLevelMan(value: Int) { UserConfigStore.setBeautyLevelMan(value) }
    @JvmStatic fun setBeautyWhiteMan(value: Int) { UserConfigStore.setBeautyWhiteMan(value) }
    @JvmStatic fun setBeautyRuddyMan(value: Int) { UserConfigStore.setBeautyRuddyMan(value) }

    /**
     * Each no-argument call here stores a fixed value. markAgreed, markFirstShowAccost,
     * enableClosePush and enablePermissionHomeLocalStatus store true, while
     * resetShowGetMoneyDialog stores false.
     */
    @JvmStatic fun markAgreed() { UserConfigStore.setAgree() }
    @JvmStatic fun markFirstShowAccost() { UserConfigStore.markFirstShowAccost() }
    @JvmStatic fun resetShowGetMoneyDialog() { UserConfigStore.setShowGetMoneyDialog() }
    @JvmStatic fun enableClosePush() { UserConfigStore.enableClosePush() }
    @JvmStatic fun enablePermissionHomeLocalStatus() { UserConfigStore.enablePermissionHomeLocalStatus() }
}
