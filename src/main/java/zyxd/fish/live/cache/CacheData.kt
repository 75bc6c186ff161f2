package zyxd.fish.live.cache

import com.callenia.baselibrary.utils.Constants
import fish.live.utils.PrefValue
import zyxd.fish.live.banner.UserConfig
import zyxd.fish.live.banner.UserConfigStore
import zyxd.fish.live.overlay.TabState

/**
 * The user state and session flags under the names the home screen uses. The stored entries are
 * UserConfig's own; the call flags are Constants'; the rest are flags of this process.
 */
object CacheData {
    // Asked once per install on store channels (phone-state permissions, then location).
    @JvmStatic var phonePermissionRequested: Boolean by PrefValue("phonePermissionRequested", false)
    private var locationRequested: Boolean by PrefValue("locationRequested", false)

    private var callPageOpen = false
    private var answerPageOpen = false
    private var homeStarted = false
    private var heartOn = false

    @JvmStatic fun getUserId(): Long = UserConfig.getMUserId()
    @JvmStatic fun setUserId(userId: Long) { UserConfig.setMUserId(userId) }
    @JvmStatic fun getUserSex(): Int = UserConfig.getMSex()
    @JvmStatic fun getUserSig(): String = UserConfigStore.getMSig()
    @JvmStatic fun setImSig(sig: String) { UserConfig.setMSig(sig) }
    @JvmStatic fun getAvatar(): String = UserConfig.getMAvatar()
    @JvmStatic fun getNickname(): String = UserConfig.getMNick()
    @JvmStatic fun isLogin(): Boolean = UserConfigStore.isLogin()
    /** The saved session token; clearing it (with the user id) turns the quick re-login off. */
    @JvmStatic fun setLoginToken(token: String) { UserConfig.setMToken(token) }
    @JvmStatic fun getOrderJson(): String = UserConfigStore.getMyOrderJson()
    @JvmStatic fun setBindForeground(bound: Boolean) { UserConfig.setBindForeground2(bound) }

    @JvmStatic val dynamicUnreadCount: Long
        get() = UserConfigStore.Dynamic_unreadNum.getValue(UserConfigStore.properties[32]) as Long
    @JvmStatic val unreadMsgNum: Long
        get() = UserConfigStore.unReadMsg.getValue(UserConfigStore.properties[71]) as Long
    @JvmStatic fun saveUnreadCount(count: Long) { UserConfig.setUnReadMsg(count) }

    // The accost helper keeps its count and its list of users in UserConfig's accost entries.
    @JvmStatic fun getAccostHelperCount(): Int = UserConfig.accostNum
    @JvmStatic fun setAccostHelperCount(count: Int) { UserConfig.accostNum = count }
    @JvmStatic fun getAccostHelperData(): String = UserConfig.accostMsg
    @JvmStatic fun setAccostHelperData(data: String) { UserConfig.accostMsg = data }

    @JvmStatic fun isOnlineNotifyEnabled(): Boolean = UserConfigStore.getShowHomeOnlineNotify()
    @JvmStatic fun isVerifyDialogShown(): Boolean = UserConfigStore.getShowVerifyGirlDialog()
    /** 0: the overlay permission is asked at once; 1: only after the verify dialog has shown. */
    @JvmStatic fun getOverlayTrigger(): Int = 0
    @JvmStatic fun getLastTab(): Int = TabState.getCurrentTab()

    @JvmStatic fun isLocationRequested(): Boolean = locationRequested
    @JvmStatic fun markLocationRequested() { locationRequested = true }

    @JvmStatic fun isVideoCalling(): Boolean = Constants.videoCalling
    @JvmStatic fun setVideoCalling(calling: Boolean) { Constants.videoCalling = calling }
    @JvmStatic fun setCallUserId(userId: String) { Constants.answerUserId = userId }
    @JvmStatic fun setCallType(type: Int) { Constants.callType = type }
    @JvmStatic fun setCallState(state: Int) { Constants.isCall = state }
    @JvmStatic fun isCallPageOpen(): Boolean = callPageOpen
    @JvmStatic fun setCallPageOpen(open: Boolean) { callPageOpen = open }
    @JvmStatic fun isAnswerPageOpen(): Boolean = answerPageOpen
    @JvmStatic fun setAnswerPageOpen(open: Boolean) { answerPageOpen = open }
    @JvmStatic fun setHomeStarted(started: Boolean) { homeStarted = started }
    @JvmStatic fun isHeartOn(): Boolean = heartOn
    @JvmStatic fun setHeartOn(on: Boolean) { heartOn = on }
}
