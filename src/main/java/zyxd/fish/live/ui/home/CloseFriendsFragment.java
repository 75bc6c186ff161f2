/*
 * A fragment that serves as the relation view for the close-friends list. Loading is handed to
 * CloseFriendManager.loadCloseFriends with the root view, both from initViews and on every resume.
 * A result arriving through getRelationListSuccess either shows an empty-state tip or hides it and
 * refills the list that the lazily built adapter holds. Views looked up by id are cached in a map
 * that is emptied when the view is destroyed. Request errors go to RequestErrorHelper with the
 * current activity.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.ChatListAdapter;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.mvp.contract.RelationContract;
import zyxd.fish.live.overlay.CloseFriendManager;
import fish.live.utils.RequestErrorHelper;

public final class CloseFriendsFragment extends BaseFragment implements RelationContract.RelationView {

    public static final Companion companion = new Companion((byte)0);

    static final KProperty[] delegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CloseFriendsFragment.class), "mAdapter", "getMAdapter()Lzyxd/fish/live/adapter/ChatListAdapter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CloseFriendsFragment.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/RelatinPresenter;"))};

    /**
     * Maps a view id to the view found for it. It stays null until the first findView.
     */
    private HashMap viewCache3;

    /**
     * Overwritten with the page size of the last non-empty result.
     */
    private int total = 1;
    /**
     * This same list object is passed to ChatListAdapter, so results are copied into it in place
     * instead of replacing the reference.
     */
    private List<Relation> relations = (List)new ArrayList();

    private final String logTag;
    private final Lazy adapter;
    private final Lazy presenter;

    public CloseFriendsFragment() {
        logTag = "亲密列表：";
        // Runs only on the first access of the adapter lazy, and reads relations through the
        // static accessor.
        final class AdapterFactory extends Lambda implements Function0 {

            AdapterFactory() { super(0);}

            @Override
            public final Object invoke() {
                return new ChatListAdapter(getRelations(CloseFriendsFragment.this));
            }
        }

        adapter = LazyKt.lazy((Function0)new AdapterFactory());

        // Each fragment gets its own presenter, built on first access by the shared factory.
        presenter = LazyKt.lazy((Function0)RelatinPresenterFactory.INSTANCE);

    }

    /**
     * Static accessor that AdapterFactory uses to reach relations.
     */
    public static final List getRelations(CloseFriendsFragment fragment) {
        return fragment.relations;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public final View findView(int id) {
        // Created on first use and emptied, not dropped, by clearViewCache.
        if (viewCache3 == null) viewCache3 = new HashMap();

        View view = (View)viewCache3.get(id);
        // A miss looks the id up in the root view and stores the result. A null result is looked
        // up again on the next call, because a stored null reads as a miss.
        if (view == null) {
            View mV = getView();
            // With no root view yet, returns null without caching anything.
            if (mV == null)
                return null;

            view = mV.findViewById(id);
            viewCache3.put(id, view);
        }
        return view;
    }

    @Override
    public final void showLoading() {}

    @Override
    public final void initViews() {
        CloseFriendManager.loadCloseFriends(getView());
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void showError(int errorType, int errorCode, String msg) {
        // Throws if msg is null, and throws again below if there is no current activity.
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        RequestErrorHelper errorHelper = RequestErrorHelper.INSTANCE;
        FragmentActivity activity = ZyBaseAgent.getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "ZyBaseAgent.getActivity()");
        errorHelper.handleRequestError(errorType, errorCode, (Activity)activity, msg);
    }

    @Override
    public final void clearViewCache() {
        HashMap cache = viewCache3;
        if (cache != null)
            cache.clear();
    }

    @Override
    public final void hideLoading() {}

    @Override
    public final void getRelationListSuccess(RelationList relationList) {
        Intrinsics.checkParameterIsNotNull(relationList, "relationList");
        LogUtil.d(logTag, "第一次拉取失败直接拉数据：" + relationList + "--size= " + relationList.getRelations().size());
        // Only an empty list shows the tip. For example, 0 relations make the tip visible with its
        // image and text, while 3 relations hide it and leave relations holding those 3.
        if (relationList.getRelations() != null && relationList.getRelations().size() <= 0) {
            TextView tipView = (TextView)findView(R.id.close_text_tip);
            Intrinsics.checkExpressionValueIsNotNull(tipView, "close_text_tip");
            tipView.setText((CharSequence)"暂无亲密用户，聊天或送礼物可增加亲密度哦~");
            ((ImageView)findView(R.id.close_img_null)).setImageResource(R.mipmap.chat_textbg);
            LinearLayout tipLayout = (LinearLayout)findView(R.id.close_text_tiplin);
            Intrinsics.checkExpressionValueIsNotNull(tipLayout, "close_text_tiplin");
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout tipLayout = (LinearLayout)findView(R.id.close_text_tiplin);
            Intrinsics.checkExpressionValueIsNotNull(tipLayout, "close_text_tiplin");
            tipLayout.setVisibility(View.GONE);
            total = relationList.getPageSize();
            // Clearing before addAll replaces the old page rather than appending to it.
            relations.clear();
            relations.addAll((Collection)relationList.getRelations());
        }
    }

    @Override
    public final void removeBlackListSuccess(int id) {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps findView from handing back views of the destroyed hierarchy.
        // The next lookups fill it from the new view.
        clearViewCache();
    }

    /**
     * Unregisters from and then registers again with EventBus around the reload on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // EventBus refuses to register an already registered subscriber, so unregistering first
        // lets every later resume register again without failing.
        EventBus.getDefault().unregister(this);
        CloseFriendManager.loadCloseFriends(getView());
        EventBus.getDefault().register(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

    }
}
