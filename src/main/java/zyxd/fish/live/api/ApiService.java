package zyxd.fish.live.api;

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

import f.c.a_2;
import f.c.o;

import io.b.e_2;

import zyxd.fish.live.mvp.bean.Code;
import zyxd.fish.live.mvp.bean.User;

/**
 * Each method binds one server path to a request type and a reply type. Paths fall under core/,
 * im/, login/, pay/ and statistic/. Many request classes are shared across unrelated paths, so a
 * field change on one of them alters every endpoint that sends it.
 */
public interface ApiService {
    @o(a = "core/bannerList")
    e_2<HttpResult<bannerList>> getBannerList(@a_2 bannerRequest request);

    @o(a = "im/addHelloContent")
    e_2<refreshHello> addHelloContent(@a_2 addHelloContentRequest request);

    @o(a = "im/editHelloContent")
    e_2<refreshHello> editHelloContent(@a_2 editHelloContentRequest request);

    @o(a = "im/refreshHello")
    e_2<refreshHello> refreshHello(@a_2 refreshHelloRequest request);

    @o(a = "im/sendImMessageV2")
    e_2<HttpResult<LiveAct>> sendImMessageV2(@a_2 sendImMessageRequest request);

    @o(a = "im/sendMsgToHelloRecommendUser")
    e_2<refreshHello> sendMsgToHelloRecommendUser(@a_2 sendchatupHttpResult request);

    @o(a = "im/sendMsgToHelloRecommendUserV2")
    e_2<refreshHello> sendMsgToHelloRecommendUserV2(@a_2 sendchatupHttpResultV2 request);

    /**
     * The payload is declared as Object, so no field of the reply is mapped to a type here. The
     * same holds for every HttpResult<Object> method.
     */
    @o(a = "core/blacklist")
    e_2<HttpResult<Object>> addBlack(@a_2 AddBlack request);

    @o(a = "core/anchorApprove")
    e_2<HttpResult<Object>> anchorApprove(@a_2 AnchorApprove request);

    /**
     * The hot anchor request is sent to getUserList and read as AnchorList, the same reply type as
     * the index follow list.
     */
    @o(a = "core/getUserList")
    e_2<HttpResult<AnchorList>> getUserList(@a_2 AnchorHot request);

    @o(a = "core/bindAccount")
    e_2<HttpResult<Object>> bindAccount(@a_2 BindAccount request);


    @o(a = "im/delHelloContent")
    e_2<refreshHello> delHelloContent(@a_2 delHelloContentRequest request);

    @o(a = "core/unFollow")
    e_2<HttpResult<Object>> unfollow(@a_2 CancelFollow request);

    @o(a = "core/setContactDetails")
    e_2<HttpResult<Object>> setContactDetails(@a_2 ChangeContactData request);

    @o(a = "core/askContactDetails")
    e_2<HttpResult<ContactInviteRespond>> askContactDetails(@a_2 ContactInviteRequest request);

    @o(a = "core/deleteDynamic")
    e_2<HttpResult<Object>> deleteDynamic(@a_2 DynamicDeleteRequest request);

    @o(a = "core/myDynamicList")
    e_2<HttpResult<PersonaDynamicRespondList>> getMyDynamicList(@a_2 DynamicMineRequest request);

    @o(a = "core/userInfoEditCfg")
    e_2<HttpResult<EditUserDetailInfo>> getUserInfoEditConfig(@a_2 EditUserDetailRequest request);

    @o(a = "core/getImageList")
    e_2<HttpResult<PicOrVideoList>> getImageList(@a_2 FindPicOrVideo request);

    @o(a = "core/follow")
    e_2<HttpResult<Object>> follow(@a_2 Follow request);

    @o(a = "core/googleIAPCallBack")
    e_2<HttpResult<PayData>> googleIapCallback(@a_2 GoogleIAPCallBack request);

    @o(a = "core/getManyRecordByUserId")
    e_2<HttpResult<GuardRecordList>> getManyRecordByUserId(@a_2 GuardRequest request);

    /**
     * H5menuResult is the request for daily sign-in, certifiInfo and getUserAuthInfo.
     */
    @o(a = "core/doDaySign")
    e_2<HttpResult<DaySignResponse>> doDaySign(@a_2 H5menuResult request);

    @o(a = "core/heartbeat")
    e_2<HttpResult<HeartTime>> heartbeat(@a_2 Heart request);

    @o(a = "im/getHelloContentAdviceList")
    e_2<HttpResult<HelloContentAdviceList>> getHelloContentAdviceList(@a_2 HelloContentAdviceListRequest request);

    /**
     * HomeFollow is also the request for the visitor list and the call record list.
     */
    @o(a = "core/indexFollowList")
    e_2<HttpResult<AnchorList>> getIndexFollowList(@a_2 HomeFollow request);

    @o(a = "core/searchUser")
    e_2<HttpResult<HomeSearchList>> searchUser(@a_2 HomeSearch request);

    /**
     * This shares its path with getIntimacyData, which declares different request and reply types.
     */
    @o(a = "core/getIntimacy")
    e_2<HttpResult<IntimacyInfo>> getIntimacy(@a_2 IntimacyRequest request);

    @o(a = "core/uploadLocation")
    e_2<HttpResult<maplocation>> uploadLocation(@a_2 Location request);

    @o(a = "login/login")
    e_2<HttpResult<LoginResponse>> login(@a_2 LoginRequest request);

    @o(a = "core/modifyUserInfo")
    e_2<HttpResult<Object>> modifyUserInfo(@a_2 ModifyUserInfo request);

    @o(a = "core/guard")
    e_2<HttpResult<Object>> openGuard(@a_2 OpenGuardRequest request);

    /**
     * saveOrder and queryOrder form the pay flow. saveGiftOrder reuses the saveOrder types on a
     * core/ path.
     */
    @o(a = "pay/saveOrder")
    e_2<HttpResult<OrderResponds>> saveOrder(@a_2 OrderRequest request);

    @o(a = "pay/queryOrder")
    e_2<HttpResult<OrderStateRespond>> queryOrder(@a_2 OrderStateRequest request);

    @o(a = "login/adduserinfo")
    e_2<HttpResult<Object>> addUserInfo(@a_2 Perfect request);

    @o(a = "core/userDynamicList")
    e_2<HttpResult<PersonaDynamicRespondList>> getUserDynamicList(@a_2 PersonaDynamicRequest request);

    @o(a = "core/homePageInfo")
    e_2<HttpResult<PersonaRespond>> getHomePageInfo(@a_2 PersonaRequest request);

    @o(a = "statistic/reportUserBehavior")
    e_2<HttpResult<Object>> reportUserBehavior(@a_2 PointUpload request);

    /**
     * The reply is a bare refreshHello with no HttpResult wrapper. Callers read its fields
     * directly, as with the other endpoints declared this way.
     */
    @o(a = "im/quickAccostToUser")
    e_2<refreshHello> quickAccostToUser(@a_2 QuickAccostToUserRequest request);

    /**
     * This core path is read as a bare refreshHello, the same as the im/ hello endpoints.
     */
    @o(a = "core/checkRemarkNickname")
    e_2<refreshHello> checkRemarkNickname(@a_2 QuickAccostUserbean request);

    @o(a = "im/getImPageInfo")
    e_2<HttpResult<impageinfo>> getImPageInfo(@a_2 QuickTipsRequest request);

    @o(a = "core/verified")
    e_2<HttpResult<Object>> verifyRealName(@a_2 RealNameVerifyRequest request);

    @o(a = "pay/getGoodsListV2")
    e_2<HttpResult<RechargeInfo>> getGoodsListV2(@a_2 RechargeData request);

    @o(a = "core/wechatTakeout")
    e_2<refreshHello> wechatTakeout(@a_2 RecommListRequest request);

    /**
     * RelationRequest is used only here. Its reply type, RelationList, differs from the AnchorList
     * read by the index follow list.
     */
    @o(a = "core/myFollowList")
    e_2<HttpResult<RelationList>> getMyFollowList(@a_2 RelationRequest request);

    @o(a = "core/report")
    e_2<HttpResult<Object>> report(@a_2 Report request);

    /**
     * This is the only path here that starts with a slash. Every other path is written without
     * one.
     */
    @o(a = "/login/initShow")
    e_2<HttpResult<Respond>> initShow(@a_2 Request request);

    @o(a = "login/hwMsgAuth")
    e_2<HttpResult<Object>> hwMsgAuth(@a_2 RequestDataOne request);

    @o(a = "core/getIndexTabUserList")
    e_2<HttpResult<RespondOnlineUserList>> getIndexTabUserList(@a_2 RequestOnlineUserBean request);

    @o(a = "core/logout")
    e_2<HttpResult<Object>> logout(@a_2 ResetAccountRequest request);

    @o(a = "core/updateSetting")
    e_2<HttpResult<Object>> updateSetting(@a_2 SayHelloInfo request);

    @o(a = "core/sendGift")
    e_2<HttpResult<Gold>> sendGift(@a_2 SendGift request);

    @o(a = "core/taskReward")
    e_2<HttpResult<TaskInfoResponds>> taskReward(@a_2 TaskInfoRequest request);

    /**
     * This uses the same path as getIntimacy, but sends Test2 and reads IntimacyData. Both methods
     * parse replies from that one path with different types, so a change to that reply's format
     * affects both.
     */
    @o(a = "core/getIntimacy")
    e_2<HttpResult<IntimacyData>> getIntimacyData(@a_2 Test2 request);

    /**
     * Test is the request for a large group of endpoints, including the quick match, OSS config,
     * video effect and hello recommend calls. Any field added to it is sent to all of them.
     */
    @o(a = "im/getHelloCfgV2")
    e_2<HttpResult<HelloCfgList>> getHelloCfgV2(@a_2 Test request);

    @o(a = "core/uploadImg")
    e_2<HttpResult<Object>> uploadImg(@a_2 UploadPersonImage request);

    @o(a = "core/uploadUserAuthData")
    e_2<HttpResult<Object>> uploadUserAuthData(@a_2 UploadUserAuthData request);

    @o(a = "login/checkIOS")
    e_2<HttpResult<UrlRespond>> checkIos(@a_2 UrlRequest request);

    @o(a = "login/genName")
    e_2<HttpResult<NickNameResp>> genName(@a_2 UserId request);

    @o(a = "core/userInfo")
    e_2<HttpResult<UserInfo>> getUserInfo(@a_2 UserInfoRequest request);

    /**
     * core/viewContactDetails is declared twice. This one sends UserRequest and reads
     * ContactRespond.
     */
    @o(a = "core/viewContactDetails")
    e_2<HttpResult<ContactRespond>> viewContactDetails(@a_2 UserRequest request);

    @o(a = "login/versionCheck")
    e_2<HttpResult<VersionInfo>> versionCheck(@a_2 VersionCheck request);

    /**
     * Starting a call sends VideoCall2, not the VideoCall type used by the other call endpoints.
     */
    @o(a = "core/callToUser")
    e_2<HttpResult<RoomConfig>> callToUser(@a_2 VideoCall2 request);

    /**
     * VideoCall is the request for getCallInfo, connectCall, heartbeat1v1, disconnectCall,
     * rejectCall and cancelCall. Changing its fields changes all six call endpoints at once.
     */
    @o(a = "core/getCallInfo")
    e_2<HttpResult<RoomSig>> getCallInfo(@a_2 VideoCall request);

    @o(a = "core/videoConfig")
    e_2<HttpResult<Object>> videoConfig(@a_2 VideoConfig request);

    @o(a = "core/likeDynamic")
    e_2<refreshHello> likeDynamic(@a_2 likeDynamicRequest request);

    /**
     * The reply is read as a bare refreshHello. publishDynamicResult sends the same request to
     * this path and reads it wrapped.
     */
    @o(a = "core/publishDynamic")
    e_2<refreshHello> publishDynamic(@a_2 publishDynamicRequest request);

    @o(a = "core/checkVideoCall")
    e_2<HttpResult<callvideoJP>> checkVideoCall(@a_2 spjc request);


    @o(a = "core/startQuickMatch")
    e_2<HttpResult<startmatch>> startQuickMatch(@a_2 startmatchRequest request);




    @o(a = "core/uploadVideoCover")
    e_2<refreshHello> uploadVideoCover(@a_2 uploadVideoCoverRequest request);

    @o(a = "login/gettelcode")
    e_2<HttpResult<Object>> getTelCode(@a_2 Code request);

    @o(a = "core/itemList")
    e_2<HttpResult<GiftList>> getGiftList(@a_2 User request);

    /**
     * This sends the same CancelFollow type as unfollow.
     */
    @o(a = "im/interact")
    e_2<HttpResult<Object>> interact(@a_2 CancelFollow request);

    @o(a = "core/dynamicPlaza")
    e_2<HttpResult<PersonaDynamicRespondList>> getDynamicPlaza(@a_2 DynamicMineRequest request);

    /**
     * This sends the same Follow type as follow.
     */
    @o(a = "im/updateChatV2")
    e_2<HttpResult<Object>> updateChatV2(@a_2 Follow request);

    @o(a = "core/certifiInfo")
    e_2<HttpResult<certifiInfo>> getCertifiInfo(@a_2 H5menuResult request);

    @o(a = "core/visiterList")
    e_2<HttpResult<visiterList>> getVisiterList(@a_2 HomeFollow request);

    /**
     * This sends and reads the same types as saveOrder. Only the path differs.
     */
    @o(a = "core/saveGiftOrder")
    e_2<HttpResult<OrderResponds>> saveGiftOrder(@a_2 OrderRequest request);

    /**
     * Perfect is also sent by addUserInfo, which declares its payload as Object. This method reads
     * PerfectRespond.
     */
    @o(a = "login/perfectInfo")
    e_2<HttpResult<PerfectRespond>> perfectInfo(@a_2 Perfect request);

    /**
     * Exchanging contact details sends PersonaDynamicRequest, the same type as the user dynamic
     * list.
     */
    @o(a = "core/exchangeContactDetails")
    e_2<refreshHello> exchangeContactDetails(@a_2 PersonaDynamicRequest request);

    /**
     * rejectGuard sends PersonaRequest, the same type used to fetch home page info.
     */
    @o(a = "core/rejectGuard")
    e_2<HttpResult<Object>> rejectGuard(@a_2 PersonaRequest request);

    /**
     * ResetAccountRequest is shared with logout.
     */
    @o(a = "core/applyLogout")
    e_2<HttpResult<Object>> applyLogout(@a_2 ResetAccountRequest request);

    /**
     * Deleting, using and listing video covers send Test2, Test2 and Test respectively. Keep each
     * method on its own type when editing either class.
     */
    @o(a = "core/delVideoCover")
    e_2<refreshHello> delVideoCover(@a_2 Test2 request);

    @o(a = "im/getHelloRecommend")
    e_2<HttpResult<ChatUpUserList>> getHelloRecommend(@a_2 Test request);

    @o(a = "core/getIndexTab")
    e_2<HttpResult<HomeTabObjectList>> getIndexTab(@a_2 UserId request);

    @o(a = "core/connectCall")
    e_2<HttpResult<IdT>> connectCall(@a_2 VideoCall request);

    /**
     * Here refreshHello comes wrapped in HttpResult, unlike the endpoints that read it bare.
     */
    @o(a = "core/wechatAuthor")
    e_2<HttpResult<refreshHello>> getWechatAuthor(@a_2 bannerRequest request);

    /**
     * The voice sign upload sends delHelloContentRequest, the same type used to delete hello
     * content.
     */
    @o(a = "core/uploadVoiceSign")
    e_2<refreshHello> uploadVoiceSign(@a_2 delHelloContentRequest request);

    /**
     * This uses the same path and request type as publishDynamic, but expects refreshHello wrapped
     * in HttpResult instead of bare. A change to that reply's shape touches both methods.
     */
    @o(a = "core/publishDynamic")
    e_2<HttpResult<refreshHello>> publishDynamicResult(@a_2 publishDynamicRequest request);

    @o(a = "core/settingInfo")
    e_2<HttpResult<SettingInfo>> getSettingInfo(@a_2 User request);

    @o(a = "core/getUserAuthInfo")
    e_2<HttpResult<UserAuthInfoRespond>> getUserAuthInfo(@a_2 H5menuResult request);

    @o(a = "core/callRecord")
    e_2<HttpResult<CallRecordList>> getCallRecord(@a_2 HomeFollow request);

    @o(a = "core/useVideoCover")
    e_2<refreshHello> useVideoCover(@a_2 Test2 request);

    @o(a = "core/getQuickMatchCfg")
    e_2<HttpResult<QuickMatchCfg>> getQuickMatchConfig(@a_2 Test request);

    @o(a = "core/taskPageInfo")
    e_2<HttpResult<TaskResponds>> getTaskPageInfo(@a_2 UserId request);

    @o(a = "core/disconnectCall")
    e_2<HttpResult<Object>> disconnectCall(@a_2 VideoCall request);

    /**
     * bannerRequest is the request for the banner list, getWechatAuthor and this weekly call
     * detail.
     */
    @o(a = "core/weekCallDetail")
    e_2<HttpResult<WeekCallDetailBean>> getWeekCallDetail(@a_2 bannerRequest request);

    @o(a = "login/genTLSSig")
    e_2<HttpResult<ImSig>> genTlsSig(@a_2 User request);

    @o(a = "im/myHelloContentList")
    e_2<HttpResult<HelloContentList>> getMyHelloContentList(@a_2 Test2 request);

    @o(a = "core/myVideoCoverList")
    e_2<HttpResult<myVideoCoverList>> getMyVideoCoverList(@a_2 Test request);

    @o(a = "core/getH5MenuCfg")
    e_2<HttpResult<HtmlInfo>> getH5MenuConfig(@a_2 UserId request);

    @o(a = "core/rejectCall")
    e_2<HttpResult<Object>> rejectCall(@a_2 VideoCall request);


    @o(a = "core/videoInfo")
    e_2<HttpResult<VideoConfigInfo>> getVideoInfo(@a_2 User request);

    /**
     * This uses the same path as viewContactDetails, but sends Test2 and reads a different reply
     * type.
     */
    @o(a = "core/viewContactDetails")
    e_2<HttpResult<viewContactDetails>> getContactDetails(@a_2 Test2 request);

    @o(a = "core/cancelQuickMatch")
    e_2<refreshHello> cancelQuickMatch(@a_2 Test request);

    @o(a = "core/userPackage")
    e_2<HttpResult<UserMoney>> getUserPackage(@a_2 UserId request);

    @o(a = "core/cancelCall")
    e_2<HttpResult<Object>> cancelCall(@a_2 VideoCall request);

    @o(a = "core/getOssCfg")
    e_2<HttpResult<OssRespond>> getOssConfig(@a_2 Test request);

    @o(a = "core/applyLastWeekSuperUser")
    e_2<HttpResult<Object>> applyLastWeekSuperUser(@a_2 UserId request);

    @o(a = "core/heartbeat1v1")
    e_2<HttpResult<IdT>> heartbeat1v1(@a_2 VideoCall request);

    @o(a = "im/myHelloContentListV2")
    e_2<HttpResult<HelloContentListV2>> getMyHelloContentListV2(@a_2 Test request);

    @o(a = "core/getTVNotifyContent")
    e_2<HttpResult<TvResInfo>> getTvNotifyContent(@a_2 UserId request);

    /**
     * The reply is read as HelloCfgList, the same class as getHelloCfgV2, so that class must fit
     * both replies.
     */
    @o(a = "im/getVideoEffectCfg")
    e_2<HttpResult<HelloCfgList>> getVideoEffectConfig(@a_2 Test request);

    @o(a = "core/recalledLogout")
    e_2<HttpResult<Object>> recalledLogout(@a_2 Test request);


    /**
     * This reads the same TvResInfo type as getTvNotifyContent and sends the same UserId request.
     */
    @o(a = "core/getBarrageNotifyContent")
    e_2<HttpResult<TvResInfo>> getBarrageNotifyContent(@a_2 UserId request);

    @o(a = "im/refreshVideoEffect")
    e_2<refreshHello> refreshVideoEffect(@a_2 Test request);


    //快速打招呼接口
    @o(a = "im/getQuickAccostUser")
    e_2<HttpResult<QuickAccostUserResult>> getQuickAccostUser(@a_2 Test request);


    /**
     * This sends Test and reads NextUserList.
     */
    @o(a = "core/getNextUserList")
    e_2<HttpResult<NextUserList>> getNextUserList(@a_2 Test request);


    /**
     * The reply is refreshHello wrapped in HttpResult, the same shape as getWechatAuthor.
     */
    @o(a = "core/syncUserStartApp")
    e_2<HttpResult<refreshHello>> syncUserStartApp(@a_2 Test request);


    /**
     * The quick accost lookup comes in two reply types. This one reads QuickAccostUserManResult,
     * and getQuickAccostUser reads QuickAccostUserResult, both from a Test request.
     */
    @o(a = "im/getQuickAccostUserMan")
    e_2<HttpResult<QuickAccostUserManResult>> getQuickAccostUserMan(@a_2 Test request);


}
