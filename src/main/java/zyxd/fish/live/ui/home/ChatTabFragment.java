package zyxd.fish.live.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.eventbus.EventHoneyUnreadCount;
import com.callenia.baselibrary.utils.LogUtil;
import com.xld.lyuan.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.adapter.HomePagerAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import zyxd.fish.live.overlay.HomeTabHelper;
import fish.live.utils.AppHelper;

//会话列表
public class ChatTabFragment extends Fragment {
    private ViewPager2 pager;
    private HomePagerAdapter adapter;
    /**
     * The tabs are static, so one set is shared across instances. onResume creates each tab only
     * while it is null, and onDestroy resets them.
     */
    private static ConversationFragment firstTab;
    private static CloseFriendsListFragment secondTab;
    private static RelationFragment thirdTab;
    /**
     * Backing list handed to the pager adapter. It is refilled only when a new adapter is built.
     */
    private final static List<Fragment> tabs = new ArrayList<>(3);
    private TextView unreadView;

    public ChatTabFragment() {
        // Required empty public constructor
    }

    /**
     * The cid argument is 2 here and 1 for CloseFriendsListFragment.
     */
    public static ChatTabFragment newInstance() {
        ChatTabFragment fragment = new ChatTabFragment();
        Bundle args = new Bundle();
        args.putInt("cid", 2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The badge view is found on the first event and cached. With no view the event is ignored,
     * and a count of 0 or less hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventHoney(EventHoneyUnreadCount unreadCount) {
        LogUtil.logLogic("亲密好友消息：" + unreadCount.getCount());
        if (unreadView == null) {
            View mV = getView();
            if (mV != null) {
                unreadView = mV.findViewById(R.id.close_unread);
            }
        }
        if (unreadView == null) {
            return;
        }
        unreadView.setVisibility(unreadCount.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logLogic("聊天菜单的 onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logLogic("聊天菜单的 onCreateView");
        return inflater.inflate(zyxd.fish.live.R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logLogic("聊天菜单的 onViewCreated");
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.logLogic("现在加载的会话列表刷新：" + " chatTabFra onDestroy");
        if (pager != null) {
            pager = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (firstTab != null) {
            firstTab = null;
        }
        if (secondTab != null) {
            secondTab = null;
        }
        if (thirdTab != null) {
            thirdTab = null;
        }
        if (unreadView != null) {
            unreadView = null;
        }
        tabs.clear();
        HomeTabHelper.resetNoDisturbShowing();
    }

    @Override
    public void onResume() {
        super.onResume();
        View mV = getView();
        if (mV != null) {
            if (firstTab == null) {
                new ConversationFragment();
                firstTab = ConversationFragment.newInstance();
            }

            if (secondTab == null) {
                new CloseFriendsListFragment();
                secondTab = CloseFriendsListFragment.newInstance();

                // Fetched only when the second tab is created. It fills the shared relations list
                // and syncs those conversations.
                HttpApi.getRelationList(new CallbackAdapter() {
                    @Override
                    public void onSuccess(Object b, String msg, int code, int type) {
                        super.onSuccess(b, msg, code, type);
                        RelationList relationList = (RelationList)b;
                        List<Relation> list = relationList.getRelations();
                        CloseFriendsListFragment.relations.clear();
                        if (list.size() > 0) {
                            CloseFriendsListFragment.relations.addAll(list);
                        }
                        CloseFriendsListFragment.syncHoneyConversations();
                    }
                });
            }
            if (thirdTab == null) {
                RelationFragment.Companion companion = RelationFragment.Companion;
                thirdTab = companion.newInstance(2);
            }
            // The adapter needs an activity. Tabs are always added in the order conversations,
            // close friends, relations.
            if (adapter == null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    tabs.clear();
                    tabs.add(firstTab);
                    tabs.add(secondTab);
                    tabs.add(thirdTab);
                    adapter = new HomePagerAdapter(activity, tabs);
                }
            }
            // The pager is looked up and bound to the tabs once per instance.
            if (pager == null) {
                pager = mV.findViewById(R.id.home_view_pager);
                if (adapter != null) {
                    pager.setAdapter(adapter);
                }
                HomeTabHelper.bindTabs(getView(), pager);
            }

            ImageView mNoDisturb = mV.findViewById(R.id.chat_page_disturb_icon);
            // The screen position is known only after layout. The listener removes itself so it
            // runs once per resume. maxBottom is the icon's top minus 10 dp, e.g. a top at 300 px
            // with 3 px per dp gives 270.
            mNoDisturb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mNoDisturb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] location = new int[2];
                    mNoDisturb.getLocationOnScreen(location);
                    int maxBottom = location[1] - AppHelper.dpToPx(AppHelper.getAppContext(), 10.0F);
                    HomeTabHelper.setNoDisturbClick(mNoDisturb, maxBottom);
                }
            });
            // A sex value of 0 hides the icon. Otherwise the icon is shown only once the switch
            // value is non-null: 0 picks the normal icon, any other value the active one.
            boolean isMale = UserConfig.INSTANCE.getMSex2() == 0;
            if (isMale) {
                mNoDisturb.setVisibility(View.GONE);
            } else {
                if (UserConfig.INSTANCE.getSvipDisturbSwitch2() != null) {
                    mNoDisturb.setVisibility(View.VISIBLE);
                    if (UserConfig.INSTANCE.getSvipDisturbSwitch2() == 0) {
                        // 免打扰开关是关状态，取消掉，设置成普通的按钮
                        mNoDisturb.setImageResource(zyxd.fish.live.R.mipmap.open_not_disturb_normal_icon);
                    } else {
                        mNoDisturb.setImageResource(zyxd.fish.live.R.mipmap.open_not_disturb_icon);
                    }
                }
            }
        }
    }

}
