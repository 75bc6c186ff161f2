package zyxd.fish.live.home;

import android.app.Activity;
import android.content.Context;

import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.ContactInviteRequest;
import com.callenia.baselibrary.bean.EditUserDetailRequest;
import com.callenia.baselibrary.bean.FindPicOrVideo;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IntimacyRequest;
import com.callenia.baselibrary.bean.Location;
import com.callenia.baselibrary.bean.ModifyUserInfo;
import com.callenia.baselibrary.bean.OpenGuardRequest;
import com.callenia.baselibrary.bean.OrderRequest;
import com.callenia.baselibrary.bean.OrderStateRequest;
import com.callenia.baselibrary.bean.PersonaRequest;
import com.callenia.baselibrary.bean.RechargeData;
import com.callenia.baselibrary.bean.RelationRequest;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserRequest;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;

import io.reactivex.Observable;

import zyxd.fish.live.App;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.http.RetrofitHelper;
import zyxd.fish.live.http.api.ApiService;
import zyxd.fish.live.http.scheduler.SchedulerUtils;

/**
 * One call per backend request, for the helpers that are not presenters. Each request runs on
 * the io pool and answers on the main thread: an envelope with code 0 goes to onSuccess with its
 * data, any other code (but those a call names) to onFail with the server's message and code, and a transport error to
 * onFail with code -1.
 */
public final class HttpApi {

    /** Relation type of the close-friends list. */
    private static final int RELATION_CLOSE_FRIENDS = 5;

    private HttpApi() {
    }

    private static ApiService api() {
        return RetrofitHelper.service();
    }

    private static long myId() {
        return UserConfig.getMUserId();
    }

    /** okCodes (sorted): other codes whose answers (with their data) the caller reads in onSuccess. */
    private static <T> void send(String name, Observable<HttpResult<T>> call, DetailedResultListener callback, int... okCodes) {
        call.compose(SchedulerUtils.<HttpResult<T>>ioToMain()).subscribe(result -> {
            if (callback == null) {
                return;
            }
            if (result.getCode() == 0 || java.util.Arrays.binarySearch(okCodes, result.getCode()) >= 0) {
                callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
            } else {
                callback.onFail(result.getMsg(), result.getCode(), 0);
            }
        }, error -> {
            LogUtil.logLogic("请求失败：" + name + " " + error.getMessage());
            if (callback != null) {
                callback.onFail(String.valueOf(error.getMessage()), -1, 0);
            }
        });
    }

    // ==================== 首页 ====================

    /** core/getIndexTab: the home tabs of the user. */
    public static void getHomeTabList(long userId, DetailedResultListener callback) {
        send("getIndexTab", api().getIndexTab(new UserId(userId)), callback);
    }

    /** core/getIndexTabUserList: one page of a home tab's users. */
    public static void requestOnlineUsers(Context context, RequestOnlineUserBean bean, DetailedResultListener callback) {
        send("getIndexTabUserList", api().getIndexTabUserList(bean), callback);
    }

    /** The same request as requestOnlineUsers. */
    public static void loadOnlineUsers(Context context, RequestOnlineUserBean bean, DetailedResultListener callback) {
        requestOnlineUsers(context, bean, callback);
    }

    /** core/bannerList, for the app's version. */
    public static void getBannerList(long userId, DetailedResultListener callback) {
        send("bannerList", api().getBannerList(new bannerRequest(userId, SystemUtil.getAppVer(App.Companion.getContext()))), callback);
    }

    /** core/getTVNotifyContent: the TV wall's notices. */
    public static void getTvWall(long userId, DetailedResultListener callback) {
        send("getTVNotifyContent", api().getTvNotifyContent(new UserId(userId)), callback);
    }

    /** core/getBarrageNotifyContent: the screen banner's notices. */
    public static void getScreenBanner(long userId, DetailedResultListener callback) {
        send("getBarrageNotifyContent", api().getBarrageNotifyContent(new UserId(userId)), callback);
    }

    /** core/uploadLocation. */
    public static void uploadLocation(double longitude, double latitude, DetailedResultListener callback) {
        send("uploadLocation", api().uploadLocation(new Location(myId(), String.valueOf(longitude), String.valueOf(latitude))), callback);
    }

    /** core/syncUserStartApp: the app has started for the user. */
    public static void sendAppInit(long userId, DetailedResultListener callback) {
        send("syncUserStartApp", api().syncUserStartApp(new Test(userId)), callback);
    }

    /** core/updateSetting with only the SVIP do-not-disturb switch (field f). */
    public static void updateNoDisturbSwitch(int status, DetailedResultListener callback) {
        send("updateSetting", api().updateSetting(new SayHelloInfo(myId(), null, null, null, null, status, null)), callback);
    }

    // ==================== 用户 ====================

    /** core/homePageInfo: another user's page as the signed-in user sees it. */
    public static void requestPersonaInfo(long userId, DetailedResultListener callback) {
        send("homePageInfo", api().getHomePageInfo(new PersonaRequest(myId(), userId)), callback);
    }

    /** core/userPackage: the signed-in user's coins. */
    public static void requestUserMoney(DetailedResultListener callback) {
        send("userPackage", api().getUserPackage(new UserId(myId())), callback);
    }

    /** The same request as requestUserMoney. */
    public static void getUserMoney(DetailedResultListener callback) {
        requestUserMoney(callback);
    }

    /** core/getIntimacy with userId. */
    public static void requestIntimacy(long userId, DetailedResultListener callback) {
        send("getIntimacy", api().getIntimacy(new IntimacyRequest(myId(), userId)), callback);
    }

    /** core/userInfoEditCfg: the profile editor's choices. */
    public static void requestEditUserDetail(Activity activity, EditUserDetailRequest request, DetailedResultListener callback) {
        send("userInfoEditCfg", api().getUserInfoEditConfig(request), callback);
    }

    /** core/modifyUserInfo. */
    public static void modifyUserInfo(Context context, ModifyUserInfo request, DetailedResultListener callback) {
        send("modifyUserInfo", api().modifyUserInfo(request), callback);
    }

    /** core/getImageList: a user's album. */
    public static void requestPicOrVideoList(Context context, long myId, long userId, DetailedResultListener callback) {
        send("getImageList", api().getImageList(new FindPicOrVideo(myId, userId, 0)), callback);
    }

    /** core/uploadImg, with the request's type 1 (delete). */
    public static void deletePersonImage(Activity activity, UploadPersonImage request, DetailedResultListener callback) {
        send("uploadImg", api().uploadImg(request), callback);
    }

    /** core/publishDynamic: a post of pictures (type 2), paths joined by ";". */
    public static void saveDynamicImages(long userId, String text, String paths, DetailedResultListener callback) {
        send("publishDynamic", api().publishDynamicResult(new publishDynamicRequest(userId, 2, text, paths, "")), callback);
    }

    /** core/getH5MenuCfg: the web pages' addresses. */
    public static void requestHtmlInfo(Activity activity, long userId, DetailedResultListener callback) {
        send("getH5MenuCfg", api().getH5MenuConfig(new UserId(userId)), callback);
    }

    /** The same request as requestHtmlInfo. */
    public static void getHtmlInfo(Activity activity, long userId, DetailedResultListener callback) {
        requestHtmlInfo(activity, userId, callback);
    }

    /** core/wechatAuthor: binds the WeChat account of the authorisation code to the user. */
    public static void wxAuthorize(Activity activity, long userId, String code, DetailedResultListener callback) {
        send("wechatAuthor", api().getWechatAuthor(new bannerRequest(userId, code)), callback);
    }

    /** core/videoConfig. */
    public static void setVideoConfig(Activity activity, VideoConfig config, DetailedResultListener callback) {
        send("videoConfig", api().videoConfig(config), callback);
    }

    /** core/weekCallDetail: the summary of a finished call (room id in the request). */
    public static void getWeekCallDetail(Activity activity, bannerRequest request, DetailedResultListener callback) {
        send("weekCallDetail", api().getWeekCallDetail(request), callback);
    }

    // ==================== 关系 ====================

    /** core/follow. */
    public static void follow(Activity activity, Follow request, DetailedResultListener callback) {
        send("follow", api().follow(request), callback);
    }

    /** core/follow, with no one waiting for the answer. */
    public static void follow(Follow request) {
        if (request != null) {
            follow(null, request, null);
        }
    }

    /** core/unFollow. */
    public static void cancelFollow(Activity activity, CancelFollow request, DetailedResultListener callback) {
        send("unFollow", api().unfollow(request), callback);
    }

    /** core/blacklist: blocks or unblocks userId. */
    public static void toggleBlacklist(Activity activity, long myId, long userId, DetailedResultListener callback) {
        send("blacklist", api().addBlack(new AddBlack(myId, userId)), callback);
    }

    /** im/interact: an accost or a pat. */
    public static void sendAccost(Activity activity, CancelFollow request, DetailedResultListener callback) {
        send("interact", api().interact(request), callback);
    }

    /** core/myFollowList with any relation type. */
    public static void requestRelationList(Activity activity, RelationRequest request, DetailedResultListener callback) {
        send("myFollowList", api().getMyFollowList(request), callback);
    }

    /** The signed-in user's close friends (core/myFollowList, type 5). */
    public static void requestCloseFriendList(DetailedResultListener callback) {
        requestRelationList(null, new RelationRequest(myId(), RELATION_CLOSE_FRIENDS, 1), callback);
    }

    /** The same request as requestCloseFriendList. */
    public static void getRelationList(DetailedResultListener callback) {
        requestCloseFriendList(callback);
    }

    /** im/getQuickAccostUserMan: the men's accost helper's users. */
    public static void getQuickAccostUsers(Activity activity, Test request, DetailedResultListener callback) {
        send("getQuickAccostUserMan", api().getQuickAccostUserMan(request), callback);
    }

    // ==================== 联系方式与守护 ====================

    /** core/askContactDetails: type 0 asks the state, 1 invites the user to fill theirs in, 2 asks to exchange. */
    public static void inviteContact(long myId, long otherId, int type, DetailedResultListener callback) {
        // The state query's caller reads code 4 (VIP only) and 5 (coins short) in onSuccess.
        send("askContactDetails", api().askContactDetails(new ContactInviteRequest(myId, otherId, type)), callback,
                type == 0 ? new int[]{4, 5} : new int[0]);
    }

    /** core/viewContactDetails. */
    public static void queryContact(Activity activity, long myId, long otherId, DetailedResultListener callback) {
        send("viewContactDetails", api().viewContactDetails(new UserRequest(myId, otherId, 0)), callback);
    }

    /** core/guard: opens or extends a guard (operateType) of targetId. */
    public static void requestOpenGuard(Activity activity, long myId, int targetId, int operateType, DetailedResultListener callback) {
        send("guard", api().openGuard(new OpenGuardRequest(myId, targetId, operateType)), callback);
    }

    /** core/rejectGuard. */
    public static void requestRefuseGuard(Activity activity, long myId, int targetId, DetailedResultListener callback) {
        send("rejectGuard", api().rejectGuard(new PersonaRequest(myId, targetId)), callback);
    }

    // ==================== 支付 ====================

    /** pay/saveOrder: an order of product paid through channel (11 WeChat, 15 Alipay, 16 H5). */
    public static void createOrder(long userId, int product, int channel, DetailedResultListener callback) {
        send("saveOrder", api().saveOrder(new OrderRequest(userId, product, channel)), callback);
    }

    /** A WeChat Pay order: createOrder. */
    public static void createWxPayOrder(long userId, int product, int channel, DetailedResultListener callback) {
        createOrder(userId, product, channel, callback);
    }

    /** A WeChat Pay order from the native flow: createOrder. */
    public static void createWxNativePayOrder(long userId, int product, int channel, DetailedResultListener callback) {
        createOrder(userId, product, channel, callback);
    }

    /** An H5 pay order: createOrder. */
    public static void requestH5Order(long userId, int product, int channel, DetailedResultListener callback) {
        createOrder(userId, product, channel, callback);
    }

    /** pay/queryOrder: whether the order has been paid. */
    public static void queryOrderState(String orderId, DetailedResultListener callback) {
        send("queryOrder", api().queryOrder(new OrderStateRequest(myId(), orderId)), callback);
    }

    /** pay/getGoodsListV2: the goods and the pay settings of the recharge page. */
    public static void queryRechargeInfo(long userId, int reqId, DetailedResultListener callback) {
        send("getGoodsListV2", api().getGoodsListV2(new RechargeData(userId, reqId)), callback);
    }
}
