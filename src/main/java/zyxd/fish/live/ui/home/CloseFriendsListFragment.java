/*
 * A standalone close-friends list shown in a RecyclerView with pull-to-refresh. Every resume wires
 * the views and fetches the relation list through HttpApi. The callback refills a static list
 * shared by all instances, toggles the empty-state tip, creates the static adapter once and
 * notifies it, then passes the relation ids to IMAgent.initHoneyConversation. onDestroy detaches
 * and nulls the adapter and views and empties the shared list, so the next instance starts from
 * nothing.
 */
package zyxd.fish.live.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.conversation.IMAgent;
import com.xld.lyuan.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.ChatListAdapter;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;

//亲密列表
public class CloseFriendsListFragment extends Fragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Static and shared by every instance and by the static adapter. It is always changed in
     * place, so the adapter sees each refill.
     */
    static final List<Relation> relations = new ArrayList<>();

    /**
     * Static, so it outlives a view. It is created on the first successful load and set to null in
     * onDestroy.
     */
    private static ChatListAdapter adapter;

    public CloseFriendsListFragment() {
    }

    public static CloseFriendsListFragment newInstance() {
        CloseFriendsListFragment fragment = new CloseFriendsListFragment();
        Bundle args = new Bundle();
        args.putInt("cid", 1);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }
        // Views are rewired only when a field is null or the root now holds a different
        // RecyclerView, as after a view is recreated. Rewiring reattaches any existing static
        // adapter.
        if (recyclerView == null || refreshLayout == null || recyclerView != view.findViewById(R.id.rcl_anchor)) {
            recyclerView = view.findViewById(R.id.rcl_anchor);
            refreshLayout = view.findViewById(R.id.smart_refresh);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(true);
            // Change animations are turned off first, then setItemAnimator(null) removes the
            // animator altogether. The net effect is that data changes redraw without item
            // animations.
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator != null) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            recyclerView.setItemAnimator(null);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(ZyBaseAgent.getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }

        if (refreshLayout != null) {
            // Set on every call, replacing the previous listener with one that reloads.
            refreshLayout.setOnRefreshListener(this::onRefresh);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Nothing loads while refreshLayout is null, for example after onDestroy. finishRefresh(1000)
     * closes the indicator after 1000 ms, whether or not the request has returned.
     */
    private void loadData() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(1000);
            loadRelations();//加载亲密列表
        }
    }

    private void loadRelations() {
        HttpApi.getRelationList(new CallbackAdapter() {
            @Override
            public void onSuccess(Object b, String msg, int code, int type) {
                super.onSuccess(b, msg, code, type);
                // The result is cast to RelationList, and its relations list is used without a
                // null check.
                RelationList relationList = (RelationList)b;
                List<Relation> list = relationList.getRelations();
                // Clear and addAll in place keep the same list object that the adapter was built
                // with.
                relations.clear();
                if (list.size() > 0) {
                    relations.addAll(list);
                }

                LogUtil.logLogic("获取亲密好友：" + list.size());

                int relationSize = relations.size();
                View view = getView();
                // If the view is gone when the response arrives, the tip is skipped, but the
                // shared list has still been updated.
                if (view != null) {
                    LinearLayout nullLayout = (LinearLayout) view.findViewById(R.id.close_text_tiplin);
                    //为空，显示
                    if (relationSize == 0) {
                        if (nullLayout != null) {
                            nullLayout.setVisibility(View.VISIBLE);
                        }
                        ImageView imgNull = (ImageView) view.findViewById(R.id.close_img_null);
                        if (imgNull != null) {
                            imgNull.setImageResource(zyxd.fish.live.R.mipmap.chat_textbg);
                        }
                        TextView txNull = (TextView) view.findViewById(R.id.close_text_tip);
                        if (txNull != null) {
                            txNull.setText("暂无亲密用户，聊天或送礼物可增加亲密度哦~");
                        }
                    } else {
                        if (nullLayout != null) {
                            nullLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // The adapter is created only on a successful load while a RecyclerView exists.
                // Stable ids must be set before setAdapter, because RecyclerView rejects that
                // change once the adapter has observers.
                if (adapter == null && recyclerView != null) {
                    adapter = new ChatListAdapter(relations);
                    adapter.setHasStableIds(true);
                    recyclerView.setAdapter(adapter);
                }
                // A failure during notify is printed rather than allowed to propagate out of the
                // callback.
                try {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                syncHoneyConversations();
            }
        });

    }

    /**
     * Converts each relation id to a string. For example, ids 12 and 34 become ["12","34"]. An
     * empty list returns early, so IMAgent is never called with no accounts.
     */
    static void syncHoneyConversations() {
        List<String> accountList = new ArrayList<>();
        if (relations.size() <= 0) return;
        for (Relation relation : relations) {
            accountList.add(String.valueOf(relation.getRelationId()));
            LogUtil.logLogic("获取亲密好友：" + relation.getName());
        }
        if (accountList.size() > 0) {
            IMAgent.initHoneyConversation(accountList);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(zyxd.fish.live.R.layout.fragment_hot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logLogic("获取亲密好友：" + "onDestroy");
        // The static adapter is detached from the view before the references are dropped.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
        // The list is static, so this also empties it for any other live instance.
        relations.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logLogic("CloseFriendsFra onResume");
        // onViewCreated has already wired the views, so this call rewires only if the RecyclerView
        // changed. The load then refreshes the list each time the fragment returns to the
        // foreground.
        initViews(getView());
        loadData();
    }

}
