/*
 * Sends one friend-info update for a single user: a map holding the key "Tag_SNS_Custom_Reply"
 * with the string value "true" goes to RelationshipManager.setFriendInfo. Both callbacks are built
 * lazily on first use and then kept in static fields for every later call, and they only log the
 * outcome. initCallBack has to run before initIMCallback, because the IMCallback is constructed
 * around whatever v2Callback holds at that moment.
 */
package com.tencent.imsdk.v2;

import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;

import java.util.HashMap;
import java.util.List;

public class IMFriendsCustomManager {

    private static V2TIMValueCallback<List<FriendInfoResult>> v2Callback;
    private static IMCallback<List<FriendInfoResult>> imCallback;

    /**
     * Returns at once when v2Callback already exists, so every update shares one instance.
     */
    private static void initCallBack() {
        if (null != v2Callback) {
            return;
        }

        v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
            @Override
            public void onError(int code, String desc) {

                LogUtil.logLogic("开始更新用户的自定义消息关系失败：" + code + " " + desc);
            }

            @Override
            public void onSuccess(List<FriendInfoResult> result) {
                LogUtil.logLogic("开始更新用户的自定义消息关系成功");
            }
        };
    }

    private static void initIMCallback() {
        if (null != imCallback) {
            return;
        }

        imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {
            @Override
            public void success(List<FriendInfoResult> data) {
                LogUtil.logLogic("开始更新用户的自定义消息关系成功");
            }

            @Override
            public void fail(int code, String info) {
                LogUtil.logLogic("开始更新用户的自定义消息关系失败1：" + code + " " + info);
            }

            @Override
            public void fail(int code, String info, List<FriendInfoResult> data) {
                LogUtil.logLogic("开始更新用户的自定义消息关系失败2：" + code + " " + info);
            }
        };
    }

    /**
     * Calls initCallBack before initIMCallback so the wrapper is built around a non-null
     * v2Callback; the result of the request arrives later through imCallback.
     */
    public static void updateFriendInfo(String userId, boolean a, boolean b) {
        initCallBack();
        initIMCallback();
        HashMap<String, Object> map = new HashMap<>();
        map.put("Tag_SNS_Custom_Reply", "true");

        LogUtil.logLogic("开始更新用户的自定义消息关系：" + userId);
        RelationshipManager.getInstance().setFriendInfo(userId, map, imCallback);

    }
}
