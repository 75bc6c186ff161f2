/*
 * Fetches the current user's relation list and passes the related users' ids to
 * IMAgent.initHoneyConversation. loadRelations builds a RelationRequest from the user id and the
 * fixed values 5 and 1. On a non-empty response it stores the list in the static relationList and
 * turns each Relation into an id string with collectFriendIds. A null activity or a user id of
 * zero or less sends no request.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;

import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;
import com.callenia.baselibrary.utils.LogUtil;
import com.tencent.imsdk.conversation.IMAgent;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;

/**
 * 亲密好友获取、处理逻辑封装
 */
public final class CloseFriendSync {

    /**
     * Replaced only by a non-empty successful response; null, empty and failed responses keep the
     * earlier value.
     */
    private static RelationList relationList ;
    private static String logTag = "";
    public static void setRelationList(RelationList relations) {
        relationList = relations;
    }
    /**
     * 获取亲密友列表
     */
    public static void loadRelations(Activity activity) {
        if (activity == null) return;
        // A user id of zero or less shows a toast instead of sending a request.
        if (UserConfig.getMUserId2() <= 0L) {
            AppHelper2.showToast("");
            return;
        }

        RelationRequest req = new RelationRequest(
                UserConfig.getMUserId2(),
                5,
                1
        );

        HttpApi.requestRelationList(activity, req, new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int from) {
                LogUtil.d(logTag + msg + code + from);
                AppHelper2.showToast(msg);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int from) {
                LogUtil.d(logTag + msg + code + from + "_object_" + object);
                if (object == null) return;

                final RelationList relations = (RelationList)object;
                if (relations == null) return;
                // Empty lists return before the stored value is replaced, so the earlier list is
                // kept and no ids are sent.
                if (relations.getRelations().size() <= 0) return;

                relationList = null;
                setRelationList(relations);
                LogUtil.logWendy(logTag + relations);
                // 将亲密用户id传给蜜聊会话
                List<Relation> relationData = new ArrayList<>(relations.getRelations());
                List<String> friendListId = collectFriendIds(relationData);
                LogUtil.d(logTag, friendListId + "--size= " + friendListId.size());
                IMAgent.initHoneyConversation(friendListId);
            }
        });
    }

    /**
     * Takes a raw list whose elements must be Relation, since each one is cast. Each id is added
     * at index i, so output order matches input order: relations with ids 7 and 9 give ["7", "9"].
     */
    static List collectFriendIds(List relationList) {
        LogUtil.d(logTag, "开始遍历的亲密列表--" + relationList + "--size= " + relationList.size());
        final List<String> friendListId = new ArrayList<>();
        for (int i = 0; i < relationList.size(); i++) {
            friendListId.add(
                i,
                String.valueOf(((Relation)relationList.get(i)).getRelationId())
            );
            LogUtil.d(logTag, i + "" + relationList.get(i));
        }
        LogUtil.d(logTag, "遍历得到的亲密用户列表--" + friendListId + "--size= " + friendListId.size());
        return friendListId;
    }
}
