// Stand-in for the IM cloud SDK's internal friendship manager (com.tencent.imsdk, not served). It
// works through V2TIMFriendshipManager, so both layers see the same friend lists.
package com.tencent.imsdk.relationship;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In this stub, getFriendsInfo rebuilds each V2TIM result as a FriendInfoResult. setFriendInfo
 * turns profile-tag keys into a V2TIMFriendInfo, and any key other than the remark tag or a
 * Tag_SNS_Custom_ key is dropped without an error.
 */
public class RelationshipManager {
    private static final String CUSTOM_PREFIX = "Tag_SNS_Custom_";
    private static final String REMARK_TAG = "Tag_SNS_IM_Remark";
    private static final RelationshipManager instance = new RelationshipManager();

    public static RelationshipManager getInstance() {
        return instance;
    }

    public void getFriendsInfo(List<String> userIDList, final IMCallback<List<FriendInfoResult>> callback) {
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIDList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> list) {
                List<FriendInfoResult> results = new ArrayList<>();
                for (V2TIMFriendInfoResult r : list) {
                    V2TIMFriendInfo f = r.getFriendInfo();
                    V2TIMUserFullInfo p = f.getUserProfile();
                    UserInfo user = new UserInfo(p.getNickName(), p.getCustomInfo());
                    results.add(new FriendInfoResult(f.getUserID(), new FriendInfo(f.getFriendCustomInfo(), user)));
                }
                if (callback != null) callback.success(results);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.fail(code, desc);
            }
        });
    }

    /** values are keyed by profile tag: "Tag_SNS_Custom_X" sets friend custom field X. */
    public void setFriendInfo(String userID, HashMap<String, Object> values, final IMCallback callback) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(userID);
        HashMap<String, byte[]> custom = new HashMap<>();
        if (values != null) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                String value = String.valueOf(e.getValue());
                if (REMARK_TAG.equals(e.getKey())) {
                    info.setFriendRemark(value);
                } else if (e.getKey() != null && e.getKey().startsWith(CUSTOM_PREFIX)) {
                    custom.put(e.getKey().substring(CUSTOM_PREFIX.length()), value.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        info.setFriendCustomInfo(custom);
        V2TIMManager.getFriendshipManager().setFriendInfo(info, IMCallback.handOn(callback));
    }
}
