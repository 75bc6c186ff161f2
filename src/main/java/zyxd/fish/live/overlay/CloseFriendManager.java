/*
 * Keeps the close-friend list in static state and shows it in a RecyclerView inside a host view.
 * loadCloseFriends records the host view on its first call, then calls requestCloseFriends. That
 * method guards with isLoading, fetches the list through HttpApi and hands the result to
 * applyCloseFriends. applyCloseFriends builds the adapter over the shared friendList the first
 * time, toggles the empty-state tip, refills friendList, passes the friend ids to
 * IMAgent.initHoneyConversation and wires pull-to-refresh. clearState drops the list, the adapter
 * and the view reference.
 */
package zyxd.fish.live.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.conversation.IMAgent;
import com.xld.lyuan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;

/**
 * 亲密好友的管理逻辑
 */
public final class CloseFriendManager {

    /**
     * Passed to the adapter constructor and never reassigned; it is only cleared and refilled in
     * place.
     */
    private static final List<Relation> friendList = new ArrayList<>();
    private static zyxd.fish.live.adapter.ChatListAdapter closeFriendAdapter;
    /**
     * isLoading is true while a request is in flight. isRefreshing is true for the 1000 ms window
     * after a pull-to-refresh and holds back adapter notifications. hasPendingRefresh records a
     * request that arrived while loading.
     */
    private static boolean isRefreshing, isLoading, hasPendingRefresh;
    /**
     * Held weakly so the static field does not keep the view alive; getHostView returns null once
     * the view is collected or the reference is cleared.
     */
    private static WeakReference<View> hostView;
    /**
     * Created once and reused, so the same Runnable instance is posted on every refresh.
     */
    private static Runnable refreshTask;

    /**
     * 请求亲密好友，首次调用时记录宿主view
     * @param fragment 宿主view
     */
    public static void loadCloseFriends(View fragment) {
        // Only the first call records the view. Later calls with a different view still request
        // with it, and applyCloseFriends replaces the reference when needed.
        if (hostView == null) {
            hostView = new WeakReference<>(fragment);
        }
        requestCloseFriends(fragment);
    }

    public static void clearState() {
        friendList.clear();
        closeFriendAdapter = null;
        closeFriendAdapter = null;
        isLoading = false;
        isRefreshing = false;
        hasPendingRefresh = false;
        // clear() empties the reference but keeps the object, so hostView stays non-null and
        // loadCloseFriends will not record a new view. A later applyCloseFriends finds the adapter
        // null and sets the view then.
        if (hostView != null) {
            hostView.clear();
        }
    }

    public static void requestCloseFriends(View fragment) {
        // A call during an in-flight request is not queued on its own; it only sets the flag, so
        // any number of such calls collapse into one follow-up request.
        if (isLoading) {
            hasPendingRefresh = true;
            LogUtil.logLogic("");
            return;
        }
        isLoading = true;
        HttpApi.requestCloseFriendList(new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg, int code, int from) {
                super.onSuccess(object, msg, code, from);
                // isLoading is cleared inside applyCloseFriends, not here.
                applyCloseFriends(fragment, (RelationList) object);
            }

            @Override
            public void onFail(String msg, int code, int from) {
                super.onFail(msg, code, from);
                // On failure only isLoading is cleared; hasPendingRefresh is left as it was.
                isLoading = false;
            }
        });
    }

    static void applyCloseFriends(View view, RelationList relations) {
        final List<Relation> relationList = relations.getRelations();
        LogUtil.logLogic("获取亲密好友："+relationList.size());
        // view is null for the pending follow-up request, so the remembered host view is used; if
        // that view is gone, the response is dropped.
        if (view == null) {
            view = getHostView();
            if (view == null) return;
        }
        // The first response builds the adapter and sets up the RecyclerView on this view. The
        // second check rebinds when the weak reference has been lost even though the adapter
        // exists.
        if (closeFriendAdapter == null) {
            setHostView(view);
            setupRecycler(view);
        }
        if (getHostView() == null) {
            setHostView(view);
            setupRecycler(view);
        }
        int size = relationList.size();

        if (view != null) {
            if (size == 0) {
                LinearLayout llNull = view.findViewById(R.id.close_text_tiplin);
                if (llNull != null) {
                    llNull.setVisibility(View.VISIBLE);
                }
                ImageView ImgView = view.findViewById(R.id.close_img_null);
                if (ImgView != null) {
                    ImgView.setImageResource(zyxd.fish.live.R.mipmap.chat_textbg);
                }
                TextView textView = view.findViewById(R.id.close_text_tip);
                if (textView != null) {
                    textView.setText("暂无亲密用户，聊天或送礼物可增加亲密度哦~");
                }
            } else {
                LinearLayout llNull = view.findViewById(R.id.close_text_tiplin);
                if (llNull != null) {
                    llNull.setVisibility(View.GONE);
                }
            }
        }


        // Cleared before the refill, so the check at the end of this method fires only if
        // requestCloseFriends is called while this method is still running.
        hasPendingRefresh = false;
        friendList.clear();
        if (relationList.size() > 0) {
            friendList.addAll(relations.getRelations());
        }
        // An empty response makes no initHoneyConversation call.
        if (friendList.size() > 0) {
            initHoneyConversations();
        }

        // The listeners are set again on every response.
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.smart_refresh);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener((OnRefreshListener) CloseFriendManager::onRefresh);
            refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) CloseFriendManager::onLoadMore);
        }
        try {
            // While a pull-to-refresh runs, this method neither notifies nor resets isLoading. For
            // example: a pull at 0 ms sets isRefreshing, and a response at 300 ms fills friendList
            // but leaves isLoading true. At 1000 ms the posted task clears both flags, and
            // postRefresh notifies the adapter.
            if (closeFriendAdapter != null && !isRefreshing) {
                isLoading = false;
                closeFriendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isRefreshing) isLoading = false;
        if (hasPendingRefresh) {
            requestCloseFriends(null);
        }
    }

    /**
     * There is no paging here; load-more only ends the footer animation after 500 ms.
     */
    private static void onLoadMore(RefreshLayout refresh) {
        refresh.finishLoadMore(500);
    }

    /**
     * isRefreshing is set before the request, so a response inside the 1000 ms window defers its
     * notify. The delay matches the finishRefresh delay. If a request is already in flight,
     * requestCloseFriends only marks a pending one.
     */
    private static void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        refreshLayout.finishRefresh(1000);
        requestCloseFriends(getHostView());
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                isRefreshing = false;
                postRefresh();
            }
        }, 1000);
    }

    /**
     * On the UI thread the adapter is notified at once. From any other thread the shared task is
     * posted to ZyBaseAgent.HANDLER. Both paths do nothing while isRefreshing is true.
     */
    public static void postRefresh() {
        if (AppUtils.isUiThread()) {
            notifyAdapterChanged();
            return;
        }
        if (refreshTask == null) {
            refreshTask = CloseFriendManager::doRefresh;
        }
        ZyBaseAgent.HANDLER.post(refreshTask);
    }

    private static void setupRecycler(View fragment) {
        closeFriendAdapter = new zyxd.fish.live.adapter.ChatListAdapter((friendList));
        closeFriendAdapter.setHasStableIds(true);
        final RecyclerView rcl = fragment.findViewById(R.id.rcl_anchor);
        rcl.setHasFixedSize(true);
        rcl.setNestedScrollingEnabled(true);
        final RecyclerView.ItemAnimator animator = rcl.getItemAnimator();
        if (animator != null) {
            final SimpleItemAnimator itemAnimator = ((SimpleItemAnimator) animator);
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // Change animations are turned off on the existing animator, and then the animator is
        // removed entirely, so updates redraw without item animation.
        rcl.setItemAnimator(null);
        rcl.setLayoutManager(new MyLinearLayoutManager(ZyBaseAgent.getActivity(), RecyclerView.VERTICAL, false));
        rcl.setAdapter(closeFriendAdapter);
    }

    private static void setHostView(View view) {
        if (hostView != null) hostView.clear();
        hostView = new WeakReference<>(view);
    }

    private static View getHostView() {
        return hostView != null ? hostView.get() : null;
    }

    private static void initHoneyConversations() {
        List<String> friendListId = new ArrayList<>();
        for (Relation relation : friendList) {
            // Ids are turned into strings by concatenation, so an id of 42 becomes "42".
            friendListId.add(relation.getRelationId() + "");
            LogUtil.logLogic("获取亲密好友："+relation.getName());
        }
        if (friendListId.size() > 0) {
            IMAgent.initHoneyConversation(friendListId);
        }
    }

    private static void notifyAdapterChanged() {
        // Exceptions thrown while notifying are printed and swallowed, so they never reach the
        // caller or the posted task.
        try {
            if (closeFriendAdapter != null && !isRefreshing) {
                closeFriendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void doRefresh() {
        LogUtil.logLogic("开始刷新亲密度");
        notifyAdapterChanged();
    }
}
