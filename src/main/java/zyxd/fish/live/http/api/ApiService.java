/*
 * Declares the backend's HTTP API as a Retrofit interface, so Retrofit builds the implementation
 * at runtime and the interface holds no state of its own. Every method maps one POST path to one
 * request bean, which goes out as the request body through whatever converter the Retrofit
 * instance registers. Every method returns an RxJava 2 Observable, so that Retrofit instance needs
 * an RxJava 2 call adapter. With that adapter, no request is sent until the Observable is
 * subscribed, and each new subscription sends it again. Most responses are wrapped in HttpResult,
 * but a group of endpoints return refreshHello unwrapped, and several paths are declared twice
 * with different request or response types.
 */
package zyxd.fish.live.http.api;

import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.AnchorApprove;
import com.callenia.baselibrary.bean.AnchorHot;
import com.callenia.baselibrary.bean.AnchorList;
import com.callenia.baselibrary.bean.BindAccount;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.ChangeContactData;
import com.callenia.baselibrary.bean.ChatUpUserList;
import com.callenia.baselibrary.bean.ContactInviteRequest;
import com.callenia.baselibrary.bean.ContactInviteRespond;
import com.callenia.baselibrary.bean.ContactRespond;
import com.callenia.baselibrary.bean.DaySignResponse;
import com.callenia.baselibrary.bean.DynamicDeleteRequest;
import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.EditUserDetailInfo;
import com.callenia.baselibrary.bean.EditUserDetailRequest;
import com.callenia.baselibrary.bean.FindPicOrVideo;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.GoogleIAPCallBack;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.GuardRequest;
import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.Heart;
import com.callenia.baselibrary.bean.HeartTime;
import com.callenia.baselibrary.bean.HelloCfgList;
import com.callenia.baselibrary.bean.HelloContentAdviceList;
import com.callenia.baselibrary.bean.HelloContentAdviceListRequest;
import com.callenia.baselibrary.bean.HelloContentList;
import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HomeSearch;
import com.callenia.baselibrary.bean.HomeSearchList;
import com.callenia.baselibrary.bean.HomeTabObjectList;
import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IdT;
import com.callenia.baselibrary.bean.ImSig;
import com.callenia.baselibrary.bean.IntimacyData;
import com.callenia.baselibrary.bean.IntimacyInfo;
import com.callenia.baselibrary.bean.IntimacyRequest;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.Location;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.bean.ModifyUserInfo;
import com.callenia.baselibrary.bean.NextUserList;
import com.callenia.baselibrary.bean.NickNameResp;
import com.callenia.baselibrary.bean.OpenGuardRequest;
import com.callenia.baselibrary.bean.OrderRequest;
import com.callenia.baselibrary.bean.OrderResponds;
import com.callenia.baselibrary.bean.OrderStateRequest;
import com.callenia.baselibrary.bean.OrderStateRespond;
import com.callenia.baselibrary.bean.OssRespond;
import com.callenia.baselibrary.bean.PayData;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.PersonaRequest;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.PicOrVideoList;
import com.callenia.baselibrary.bean.PointUpload;
import com.callenia.baselibrary.bean.QuickAccostToUserRequest;
import com.callenia.baselibrary.bean.QuickAccostUserManResult;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.QuickAccostUserbean;
import com.callenia.baselibrary.bean.QuickMatchCfg;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.RealNameVerifyRequest;
import com.callenia.baselibrary.bean.RechargeData;
import com.callenia.baselibrary.bean.RechargeInfo;
import com.callenia.baselibrary.bean.RecommListRequest;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;
import com.callenia.baselibrary.bean.Report;
import com.callenia.baselibrary.bean.Request;
import com.callenia.baselibrary.bean.RequestDataOne;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.ResetAccountRequest;
import com.callenia.baselibrary.bean.Respond;
import com.callenia.baselibrary.bean.RespondOnlineUserList;
import com.callenia.baselibrary.bean.RoomConfig;
import com.callenia.baselibrary.bean.RoomSig;
import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.SettingInfo;
import com.callenia.baselibrary.bean.TaskInfoRequest;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.Test2;
import com.callenia.baselibrary.bean.TvResInfo;
import com.callenia.baselibrary.bean.UploadPersonImage;
import com.callenia.baselibrary.bean.UploadUserAuthData;
import com.callenia.baselibrary.bean.UrlRequest;
import com.callenia.baselibrary.bean.UrlRespond;
import com.callenia.baselibrary.bean.UserAuthInfoRespond;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.bean.UserRequest;
import com.callenia.baselibrary.bean.VersionCheck;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.bean.VideoCall2;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.bean.VideoConfigInfo;
import com.callenia.baselibrary.bean.WeekCallDetailBean;
import com.callenia.baselibrary.bean.addHelloContentRequest;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.bean.callvideoJP;
import com.callenia.baselibrary.bean.certifiInfo;
import com.callenia.baselibrary.bean.delHelloContentRequest;
import com.callenia.baselibrary.bean.editHelloContentRequest;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.maplocation;
import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.refreshHelloRequest;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendchatupHttpResult;
import com.callenia.baselibrary.bean.sendchatupHttpResultV2;
import com.callenia.baselibrary.bean.spjc;
import com.callenia.baselibrary.bean.startmatch;
import com.callenia.baselibrary.bean.startmatchRequest;
import com.callenia.baselibrary.bean.uploadVideoCoverRequest;
import com.callenia.baselibrary.bean.viewContactDetails;
import com.callenia.baselibrary.bean.visiterList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

import zyxd.fish.live.mvp.bean.Code;
import zyxd.fish.live.mvp.bean.User;

public interface ApiService {
    /**
     * The banner payload comes inside HttpResult, so callers check the wrapper before reading
     * bannerList. The same bannerRequest body type is also sent to core/wechatAuthor and
     * core/weekCallDetail, so a change to that bean reaches all three calls.
     */
    @POST("core/bannerList")
    Observable<HttpResult<bannerList>> getBannerList(@Body bannerRequest request);

    /**
     * Unlike most methods here, the declared response is refreshHello itself rather than an
     * HttpResult wrapper, so the converter maps the whole body onto refreshHello. The add, edit,
     * delete and refresh hello-content calls all share that bare shape.
     */
    @POST("im/addHelloContent")
    Observable<refreshHello> addHelloContent(@Body addHelloContentRequest request);

    @POST("im/editHelloContent")
    Observable<refreshHello> editHelloContent(@Body editHelloContentRequest request);

    /**
     * refreshHelloRequest is also the body of im/refreshVideoEffect, which returns the same bare
     * refreshHello, so a field added to the request bean is sent by both calls.
     */
    @POST("im/refreshHello")
    Observable<refreshHello> refreshHello(@Body refreshHelloRequest request);

    /**
     * Sending a message yields a LiveAct payload inside HttpResult, not the bare refreshHello the
     * neighbouring im/ hello calls return.
     */
    @POST("im/sendImMessageV2")
    Observable<HttpResult<LiveAct>> sendImMessageV2(@Body sendImMessageRequest request);

    /**
     * The V1 and V2 variants differ only in the request bean they send (sendchatupHttpResult
     * versus sendchatupHttpResultV2). Both read the reply as bare refreshHello, so switching a
     * caller between them changes only the body it builds.
     */
    @POST("im/sendMsgToHelloRecommendUser")
    Observable<refreshHello> sendMsgToHelloRecommendUser(@Body sendchatupHttpResult request);

    @POST("im/sendMsgToHelloRecommendUserV2")
    Observable<refreshHello> sendMsgToHelloRecommendUserV2(@Body sendchatupHttpResultV2 request);

    /**
     * The data part is declared as Object, so callers get no typed payload and work from the
     * HttpResult wrapper alone. The same holds for every other method here typed
     * HttpResult<Object>.
     */
    @POST("core/blacklist")
    Observable<HttpResult<Object>> addBlack(@Body AddBlack request);

    @POST("core/anchorApprove")
    Observable<HttpResult<Object>> anchorApprove(@Body AnchorApprove request);

    /**
     * AnchorList is also the payload of core/indexFollowList, so results from both endpoints can
     * be handled by code written against that one type.
     */
    @POST("core/getUserList")
    Observable<HttpResult<AnchorList>> getUserList(@Body AnchorHot request);

    @POST("core/bindAccount")
    Observable<HttpResult<Object>> bindAccount(@Body BindAccount request);


    @POST("im/delHelloContent")
    Observable<refreshHello> delHelloContent(@Body delHelloContentRequest request);

    /**
     * CancelFollow is also the body of im/interact, so both calls share any change to that bean.
     */
    @POST("core/unFollow")
    Observable<HttpResult<Object>> unfollow(@Body CancelFollow request);

    @POST("core/setContactDetails")
    Observable<HttpResult<Object>> setContactDetails(@Body ChangeContactData request);

    /**
     * Asking for contact details uses ContactInviteRequest and returns ContactInviteRespond.
     * Viewing them is a separate call, declared twice below on core/viewContactDetails.
     */
    @POST("core/askContactDetails")
    Observable<HttpResult<ContactInviteRespond>> askContactDetails(@Body ContactInviteRequest request);

    @POST("core/deleteDynamic")
    Observable<HttpResult<Object>> deleteDynamic(@Body DynamicDeleteRequest request);

    /**
     * core/dynamicPlaza takes the same DynamicMineRequest and returns the same
     * PersonaDynamicRespondList, and so does core/userDynamicList on its output side. One list
     * type therefore serves the user's own feed, another user's feed and the plaza.
     */
    @POST("core/myDynamicList")
    Observable<HttpResult<PersonaDynamicRespondList>> getMyDynamicList(@Body DynamicMineRequest request);

    @POST("core/userInfoEditCfg")
    Observable<HttpResult<EditUserDetailInfo>> getUserInfoEditConfig(@Body EditUserDetailRequest request);

    @POST("core/getImageList")
    Observable<HttpResult<PicOrVideoList>> getImageList(@Body FindPicOrVideo request);

    /**
     * Follow is also the body of im/updateChatV2, so the two calls share the request bean despite
     * their different paths.
     */
    @POST("core/follow")
    Observable<HttpResult<Object>> follow(@Body Follow request);

    /**
     * The purchase callback returns PayData inside HttpResult, while pay/saveOrder and
     * pay/queryOrder use their own order beans.
     */
    @POST("core/googleIAPCallBack")
    Observable<HttpResult<PayData>> googleIapCallback(@Body GoogleIAPCallBack request);

    @POST("core/getManyRecordByUserId")
    Observable<HttpResult<GuardRecordList>> getManyRecordByUserId(@Body GuardRequest request);

    @POST("core/doDaySign")
    Observable<HttpResult<DaySignResponse>> doDaySign(@Body H5menuResult request);

    /**
     * core/heartbeat1v1 is a separate endpoint with a VideoCall body and an IdT payload. This
     * general heartbeat sends Heart and reads HeartTime.
     */
    @POST("core/heartbeat")
    Observable<HttpResult<HeartTime>> heartbeat(@Body Heart request);

    @POST("im/getHelloContentAdviceList")
    Observable<HttpResult<HelloContentAdviceList>> getHelloContentAdviceList(@Body HelloContentAdviceListRequest request);

    @POST("core/indexFollowList")
    Observable<HttpResult<AnchorList>> getIndexFollowList(@Body HomeFollow request);

    @POST("core/searchUser")
    Observable<HttpResult<HomeSearchList>> searchUser(@Body HomeSearch request);

    /**
     * core/getIntimacy is declared again as getIntimacyData, with a Test2 body and an IntimacyData
     * payload. Each method sends its own bean and reads the one endpoint's reply through its own
     * type.
     */
    @POST("core/getIntimacy")
    Observable<HttpResult<IntimacyInfo>> getIntimacy(@Body IntimacyRequest request);

    @POST("core/uploadLocation")
    Observable<HttpResult<maplocation>> uploadLocation(@Body Location request);

    /**
     * Login, registration extras, the verification code, name generation, the TLS signature and
     * version checks live under login/ rather than core/, all relative to the same base URL.
     */
    @POST("login/login")
    Observable<HttpResult<LoginResponse>> login(@Body LoginRequest request);

    @POST("core/modifyUserInfo")
    Observable<HttpResult<Object>> modifyUserInfo(@Body ModifyUserInfo request);

    @POST("core/guard")
    Observable<HttpResult<Object>> openGuard(@Body OpenGuardRequest request);

    /**
     * core/saveGiftOrder takes the same OrderRequest and returns the same OrderResponds, so both
     * order paths build and read identical beans.
     */
    @POST("pay/saveOrder")
    Observable<HttpResult<OrderResponds>> saveOrder(@Body OrderRequest request);

    @POST("pay/queryOrder")
    Observable<HttpResult<OrderStateRespond>> queryOrder(@Body OrderStateRequest request);

    /**
     * login/perfectInfo sends the same Perfect bean, but it returns a typed PerfectRespond,
     * whereas this call declares only an Object payload.
     */
    @POST("login/adduserinfo")
    Observable<HttpResult<Object>> addUserInfo(@Body Perfect request);

    @POST("core/userDynamicList")
    Observable<HttpResult<PersonaDynamicRespondList>> getUserDynamicList(@Body PersonaDynamicRequest request);

    @POST("core/homePageInfo")
    Observable<HttpResult<PersonaRespond>> getHomePageInfo(@Body PersonaRequest request);

    /**
     * uploadPoint repeats this path and these types, so a change to either declaration has to be
     * mirrored in the other to keep them hitting the same endpoint.
     */
    @POST("statistic/reportUserBehavior")
    Observable<HttpResult<Object>> reportUserBehavior(@Body PointUpload request);

    /**
     * The tracker's name for reportUserBehavior: the same path and types.
     */
    @POST("statistic/reportUserBehavior")
    Observable<HttpResult<Object>> uploadPoint(@Body PointUpload request);

    @POST("im/quickAccostToUser")
    Observable<refreshHello> quickAccostToUser(@Body QuickAccostToUserRequest request);

    /**
     * The path is under core/, but the body reuses the quick-accost QuickAccostUserbean, and the
     * reply is read as bare refreshHello.
     */
    @POST("core/checkRemarkNickname")
    Observable<refreshHello> checkRemarkNickname(@Body QuickAccostUserbean request);

    @POST("im/getImPageInfo")
    Observable<HttpResult<impageinfo>> getImPageInfo(@Body QuickTipsRequest request);

    @POST("core/verified")
    Observable<HttpResult<Object>> verifyRealName(@Body RealNameVerifyRequest request);

    @POST("pay/getGoodsListV2")
    Observable<HttpResult<RechargeInfo>> getGoodsListV2(@Body RechargeData request);

    @POST("core/wechatTakeout")
    Observable<refreshHello> wechatTakeout(@Body RecommListRequest request);

    @POST("core/myFollowList")
    Observable<HttpResult<RelationList>> getMyFollowList(@Body RelationRequest request);

    @POST("core/report")
    Observable<HttpResult<Object>> report(@Body Report request);

    /**
     * This is the one path written with a leading slash, so Retrofit resolves it against the host
     * root. Any path segment in the base URL is dropped for this call, while every other path here
     * stays relative to the full base URL.
     */
    @POST("/login/initShow")
    Observable<HttpResult<Respond>> initShow(@Body Request request);

    @POST("login/hwMsgAuth")
    Observable<HttpResult<Object>> hwMsgAuth(@Body RequestDataOne request);

    @POST("core/getIndexTabUserList")
    Observable<HttpResult<RespondOnlineUserList>> getIndexTabUserList(@Body RequestOnlineUserBean request);

    /**
     * core/applyLogout takes the same ResetAccountRequest, so both account-ending calls send an
     * identical body shape to different paths.
     */
    @POST("core/logout")
    Observable<HttpResult<Object>> logout(@Body ResetAccountRequest request);

    /**
     * Settings are updated with a SayHelloInfo body, and the settings themselves are read back
     * through core/settingInfo as SettingInfo.
     */
    @POST("core/updateSetting")
    Observable<HttpResult<Object>> updateSetting(@Body SayHelloInfo request);

    @POST("core/sendGift")
    Observable<HttpResult<Gold>> sendGift(@Body SendGift request);

    @POST("core/taskReward")
    Observable<HttpResult<TaskInfoResponds>> taskReward(@Body TaskInfoRequest request);

    /**
     * This is the second declaration of core/getIntimacy. It sends Test2 and reads the data part
     * as IntimacyData instead of IntimacyInfo.
     */
    @POST("core/getIntimacy")
    Observable<HttpResult<IntimacyData>> getIntimacyData(@Body Test2 request);

    /**
     * HelloCfgList is also the payload of im/getVideoEffectCfg, so one config type describes both
     * the greeting and the video-effect options.
     */
    @POST("im/getHelloCfgV2")
    Observable<HttpResult<HelloCfgList>> getHelloCfgV2(@Body Test request);

    @POST("core/uploadImg")
    Observable<HttpResult<Object>> uploadImg(@Body UploadPersonImage request);

    @POST("core/uploadUserAuthData")
    Observable<HttpResult<Object>> uploadUserAuthData(@Body UploadUserAuthData request);

    @POST("login/checkIOS")
    Observable<HttpResult<UrlRespond>> checkIos(@Body UrlRequest request);

    @POST("login/genName")
    Observable<HttpResult<NickNameResp>> genName(@Body UserId request);

    @POST("core/userInfo")
    Observable<HttpResult<UserInfo>> getUserInfo(@Body UserInfoRequest request);

    /**
     * core/viewContactDetails is declared again as getContactDetails, which sends Test2 and reads
     * the viewContactDetails bean. This version sends UserRequest and reads ContactRespond.
     */
    @POST("core/viewContactDetails")
    Observable<HttpResult<ContactRespond>> viewContactDetails(@Body UserRequest request);

    @POST("login/versionCheck")
    Observable<HttpResult<VersionInfo>> versionCheck(@Body VersionCheck request);

    /**
     * Placing a call sends VideoCall2 and returns RoomConfig. The later call steps (info, connect,
     * heartbeat, disconnect, reject, cancel) send the VideoCall bean instead.
     */
    @POST("core/callToUser")
    Observable<HttpResult<RoomConfig>> callToUser(@Body VideoCall2 request);

    /**
     * VideoCall is the shared body for getCallInfo, connectCall, heartbeat1v1, disconnectCall,
     * rejectCall and cancelCall, so a field added to it travels with each of those requests.
     */
    @POST("core/getCallInfo")
    Observable<HttpResult<RoomSig>> getCallInfo(@Body VideoCall request);

    @POST("core/videoConfig")
    Observable<HttpResult<Object>> videoConfig(@Body VideoConfig request);

    @POST("core/likeDynamic")
    Observable<refreshHello> likeDynamic(@Body likeDynamicRequest request);

    /**
     * core/publishDynamic is declared twice. This one reads the body directly as refreshHello,
     * while publishDynamicResult reads it as an HttpResult whose data is refreshHello.
     */
    @POST("core/publishDynamic")
    Observable<refreshHello> publishDynamic(@Body publishDynamicRequest request);

    @POST("core/checkVideoCall")
    Observable<HttpResult<callvideoJP>> checkVideoCall(@Body spjc request);


    /**
     * Matching is split across three paths: startQuickMatch, cancelQuickMatch and
     * getQuickMatchCfg. Only the start call returns a typed payload (startmatch) inside
     * HttpResult; cancelling reads bare refreshHello.
     */
    @POST("core/startQuickMatch")
    Observable<HttpResult<startmatch>> startQuickMatch(@Body startmatchRequest request);




    @POST("core/uploadVideoCover")
    Observable<refreshHello> uploadVideoCover(@Body uploadVideoCoverRequest request);

    /**
     * Code and User come from the app's own mvp bean package rather than the base library's bean
     * package, unlike almost every other request type here.
     */
    @POST("login/gettelcode")
    Observable<HttpResult<Object>> getTelCode(@Body Code request);

    /**
     * User is also the body for the settings, TLS-signature and video-info requests.
     */
    @POST("core/itemList")
    Observable<HttpResult<GiftList>> getGiftList(@Body User request);

    @POST("im/interact")
    Observable<HttpResult<Object>> interact(@Body CancelFollow request);

    @POST("core/dynamicPlaza")
    Observable<HttpResult<PersonaDynamicRespondList>> getDynamicPlaza(@Body DynamicMineRequest request);

    @POST("im/updateChatV2")
    Observable<HttpResult<Object>> updateChatV2(@Body Follow request);

    @POST("core/certifiInfo")
    Observable<HttpResult<certifiInfo>> getCertifiInfo(@Body H5menuResult request);

    @POST("core/visiterList")
    Observable<HttpResult<visiterList>> getVisiterList(@Body HomeFollow request);

    @POST("core/saveGiftOrder")
    Observable<HttpResult<OrderResponds>> saveGiftOrder(@Body OrderRequest request);

    @POST("login/perfectInfo")
    Observable<HttpResult<PerfectRespond>> perfectInfo(@Body Perfect request);

    /**
     * The contact exchange reuses PersonaDynamicRequest, the same bean as core/userDynamicList,
     * and reads bare refreshHello.
     */
    @POST("core/exchangeContactDetails")
    Observable<refreshHello> exchangeContactDetails(@Body PersonaDynamicRequest request);

    /**
     * Rejecting a guard sends PersonaRequest, the same bean used for core/homePageInfo.
     */
    @POST("core/rejectGuard")
    Observable<HttpResult<Object>> rejectGuard(@Body PersonaRequest request);

    @POST("core/applyLogout")
    Observable<HttpResult<Object>> applyLogout(@Body ResetAccountRequest request);

    /**
     * Deleting and selecting a video cover both send Test2 and read bare refreshHello, while
     * uploading a cover sends uploadVideoCoverRequest to the same bare shape.
     */
    @POST("core/delVideoCover")
    Observable<refreshHello> delVideoCover(@Body Test2 request);

    @POST("im/getHelloRecommend")
    Observable<HttpResult<ChatUpUserList>> getHelloRecommend(@Body Test request);

    @POST("core/getIndexTab")
    Observable<HttpResult<HomeTabObjectList>> getIndexTab(@Body UserId request);

    /**
     * Connecting a call and the 1v1 heartbeat both return IdT inside HttpResult. The other call
     * steps declare only an Object payload.
     */
    @POST("core/connectCall")
    Observable<HttpResult<IdT>> connectCall(@Body VideoCall request);

    /**
     * This is one of the few places refreshHello sits inside HttpResult, so callers unwrap it
     * first, unlike the bare refreshHello methods.
     */
    @POST("core/wechatAuthor")
    Observable<HttpResult<refreshHello>> getWechatAuthor(@Body bannerRequest request);

    /**
     * The voice-signature upload reuses delHelloContentRequest, the same bean as
     * im/delHelloContent.
     */
    @POST("core/uploadVoiceSign")
    Observable<refreshHello> uploadVoiceSign(@Body delHelloContentRequest request);

    @POST("core/publishDynamic")
    Observable<HttpResult<refreshHello>> publishDynamicResult(@Body publishDynamicRequest request);

    @POST("core/settingInfo")
    Observable<HttpResult<SettingInfo>> getSettingInfo(@Body User request);

    @POST("core/getUserAuthInfo")
    Observable<HttpResult<UserAuthInfoRespond>> getUserAuthInfo(@Body H5menuResult request);

    /**
     * HomeFollow is the body for the follow list, the visitor list and this call record, and each
     * returns a different list type.
     */
    @POST("core/callRecord")
    Observable<HttpResult<CallRecordList>> getCallRecord(@Body HomeFollow request);

    @POST("core/useVideoCover")
    Observable<refreshHello> useVideoCover(@Body Test2 request);

    @POST("core/getQuickMatchCfg")
    Observable<HttpResult<QuickMatchCfg>> getQuickMatchConfig(@Body Test request);

    @POST("core/taskPageInfo")
    Observable<HttpResult<TaskResponds>> getTaskPageInfo(@Body UserId request);

    @POST("core/disconnectCall")
    Observable<HttpResult<Object>> disconnectCall(@Body VideoCall request);

    @POST("core/weekCallDetail")
    Observable<HttpResult<WeekCallDetailBean>> getWeekCallDetail(@Body bannerRequest request);

    @POST("login/genTLSSig")
    Observable<HttpResult<ImSig>> genTlsSig(@Body User request);

    /**
     * The V1 list sends Test2 and returns HelloContentList. The V2 list sends Test and returns
     * HelloContentListV2, so the two are not interchangeable at the type level.
     */
    @POST("im/myHelloContentList")
    Observable<HttpResult<HelloContentList>> getMyHelloContentList(@Body Test2 request);

    @POST("core/myVideoCoverList")
    Observable<HttpResult<myVideoCoverList>> getMyVideoCoverList(@Body Test request);

    @POST("core/getH5MenuCfg")
    Observable<HttpResult<HtmlInfo>> getH5MenuConfig(@Body UserId request);

    @POST("core/rejectCall")
    Observable<HttpResult<Object>> rejectCall(@Body VideoCall request);


    @POST("core/videoInfo")
    Observable<HttpResult<VideoConfigInfo>> getVideoInfo(@Body User request);

    /**
     * This is the second declaration of core/viewContactDetails. It sends Test2 and parses the
     * data part as the viewContactDetails bean.
     */
    @POST("core/viewContactDetails")
    Observable<HttpResult<viewContactDetails>> getContactDetails(@Body Test2 request);

    @POST("core/cancelQuickMatch")
    Observable<refreshHello> cancelQuickMatch(@Body Test request);

    @POST("core/userPackage")
    Observable<HttpResult<UserMoney>> getUserPackage(@Body UserId request);

    @POST("core/cancelCall")
    Observable<HttpResult<Object>> cancelCall(@Body VideoCall request);

    @POST("core/getOssCfg")
    Observable<HttpResult<OssRespond>> getOssConfig(@Body Test request);

    @POST("core/applyLastWeekSuperUser")
    Observable<HttpResult<Object>> applyLastWeekSuperUser(@Body UserId request);

    /**
     * This per-call heartbeat is distinct from core/heartbeat: it posts VideoCall and reads IdT.
     */
    @POST("core/heartbeat1v1")
    Observable<HttpResult<IdT>> heartbeat1v1(@Body VideoCall request);

    @POST("im/myHelloContentListV2")
    Observable<HttpResult<HelloContentListV2>> getMyHelloContentListV2(@Body Test request);

    /**
     * The TV notice and the barrage notice share TvResInfo as their payload and UserId as their
     * body, differing only in path.
     */
    @POST("core/getTVNotifyContent")
    Observable<HttpResult<TvResInfo>> getTvNotifyContent(@Body UserId request);

    @POST("im/getVideoEffectCfg")
    Observable<HttpResult<HelloCfgList>> getVideoEffectConfig(@Body Test request);

    @POST("core/recalledLogout")
    Observable<HttpResult<Object>> recalledLogout(@Body Test request);


    @POST("core/getBarrageNotifyContent")
    Observable<HttpResult<TvResInfo>> getBarrageNotifyContent(@Body UserId request);

    /**
     * The video-effect refresh mirrors im/refreshHello: same request bean, same bare refreshHello
     * reply.
     */
    @POST("im/refreshVideoEffect")
    Observable<refreshHello> refreshVideoEffect(@Body refreshHelloRequest request);


    //快速打招呼接口
    @POST("im/getQuickAccostUser")
    Observable<HttpResult<QuickAccostUserResult>> getQuickAccostUser(@Body Test request);


    @POST("core/getNextUserList")
    Observable<HttpResult<NextUserList>> getNextUserList(@Body Test request);


    /**
     * The start-up sync wraps refreshHello in HttpResult, like core/wechatAuthor and
     * publishDynamicResult.
     */
    @POST("core/syncUserStartApp")
    Observable<HttpResult<refreshHello>> syncUserStartApp(@Body Test request);


    /**
     * This is a separate path from im/getQuickAccostUser, and its payload is
     * QuickAccostUserManResult rather than QuickAccostUserResult. Both send Test.
     */
    @POST("im/getQuickAccostUserMan")
    Observable<HttpResult<QuickAccostUserManResult>> getQuickAccostUserMan(@Body Test request);


}
