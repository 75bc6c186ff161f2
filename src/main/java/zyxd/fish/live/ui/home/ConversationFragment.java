/*
 * Shows the chat conversation list by copying conversations from ConversationDataManager into a
 * static shared list, pinning a system conversation at index 0 and handing that list to a
 * RecyclerView adapter. New data arrives through the callback set in registerCallback and through
 * the snapshot read in onResume. EventBus events and pull-to-refresh only ask the manager to
 * update. Views are looked up in initViews, and the adapter is built by the first refreshList that
 * has an Activity. onDestroy drops the view references, clears the shared list and unregisters
 * from EventBus.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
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

import com.callenia.baselibrary.callback.CallbackActivity;
import com.callenia.baselibrary.eventbus.EventUpdateMsg;
import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.conversation.ConversationCallback;
import com.tencent.imsdk.conversation.ConversationDataManager;
import com.tencent.imsdk.conversation.ConversationFraAdapter;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.conversation.SystemConversationManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.overlay.ChatListViews;
import fish.live.utils.AppHelper2;

public class ConversationFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares it; the same list object is passed to the
     * adapter constructor, and the copy-on-write list can be iterated while it is cleared and
     * refilled.
     */
    private final static CopyOnWriteArrayList<IMConversation> conversations = new CopyOnWriteArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ConversationFraAdapter adapter;
    private ConversationCallback callback;

    public static ConversationFragment newInstance() {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putInt("cid", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh adapter over the shared list; setting the adapter to null first makes the
     * RecyclerView drop the old adapter's views before the new one is attached.
     */
    private void bindAdapter(Activity a) {

        adapter = new ConversationFraAdapter(a, conversations);
        adapter.setHasStableIds(true);
        if (recyclerView == null) {
            setupChatViews(getView());
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(adapter);
        }
        try {
            if (adapter != null) adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        if (view == null) return;
        // Runs the lookup and RecyclerView setup once per view, although both onViewCreated and
        // onResume call this; adapter is reset so refreshList builds a new one for the new
        // RecyclerView.
        if (recyclerView == null || refreshLayout == null) {
            recyclerView = view.findViewById(R.id.rcl_chat_list);
            refreshLayout = view.findViewById(com.xld.lyuan.R.id.smart_refresh);
            adapter = null;
            recyclerView.setAdapter(null);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(true);
            // Change animations are turned off and the animator is then removed entirely, so
            // notifyDataSetChanged redraws rows without fade effects.
            SimpleItemAnimator da = (SimpleItemAnimator) recyclerView.getItemAnimator();
            if (da != null) da.setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(ZyBaseAgent.getActivity(), RecyclerView.VERTICAL, false));
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(ConversationFragment::refreshConversations);
        }
    }

    /**
     * Closes the spinner after a 1000 ms delay whatever the update does, then asks the manager to
     * reload.
     */
    private static void refreshConversations(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(1000);
        ConversationDataManager.getInstance().updateConversation();
    }

    /**
     * Callback target. For example, three delivered conversations leave the shared list with four
     * items: the system entry at index 0 plus the three.
     */
    private void updateConversations(CopyOnWriteArrayList converSationList) {

        // Cleared also when the list is empty, so that a deleted last chat goes from the screen.
        conversations.clear();
        if (converSationList.size() > 0) {
            conversations.addAll(converSationList);

            addSystemConversation();
        }
        refreshList();
    }

    private void registerCallback() {
        if (callback == null) {
            // The method reference is created once, so each onViewCreated and onResume call hands
            // the manager the same callback object.
            callback = this::updateConversations;
        }
        ConversationDataManager.getInstance().init();
        ConversationDataManager.getInstance().setConversationCallback(callback);
    }

    /**
     * Binds the header widgets around the list; called on every onResume, and from bindAdapter
     * when the RecyclerView is still missing.
     */
    private void setupChatViews(View view) {
        if (view == null) return;
        ChatListViews.bindChatEntries(view);
        ChatListViews.bindStartPush(view);
        ChatListViews.bindPushClose(view);
        ChatListViews.updateAccostTip(view);
        ChatListViews.loadChatBadges(view);
        ChatListViews.loadBanners(view);

        AppHelper2.setSayHelloShow(getActivity(), Constants.sayHelloShow);
        AppHelper2.showRewardTaskTip2(getActivity());
    }

    private void refreshList() {
        // Runs before the placeholder is added. With no conversations it sees size 0 and shows the
        // empty tip, then addSystemConversation raises the size to 1, so the pinned row still
        // shows under the tip.
        updateEmptyView();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(1000);
        }

        if (conversations.size() <= 0) {
            addSystemConversation();
        }

        // The adapter is built only once. If the fragment's Activity is null or finishing, binding
        // waits for ZyBaseAgent to supply an Activity through the callback.
        if (adapter == null) {
            Activity at = getActivity();
            if (at != null && !at.isFinishing()) {
                bindAdapter(at);
            } else {
                ZyBaseAgent.getActivity(new CallbackActivity() {
                    @Override
                    public final void back(Activity activity) {
                        bindAdapter(activity);
                    }
                });
            }
        }

        LogUtil.logLogic("现在加载的会话列表刷新：" + conversations.size());
        // An exception from the notify is printed and not rethrown, so a failed refresh leaves the
        // old rows on screen.
        try {
            if (adapter != null) adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pins the system conversation (or an empty placeholder) at the top of the list
    private static void addSystemConversation() {
        // When the manager has no system conversation, an empty IMConversation fills index 0;
        // add(0, ...) shifts the other items down one, so callers clear or check the list first to
        // avoid a second pinned entry.
        IMConversation oneConversation = SystemConversationManager.getConversation();
        if (oneConversation == null) {
            oneConversation = new IMConversation();
        }
        conversations.add(0, oneConversation);
    }

    private void updateEmptyView() {
        View root = getView();
        if (root == null) return;

        LinearLayout emptyLayout = root.findViewById(com.xld.lyuan.R.id.close_text_tiplin);

        // The tip text and image are set only on the empty branch; otherwise the whole panel is
        // hidden.
        if (conversations.size() <= 0) {
            TextView emptyTv = root.findViewById(com.xld.lyuan.R.id.close_text_tip);
            emptyTv.setText("暂无聊天消息，快去和心仪的TA聊天吧");


            ImageView imgAvatar = root.findViewById(com.xld.lyuan.R.id.close_img_null);
            imgAvatar.setImageResource(R.mipmap.chat_textbg);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logLogic("现在加载的会话列表刷新：" + "onDestroy");
        LogUtil.logLogic("回收资源啊：" + "conversationFra");
        if (adapter != null) {
            adapter = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        // Because the list is static, clearing it here also empties what any other live instance
        // would show.
        conversations.clear();

        // Pairs with the register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks that the user is on the list rather than inside a chat.
        Constants.onChatPage = false;
        LogUtil.logLogic("现在加载的会话列表刷新：" + "onResume");
        initViews(getView());
        setupChatViews(getView());
        registerCallback();

        CopyOnWriteArrayList<IMConversation> convs = ConversationDataManager.getInstance().getData();
        // An empty snapshot leaves the shared list as it was, and refreshList then handles the
        // empty case.
        if (convs.size() > 0) {
            conversations.clear();
            conversations.addAll(convs);

            addSystemConversation();
        }
        refreshList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard prevents a second registration when the view is recreated while this fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initViews(view);
        registerCallback();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataaccost(String name) {
        LogUtil.d("更新搭讪助手未读数拉");
        // Other String events posted on the bus are ignored here.
        if ("chat_accost".equals(name)) {
            ChatListViews.updateFirstUnreadBadge(getView());
        }
    }

    /**
     * 更新聊天列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateConversation(EventUpdateMsg msg) {
        // The event carries no data; it only closes the spinner and asks the manager to update.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(1000);
        }
        LogUtil.logLogic("刷新聊天列表 真的热");
        ConversationDataManager.getInstance().updateConversation();
    }


}
