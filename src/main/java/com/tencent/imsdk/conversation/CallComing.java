/*
 * Turns call-signalling custom messages in IM conversations into call events, launches the
 * incoming-call screen, and reacts to later cancel, refuse, busy, timeout and finish actions.
 * parse reads the newest element of a conversation's last message, drops it if older than 30 time
 * units, decodes its JSON and passes an EventCallData to CallEventManager. acceptCallEvent, a
 * public entry that takes that data, starts a call for action type 1 through doCall, or routes
 * other actions to doAction only when they come from the user in the current call. Static flags,
 * reset by doCall for each new call, limit each end-of-call toast to once per call. A call that
 * arrives while the app is in the background is kept in backgroundCallInfo so startBackgroundTask
 * can relaunch it later.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.CallBaseInfo;
import com.callenia.baselibrary.eventbus.EventCallData;
import com.callenia.baselibrary.eventbus.EventCalling;
import com.callenia.baselibrary.manager.CallEventManager;
import com.callenia.baselibrary.manager.MyCallManager;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.StringIntPair;
import zyxd.fish.live.ui.activity.AnswerActivity;
import fish.live.utils.ToastHelper;

public class CallComing {
  private static final String TAG = "来电消息处理：";
  
  /**
   * Holds the call received while the app was not in front; cleared on cancel, timeout, finish and
   * once startBackgroundTask consumes it.
   */
  public static EventCallData backgroundCallInfo = null;
  
  /**
   * This and the next three fields are 0/1 guards so each end-of-call toast shows at most once
   * until doCall resets them.
   */
  private static int callFinishState;
  
  private static int cancelState;
  
  private static int ouTimeState;
  
  private static int refuseState;
  
  public static void acceptCallEvent(Activity activity, EventCallData data) {
    LogUtil.logLogic("来电消息处理：处理通话信息");
    if (data == null) {
      LogUtil.logLogic("来电消息处理：info null");
      return;
    } 
    String id = data.getId();
    if (TextUtils.isEmpty(id)) {
      LogUtil.logLogic("来电消息处理：userId empty");
      return;
    } 
    if (data.getActionType() == 1) {
      LogUtil.logLogic("来电消息处理：来电了");
      long timeStamp = data.getTimeStamp();
      // Expired incoming calls are dropped silently so old signalling messages don't ring again.
      if (!isOutCallTime(timeStamp)) {
        doCall(activity, data);
        return;
      } 
      LogUtil.logLogic("来电消息处理：来电已经超时");
      return;
    } 
    // Follow-up actions are applied only for the user whose call screen was opened, since doCall
    // records that id in Constants.answerUserId.
    if (id.equals(Constants.answerUserId)) {
      LogUtil.logLogic("来电消息处理：处理电话操作");
      doAction(data);
      return;
    } 
    LogUtil.logLogic("来电消息处理：非电话中用户，不操作:" + Constants.answerUserId + "_" + id);
  }
  
  private static void doAction(EventCallData data) {
    int actionType = data.getActionType();
    // Busy returns early, so unlike the other actions it posts no EventCalling.
    if (actionType == 7) {
      MyCallManager.getInstance().stopRing();
      LogUtil.logLogic("来电消息处理：忙线中");
      CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
      return;
    } 
    if (actionType == 2) {
      backgroundCallInfo = null;
      IMAgent.callingType = 0;
      MyCallManager.getInstance().stopRing();
      CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
      LogUtil.logLogic("已取消");
      // Setting isCancelCall to 2 stops the next check from also firing, so only one of the two
      // cancel toasts can appear.
      if (Constants.isCancelCall == 1) {
        Constants.isCancelCall = 2;
        ToastHelper.showToastSafely("已取消");
      } 
      if (Constants.isCancelCall == 0 && cancelState == 0) {
        cancelState = 1;
        ToastHelper.showToastSafely("对方已取消");
      } 
    } 
    if (actionType == 3) {
      Constants.answerRing = false;
      MyCallManager.getInstance().stopRing();
      // Action 3 posts the caller id with 0 on the event bus besides the generic EventCalling
      // below.
      EventBus.getDefault().post(new StringIntPair(data.getId(), 0));
    } 
    if (actionType == 4) {
      IMAgent.callingType = 0;
      CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
      MyCallManager.getInstance().stopRing();
      LogUtil.logLogic("已拒绝");
      // Same pattern as cancel: a value of 1 becomes 2 and shows the local text, while 0 with
      // refuseState still 0 shows the remote-side text once.
      if (Constants.isRefuseCall == 1) {
        Constants.isRefuseCall = 2;
        ToastHelper.showToastSafely("已拒绝");
      } 
      if (Constants.isRefuseCall == 0 && refuseState == 0) {
        refuseState = 1;
        ToastHelper.showToastSafely("对方已拒绝");
      } 
    } 
    if (actionType == 5) {
      IMAgent.callingType = 0;
      backgroundCallInfo = null;
      CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
      MyCallManager.getInstance().stopRing();
      if (ouTimeState == 0) {
        ouTimeState = 1;
        ToastHelper.showToastSafely("通话超时");
      } 
    } 
    if (actionType == 6) {
      LogUtil.logLogic("来电消息处理：通话结束");
      CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
      IMAgent.callingType = 0;
      MyCallManager.getInstance().stopRing();
      backgroundCallInfo = null;
      if (callFinishState == 0) {
        callFinishState = 1;
        IMAgent.callingType = 0;
        Constants.callType = 0;
        Constants.isCommunication = false;
        ToastHelper.showToastSafely("通话结束");
      } 
    } 
    // Every action except 7 ends here, so subscribers see the action type even when no toast was
    // shown.
    EventCalling eventCalling = new EventCalling();
    eventCalling.setActionType(actionType);
    EventBus.getDefault().post(eventCalling);
  }
  
  private static void doCall(Activity activity, EventCallData callData) {
    int gender;
    // A second incoming call is ignored while a call page or the floating video is showing.
    if (PageManager.isCallingPage() || Constants.isShowFloatVideo) {
      LogUtil.logLogic("来电消息处理：正在通话中");
      return;
    } 
    // The per-call guards are reset here, before the activity check, so even a call that can't
    // open its screen starts with fresh flags.
    ouTimeState = 0;
    refuseState = 0;
    cancelState = 0;
    callFinishState = 0;
    Constants.isCancelCall = 0;
    Constants.isRefuseCall = 0;
    if (activity == null || activity.isFinishing()) {
      LogUtil.logLogic("来电消息处理：启动通话界面:activity=null");
      return;
    } 
    IMAgent.isCalling = true;
    Constants.answerRing = true;
    LogUtil.logLogic("来电消息处理：启动AnswerActivity call");
    Intent intent = new Intent(activity, AnswerActivity.class);
    intent.putExtra("user_avatar", callData.getIcon());
    intent.putExtra("user_nick", callData.getName());
    intent.putExtra("user_id", callData.getId());
    intent.putExtra("video_type", callData.getCallType());
    intent.putExtra("enter_time", System.currentTimeMillis());
    // The value is inverted: a stored sex of 0 sends 1 and any other value sends 0.
    if (UserConfig.getMSex2() != 0) {
      gender = 0;
    } else {
      gender = 1;
    } 
    intent.putExtra("gender", gender);
    try {
      // When the app is not in front the call is remembered so startBackgroundTask can reopen it
      // later; in front any older pending call is discarded.
      if (!PageManager.isAppFront()) {
        backgroundCallInfo = callData;
        LogUtil.logLogic("来电消息处理：启动通话界面:后台");
      } else {
        backgroundCallInfo = null;
      } 
      LogUtil.logLogic("来电消息处理：启动通话界面");
      Constants.answerUserId = callData.getId();
      // The ring is started before the activity so it plays even if startActivity throws, since
      // the catch only logs.
      MyCallManager.getInstance().playRing(activity, 30);
      activity.startActivity(intent);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  /**
   * Performs the same steps as action 6 in doAction, but is callable directly and always posts
   * action type 6.
   */
  public static void endCalling() {
    LogUtil.logLogic("来电消息处理：通话结束2");
    CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
    IMAgent.callingType = 0;
    MyCallManager.getInstance().stopRing();
    backgroundCallInfo = null;
    if (callFinishState == 0) {
      callFinishState = 1;
      IMAgent.callingType = 0;
      Constants.callType = 0;
      Constants.isCommunication = false;
      ToastHelper.showToastSafely("通话结束");
    } 
    EventCalling eventCalling = new EventCalling();
    eventCalling.setActionType(6);
    EventBus.getDefault().post(eventCalling);
  }
  
  public static boolean isOutCallTime(long timeStamp) {
    long now = System.currentTimeMillis();
    // A 10-digit time stamp is given in seconds
    String text = String.valueOf(timeStamp);
    // A 10-digit stamp is compared in seconds: with the stamp at X and now at X plus 40 seconds,
    // the call is expired; otherwise both sides stay in milliseconds against the same 30 limit.
    if (text.length() == 10)
      now /= 1000L; 
    return (now - timeStamp >= 30L);
  }
  
  public static void parse(Conversation conversation, int flag) {
    if (conversation == null)
      return; 
    String userId = conversation.getC2cUserID();
    String nickname = conversation.getC2cNickname();
    if (TextUtils.isEmpty(userId))
      return; 
    // A conversation without a nickname is skipped, as the nickname later becomes the name on the
    // call screen.
    if (TextUtils.isEmpty(nickname))
      return; 
    Message message = conversation.getLastMessage();
    if (message == null)
      return; 
    List<MessageBaseElement> elements = message.getMessageBaseElements();
    if (elements == null)
      return; 
    int size = elements.size();
    if (size <= 0)
      return; 
    // Only the last element of the last message is examined; earlier elements are ignored.
    MessageBaseElement messageBaseElement = elements.get(size - 1);
    if (messageBaseElement == null)
      return; 
    if (messageBaseElement instanceof CustomElement) {
      byte[] bytes = ((CustomElement) messageBaseElement).getData();
      if (bytes == null)
        return; 
      long timeStamp = message.getTimestamp();
      long now = System.currentTimeMillis();
      String text = String.valueOf(timeStamp);
      if (text.length() == 10)
        now /= 1000L; 
      // Same age rule as isOutCallTime, applied here to the message time so stale custom messages
      // are not decoded.
      if (now - timeStamp >= 30L)
        return; 
      // The bytes are decoded with the platform default charset before being parsed as JSON.
      text = new String(bytes);
      LogUtil.logLogic("来电消息处理：内容信息：" + text);
      LogUtil.logLogic("来电消息处理：内容信息标签电话：" + flag);
      parseContent(conversation, text, timeStamp, flag);
    } 
  }
  
  private static void parseContent(Conversation conversation, String content, long timeStamp, int flag) {
    LogUtil.logLogic("来电消息处理：内容：" + content);
    CallBaseInfo callBaseInfo;
    try {
      callBaseInfo = new Gson().fromJson(content, CallBaseInfo.class);
    } catch (Exception exception) {
      LogUtil.logLogic("来电消息处理：异常解析");
      exception.printStackTrace();
      callBaseInfo = null;
    } 
    if (callBaseInfo == null) {
      LogUtil.logLogic("来电消息处理：电话类型：call info null");
      return;
    } 
    int callType = callBaseInfo.getImCallType();
    LogUtil.logLogic("来电消息处理：flag电话类型：" + callType);
    // A value of -1 for either the call type or the action type means the JSON is not call
    // signalling, so nothing is dispatched.
    if (callType == -1)
      return; 
    int actionType = callBaseInfo.getImActionType();
    LogUtil.logLogic("来电消息处理：flag电话操作类型：" + actionType);
    if (actionType == -1)
      return; 
    Constants.isInitConversation = true;
    LogUtil.logLogic("来电消息处理：flag电话发送消息:" + flag);
    EventCallData eventCallData = new EventCallData();
    eventCallData.setCallType(callType);
    eventCallData.setTimeStamp(timeStamp);
    eventCallData.setActionType(actionType);
    // Identity and avatar come from the conversation, not from the JSON payload.
    eventCallData.setId(conversation.getC2cUserID());
    eventCallData.setIcon(conversation.getC2cFaceUrl());
    eventCallData.setName(conversation.getC2cNickname());
    CallEventManager.callBackMsg(eventCallData);
  }
  
  public static void startBackgroundTask(Activity activity) {
    // Nothing is relaunched while either call screen is already in front; the pending call stays
    // stored for a later attempt.
    if (PageManager.isPageOnFront("CallActivity"))
      return; 
    if (PageManager.isPageOnFront("AnswerActivity"))
      return; 
    if (backgroundCallInfo != null) {
      EventCallData eventCallData = new EventCallData();
      eventCallData = backgroundCallInfo;
      // Cleared before doCall, which stores the call again if the app is still in the background.
      backgroundCallInfo = null;
      doCall(activity, eventCallData);
    } 
  }
}
