package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.v2.IMFriendsInfoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.callback.VoidCallback;

/**
 * Merges incoming conversation batches into the shown list. It splits pinned from unpinned, sorts
 * each part, and recomputes the total unread count. Only one pass runs at a time.
 */
public class ConversationSortManager {

    /**
     * Holds only the latest batch. A batch that arrives during a sort replaces the waiting one
     * rather than being added to it.
     */
    private static final CopyOnWriteArrayList<IMConversation> waitUpdateConversations = new CopyOnWriteArrayList<>();
    private static boolean isSort;
    private static VoidCallback mCallback;
    private static long unReadCount = 0L;

    public static long getUnReadCount(){
        return unReadCount;
    }

    /**
     * Orders by newest last-message timestamp first, so 200 comes before 100. When either side has
     * no last message, or the timestamps are equal, orderKey is compared in descending order.
     * Exceptions from the sort are caught and printed.
     */
    private static void sortConversation(ArrayList<IMConversation> conversations) {
        // 根据 conversation 的时间戳进行排序
        try {
            Collections.sort(conversations, (o1, o2) -> {
                if (o1.getLastMessage() != null && o2.getLastMessage() != null) {
                    if (o1.getLastMessage() != null && o2.getLastMessage() != null){
                        if (o1.getLastMessage().getTimestamp() != o2.getLastMessage().getTimestamp()){
                        return Long.compare(o2.getLastMessage().getTimestamp(), o1.getLastMessage().getTimestamp());
                    }
                    }
                }
                if (o1.getOrderKey() != o2.getOrderKey()) {
                    return Long.compare(o2.getOrderKey(), o1.getOrderKey());
                }
                return 0;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void sortConversation(CopyOnWriteArrayList<IMConversation> newList, CopyOnWriteArrayList<IMConversation> oldList, VoidCallback callback) {
        // The callback is replaced on every call, even one that is only queued, so the latest
        // caller is the one notified.
        mCallback = callback;
        if (isSort) {
            waitUpdateConversations.clear();
            if (newList.size() > 0) {
                waitUpdateConversations.addAll(newList);
            }
            LogUtil.logLogic("会话列表排序：正在排序表中");
            return;
        }
        CopyOnWriteArrayList<IMConversation> needSortConversations = new CopyOnWriteArrayList<>();
        if (newList.size() > 0) {
            needSortConversations.addAll(newList);
        }
        if (needSortConversations.size() <= 0) {
            return;
        }

        // 不在主线程时另开线程排序
        if (!AppUtils.isUiThread()) {
            try {
                new Thread(() -> {
                    isSort = true;
                    startSortConversation(needSortConversations, oldList);
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        isSort = true;
        startSortConversation(needSortConversations, oldList);
    }


    private static void startNextSort(CopyOnWriteArrayList<IMConversation> oldList) {
        if (waitUpdateConversations.size() <= 0) {
            updateTag(oldList);
        } else {
            isSort = true;
            CopyOnWriteArrayList<IMConversation> newList = new CopyOnWriteArrayList<>(waitUpdateConversations);
            waitUpdateConversations.clear();
            startSortConversation(newList, oldList);
        }
    }

    private static void startSortConversation(CopyOnWriteArrayList<IMConversation> newConversations, CopyOnWriteArrayList<IMConversation> oldList) {
        CopyOnWriteArrayList<IMConversation> finalSortList = new CopyOnWriteArrayList<>();
        try {
            if (oldList.size() > 0) {
                finalSortList.addAll(oldList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (IMConversation conversation : newConversations) {
            boolean isAdd = true;
            // The first conversation goes into an empty list without the id or type checks below.
            if (finalSortList.size() == 0) {
                finalSortList.add(conversation);
                continue;
            }
            String userId = conversation.getConversationKey().getConversationID();
            if (TextUtils.isEmpty(userId)) {
                continue;
            }
            // Only conversations for which isConversation returns 1 are merged. All others are
            // dropped from this pass.
            if (IMConversationManager.isConversation(conversation.getConversation(), userId) == 1) {
                // 是否替换旧的会话信息
                for (int i = 0; i < finalSortList.size(); i++) {
                    IMConversation finalSortConversation;
                    try {
                        finalSortConversation = finalSortList.get(i);
                        if (finalSortConversation == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    String finalUserId = finalSortConversation.getConversationKey().getConversationID();
                    if (userId.equals(finalUserId)) {
                        LogUtil.logLogic("会话列表排序 更新：" + conversation.getC2cNickname());
                        isAdd = false;
                        //更新为视频聊天/已聊天
                        updateChatTagState(finalSortConversation, conversation);
                        try {
                            if (i < finalSortList.size())
                            finalSortList.set(i, conversation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                if (isAdd) {
                    LogUtil.logLogic("会话列表排序 新增:" + conversation.getC2cNickname());
                    // A conversation not already in the list goes in at the head.
                    finalSortList.add(0, conversation);
                }
            }
        }

        if (finalSortList.size() <= 0) {
            isSort = false;
            if (mCallback != null) {
                unReadCount = 0;
                mCallback.onCallback();
            }
            return;
        }
        ArrayList<IMConversation> topList = new ArrayList<>();
        ArrayList<IMConversation> generalList = new ArrayList<>();
        long unReadMsgCount = 0;

        for (IMConversation conversation : finalSortList) {
            //排序
            if (conversation.isPinned()) {
                // add(0) reverses the order, which sortConversation then replaces anyway.
                topList.add(0, conversation);
            } else {
                generalList.add(0, conversation);
            }
            String userId = conversation.getC2cUserID();
            // The conversation open on the chat page is left out of the total, and its unread
            // count is not reset.
            if (!TextUtils.isEmpty(userId) && userId.equals(Constants.onChatPageUserId)) {
                //正在聊天中，不更新未读消息数
                LogUtil.logLogic("正在聊天中，不更新未读消息数:" + conversation.getUnreadCount());
            } else {
                unReadMsgCount = unReadMsgCount + conversation.getUnreadMessageCount();
                conversation.setUnreadCount(conversation.getUnreadMessageCount());
                LogUtil.logLogic("设置未读数量 2：" + conversation.getC2cNickname() + " count:" + conversation.getUnreadMessageCount());
            }
        }

        // oldList is cleared and refilled in place, with the pinned block first and the rest after
        // it. Anyone reading the same list can briefly see it empty.
        oldList.clear();
        if (topList.size() > 0) {
            sortConversation(topList);
            oldList.addAll(topList);
        }
        if (generalList.size() > 0) {
            sortConversation(generalList);
            oldList.addAll(generalList);
        }
        // isSort is cleared before the callback, so a batch arriving from the callback starts a
        // new pass instead of waiting.
        isSort = false;

        unReadCount = unReadMsgCount;
        if (mCallback != null) {
            mCallback.onCallback();
        }
        //是否需要处理等待中的信息列表
        startNextSort(oldList);
    }

    /**
     * Copies the four tag flags from the first conversation onto the second.
     */
    private static void updateChatTagState(IMConversation sortConversation, IMConversation newConversation) {
        boolean isVip = sortConversation.isVip();
        boolean isSVip = sortConversation.isSVip();
        boolean isHasTalk = sortConversation.isHasTalk();
        boolean isHasVideo = sortConversation.isHasVideo();
        newConversation.setVip(isVip);
        newConversation.setSVip(isSVip);
        newConversation.setHasTalk(isHasTalk);
        newConversation.setHasVideo(isHasVideo);
    }

    private static void updateTag(CopyOnWriteArrayList<IMConversation> oldList) {
        IMFriendsInfoManager.updateFriendsInfoList(oldList, value -> {
            // If a new sort has started, the tag update is abandoned, because oldList may be in
            // the middle of being rebuilt.
            if (isSort) {
                //已经重新开始排序，不更新标签
                return;
            }
            if (value.size() <= 0) {
                return;
            }
            try {
                for (IMConversation conversation : oldList) {
                    if (isSort) {
                        //已经重新开始排序，不更新标签
                        break;
                    }
                    String userId = conversation.getConversationKey().getConversationID();
                    if (TextUtils.isEmpty(userId)) {
                        continue;
                    }
                    for (IMConversation tagConversation : value) {
                        if (isSort) {
                            //已经重新开始排序，不更新标签
                            return;
                        }
                        String userId2 = tagConversation.getConversationKey().getConversationID();
                        if (userId.equals(userId2)) {
                            //更新为视频聊天/已聊天
                            updateChatTagState(tagConversation, conversation);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
