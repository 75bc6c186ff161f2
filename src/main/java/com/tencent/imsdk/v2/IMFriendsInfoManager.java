/*
 * Runs the friend-info fetch as a queue kept in static state. updateFriendsInfoList fills
 * totalConversationList and calls startGetFriendsInfo. That method moves the head of the pending
 * list into updateConversationList, adds it to dataPoolList and sends the request, and imCallback
 * applies the response and calls startGetFriendsInfo again. A list given during a run is parked in
 * nextTaskConversationList with hasNewTask set, and the next step switches to it. Response fields
 * named Reply, Talk and Video set boolean flags, while VipTime and SvipTime are compared with
 * AppHelper2.getServerTime.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.ConversationCallback;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fish.live.utils.AppHelper2;

/**
 * Fetches friend info for a list of conversations in batches of at most 50 ids. The custom fields
 * are written into the matching IMConversation objects. After the last batch, every requested
 * conversation is handed to mCallback in one list. Each batch's response starts the next one, so
 * only one request is in flight at a time.
 */
public class IMFriendsInfoManager {

    /**
     * Every conversation sent in the current run, added one batch at a time before its request;
     * copied out and given to mCallback once the pending list runs dry.
     */
    private static final CopyOnWriteArrayList<IMConversation> dataPoolList = new CopyOnWriteArrayList<>();
    /**
     * Conversations not yet requested; each batch is removed from the head.
     */
    private static final CopyOnWriteArrayList<IMConversation> totalConversationList = new CopyOnWriteArrayList<>();
    /**
     * The single waiting list; a newer call overwrites it instead of adding to it.
     */
    private static final CopyOnWriteArrayList<IMConversation> nextTaskConversationList = new CopyOnWriteArrayList<>();


    private static V2TIMValueCallback<List<FriendInfoResult>> v2Callback;

    private static IMCallback<List<FriendInfoResult>> imCallback;

    /**
     * Set when a list arrives while a run is active; startGetFriendsInfo checks it before each
     * batch.
     */
    private static boolean hasNewTask = false;

    /**
     * True from the start of a run until startGetFriendsInfo finds the pending list empty.
     */
    private static boolean isRunning = false;

    private static void initCallBack() {
        if (null != v2Callback) {
            return;
        }

        v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                // Continues without applying anything; the failed batch was already added to
                // dataPoolList, so its conversations are still reported with unchanged flags.
                startGetFriendsInfo();
            }

            @Override
            public void onSuccess(List<FriendInfoResult> friendInfoResults) {
            }
        };
    }

    private static void initIMCallback() {
        if (null != imCallback) {
            return;
        }

        // Built around v2Callback, so initCallBack must already have run; recycle nulls both
        // fields and the next batch builds them again.
        imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {

            @Override
            public void fail(int i, String s) {
                super.fail(i, s);
            }

            @Override
            public void fail(int i, String s, List<FriendInfoResult> friendInfoResults) {
                super.fail(i, s, friendInfoResults);
            }

            @Override
            public void success(List<FriendInfoResult> friendInfoResults) {
                // Results must be applied before the next batch starts. startGetFriendsInfo clears
                // updateConversationList, which parseFriendsInfo uses to find the conversations.
                // An error continues the chain through v2Callback.onError.
                updateFriendsList(friendInfoResults);
                startGetFriendsInfo();
            }
        };
    }

    /**
     * Skips null values and decodes the rest with new String(byte[]), which uses the platform
     * default charset, before matching each key and value to a conversation.
     */
    private static void parseFriendsInfoCustom(HashMap<String, byte[]> stringHashMap, String userId, String nickname) {
        for (HashMap.Entry<String, byte[]> stringEntry : stringHashMap.entrySet()) {
            byte[] value = stringEntry.getValue();
            if (null != value) {
                String key = stringEntry.getKey();
                String value1 = new String(value);
                parseFriendsInfo(userId, key, value1);
            }
        }
    }

    /**
     * Looks only in the current batch and takes the first conversation whose C2C user id equals
     * userId, so results for ids outside the batch are dropped. userId is non-empty here because
     * updateFriendsList skips empty ids.
     */
    private static void parseFriendsInfo(String userId, String a, String b) {
        IMConversation conversation = null;
        for (IMConversation conversation1 : updateConversationList) {

            if (conversation1 != null && userId.equals(conversation1.getC2cUserID())) {
                conversation = conversation1;
                break;
            }
        }
        if (conversation != null) {
            updateFriendsInfoMap(conversation, userId, a, b);
        }
    }


    /**
     * Returns every queue, flag and callback to its initial state; mCallback is left as it is.
     */
    public static void recycle() {
        hasNewTask = false;
        isRunning = false;
        imCallback = null;
        v2Callback = null;
        dataPoolList.clear();
        totalConversationList.clear();
        nextTaskConversationList.clear();
        updateConversationList.clear();
    }

    /**
     * Shares the class lock with updateFriendsInfoList; because Java monitors are reentrant, the
     * restart branch can call that method from inside this one.
     */
    private static synchronized void startGetFriendsInfo() {

        // A request queued during a run replaces the rest of this one. totalConversationList and
        // isRunning are cleared first so that updateFriendsInfoList starts it directly instead of queueing it
        // again. That call also clears dataPoolList, so conversations from the dropped run are
        // never reported.
        if (hasNewTask && nextTaskConversationList.size() > 0) {
            LogUtil.logLogic("更新好友信息 重新更新");
            totalConversationList.clear();
            isRunning = false;
            // nextTaskConversationList is passed as the source list itself. updateFriendsInfoList
            // copies it into totalConversationList before clearing it, and reversing those two
            // steps there would start an empty run.
            updateFriendsInfoList(nextTaskConversationList, mCallback);
            return;
        }

        // The previous batch is discarded here, after the response that used it has already been
        // applied.
        updateConversationList.clear();

        if (totalConversationList.size() <= 0) {
            isRunning = false;
            LogUtil.logLogic("更新好友信息完毕");

            if (dataPoolList.size() > 0) {
                // The caller receives a separate copy, and the pool is empty again before onBack
                // runs.
                CopyOnWriteArrayList<IMConversation> data = new CopyOnWriteArrayList<>(dataPoolList);
                dataPoolList.clear();
                LogUtil.logLogic("更新好友信息完毕:" + data.size());
                if (null != mCallback) {
                    mCallback.onBack(data);
                }
            }
            return;
        }

        List<String> userIdList = new ArrayList<>();

        //从总的列表里面去找数据
        int ssize = totalConversationList.size();
        // Takes at most the first 50 pending conversations. With 120 pending, the batches are 50,
        // 50 and 20.
        for (int i = 0; i < ssize; ++i) {
            if (i >= 50) {
                break;
            }

            if (i >= totalConversationList.size()) {
                break;
            }

            try {
                IMConversation conversation = totalConversationList.get(i);
                userIdList.add(conversation.getC2cUserID());
                updateConversationList.add(conversation);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                LogUtil.logLogic("IMFriendsInfoManager 索引越界啦");
            }
        }

        // Added before the request is sent, so a batch is reported whether or not its request
        // succeeds.
        if (updateConversationList.size() > 0) {
            dataPoolList.addAll(updateConversationList);
        }

        int size = userIdList.size();

        if (size <= 0) {
            return;
        }

        // Fewer than 50 means the batch took everything left, so the list is cleared. Exactly 50
        // removes that many items from index 0; with exactly 50 pending the list becomes empty,
        // and the following call reports the run.
        if (size < 50) {
            totalConversationList.clear();
        } else {
            for (int i = 0; i < size; ++i) {
                try {
                    if (i >= ssize) {
                        continue;
                    }

                    if (i >= totalConversationList.size()) {
                        continue;
                    }

                    totalConversationList.remove(0);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

        initCallBack();
        initIMCallback();
        LogUtil.logLogic("更新好友信息 更新：" + size);
        // Returns without waiting; the next step starts from imCallback once the response comes
        // back.
        RelationshipManager.getInstance().getFriendsInfo(userIdList, imCallback);
    }

    /**
     * For each result with a non-empty user id and a FriendInfo, the friend custom fields are
     * applied before the user's custom fields, so when both hold the same key the user value is
     * written last.
     */
    private static void updateFriendsList(List<FriendInfoResult> friendInfoResults) {
        if (null == friendInfoResults || friendInfoResults.size() <= 0) {
            return;
        }

        for (FriendInfoResult friendInfoResult : friendInfoResults) {
            if (null == friendInfoResult) {
                continue;
            }

            String userId = friendInfoResult.getUserID();

            if (TextUtils.isEmpty(userId)) {
                continue;
            }

            FriendInfo friendInfo = friendInfoResult.getFriendInfo();
            if (null == friendInfo) {
                continue;
            }

            HashMap<String, byte[]> friendCustomInfo = friendInfo.getFriendCustomInfo();
            HashMap<String, byte[]> customUserInfoString = null;

            String nickname = "";

            UserInfo userInfo = friendInfo.getUserInfo();
            if (userInfo != null) {
                nickname = userInfo.getNickname();
                customUserInfoString = userInfo.getCustomUserInfoString();
            }

            if (null != friendCustomInfo && friendCustomInfo.size() > 0) {
                parseFriendsInfoCustom(friendCustomInfo, userId, nickname);
            }

            if (null != customUserInfoString && customUserInfoString.size() > 0) {
                parseFriendsInfoCustom(customUserInfoString, userId, nickname);
            }
        }
    }

    /**
     * Only the five keys below change the conversation, and other keys are ignored. A VIP flag is
     * set only when the stored number is strictly greater than the server time, so an equal value
     * gives false.
     */
    private static void updateFriendsInfoMap(IMConversation conversation, String userId, String a, String b) {

        if ("Reply".equals(a)) {
            boolean value = AppHelper2.parseBooleanSafe(b);
            conversation.setHasReply(value);
            LogUtil.logLogic("更新好友信息 Reply：" + conversation.getC2cNickname() + "_" + b);
        } else if ("Talk".equals(a)) {
            boolean value = AppHelper2.parseBooleanSafe(b);
            conversation.setHasTalk(value);
            LogUtil.logLogic("更新好友信息 Talk：" + userId + "_" + conversation.getC2cNickname() + "_" + b);
        } else if ("Video".equals(a)) {
            boolean value = AppHelper2.parseBooleanSafe(b);
            conversation.setHasVideo(value);
            LogUtil.logLogic("更新好友信息 Video：" + userId + "_" + conversation.getC2cNickname() + "_" + b);
        } else if ("VipTime".equals(a)) {

            long value = AppUtils.toLong(b);
            LogUtil.logLogic("更新好友信息 vip：" + value + "_" + conversation.getC2cNickname());

            if (value > AppHelper2.getServerTime()) {
                conversation.setVip(true);
            } else {
                conversation.setVip(false);
            }
        } else if ("SvipTime".equals(a)) {
            long value = AppUtils.toLong(b);
            LogUtil.logLogic("更新好友信息 sVip：" + value + "_" + conversation.getC2cNickname());
            if (value > AppHelper2.getServerTime()) {
                conversation.setSVip(true);
            } else {
                conversation.setSVip(false);
            }
        }
    }

    /**
     * The current batch; startGetFriendsInfo clears and refills it, so results can be matched only
     * until the next batch starts.
     */
    private static final CopyOnWriteArrayList<IMConversation> updateConversationList = new CopyOnWriteArrayList<>();

    /**
     * Receives the whole run when it ends; every updateFriendsInfoList call replaces it.
     */
    private static ConversationCallback mCallback;

    public static synchronized void updateFriendsInfoList(CopyOnWriteArrayList<IMConversation> conversationList, ConversationCallback callback) {

        // Set before the empty check, so a call with an empty list starts nothing, but a run still
        // in progress then reports to this new callback.
        mCallback = callback;

        if (conversationList.size() <= 0) {
            return;
        }

        LogUtil.logLogic("更新好友信息 开始：" + conversationList.size());
        // A run counts as active from its start until its last response is handled. A new list waits, and
        // it replaces any earlier waiting list.
        if (isRunning || totalConversationList.size() > 0) {
            //需要等待上一个任务完成再执行

            hasNewTask = true;
            nextTaskConversationList.clear();
            nextTaskConversationList.addAll(conversationList);
        } else {
            //直接开始更新
            hasNewTask = false;
            isRunning = true;
            // Drops anything left from a run that was replaced, so only this run's conversations
            // are reported.
            dataPoolList.clear();
            totalConversationList.addAll(conversationList);
            nextTaskConversationList.clear();

            // From the UI thread the first batch runs on a new thread; later batches run on the
            // thread that delivers each response.
            if (AppUtils.isUiThread()) {
                new Thread(() -> {
                    LogUtil.logLogic("开始获取标签");
                    startGetFriendsInfo();
                }).start();
            } else {
                startGetFriendsInfo();
            }
        }
    }
}
