/*
 * Shows a grid of VIP privilege tags picked from the shared AppHelper2.vipTags list, with the
 * choice and order depending on the user's sex, the entry page and the distribution channel.
 * initViews sets up a three-column RecyclerView backed by a lazily created VipTagAdapter, and
 * loadData or setSourceType fill it through loadTags. loadTags builds a new list of tags and
 * passes it to updateTags. updateTags refills the fragment's own tags list in place and notifies
 * the adapter, which was built over that same list instance. Views are looked up through a per-id
 * cache that onDestroyView empties.
 */
package zyxd.fish.live.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.VipTag;
import com.callenia.baselibrary.utils.LogUtil;
import com.widget.list.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.VipTagAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.overlay.ChannelChecker;
import fish.live.utils.AppHelper2;

public final class VipTagFragment extends BaseFragment {
    /**
     * Shared factory instance; the static newInstance below delegates to it.
     */
    public static final Factory factory = new Factory((byte) 0);
    private String source = "";
    /**
     * Cache from view id to the View found under the current root view; it is created on the first
     * findView call.
     */
    private HashMap viewCache9;
    /**
     * The adapter is created on first access and receives the tags list instance, so tags must be
     * refilled in place rather than reassigned.
     */
    private final Lazy adapter;

    private final VipTagAdapter getAdapter() {
        return (VipTagAdapter) this.adapter.getValue();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_vip_member_tag;
    }

    @Override
    public final void loadData() {
        LogUtil.d(this.logTag, "懒加载特权列表");
        loadTags();
    }

    // Builds the tag list; which tags are shown and in what order depends on sex, entry page and channel.
    private final void loadTags() {
        List<VipTag> vipTagOthers;
        // Arguments are read only while source is still empty, so a value already set by the
        // factory is kept. A fragment recreated without that field set gets it back from the
        // "source" argument.
        if (TextUtils.isEmpty(this.source) && getArguments() != null) {
            this.source = getArguments().getString("source", "");
        }
        // Sex 0 takes the first branch, whatever the source. Example without the OPPO channel:
        // vipTags indices 0,1,2,3,5,6,7,8 give eight tags; on OPPO, index 3 is dropped and seven
        // remain.
        if (UserConfig.getMSex() == 0) {
            LogUtil.d(this.logTag, "获取女用户特权列表-- POS == 1");
            ArrayList arrayList = new ArrayList();
            List list = (List) new ArrayList();
            list.clear();
            Object obj = AppHelper2.vipTags.get(0);
            // Each insert position equals the list's current size, so every add here is really an
            // append in the order written.
            list.add(0, obj);
            Object obj2 = AppHelper2.vipTags.get(1);
            list.add(1, obj2);
            Object obj3 = AppHelper2.vipTags.get(2);
            list.add(2, obj3);
            if (ChannelChecker.isOppoChannel()) {
                Object obj4 = AppHelper2.vipTags.get(5);
                list.add(3, obj4);
                Object obj5 = AppHelper2.vipTags.get(6);
                list.add(4, obj5);
                Object obj6 = AppHelper2.vipTags.get(7);
                list.add(5, obj6);
                Object obj7 = AppHelper2.vipTags.get(8);
                list.add(6, obj7);
            } else {
                Object obj9 = AppHelper2.vipTags.get(3);
                list.add(3, obj9);
                Object obj10 = AppHelper2.vipTags.get(5);
                list.add(4, obj10);
                Object obj11 = AppHelper2.vipTags.get(6);
                list.add(5, obj11);
                ChannelChecker.isJmlBaiduChannel();
                Object obj13 = AppHelper2.vipTags.get(7);
                list.add(6, obj13);
                Object obj14 = AppHelper2.vipTags.get(8);
                list.add(7, obj14);
            }
            arrayList.addAll(list);
            vipTagOthers = arrayList;
        } else if (TextUtils.equals("person", this.source)) {
            LogUtil.d(this.logTag, "获取主页男用户特权列表-- POS == 1");
            ArrayList arrayList2 = new ArrayList();
            List list2 = (List) new ArrayList();
            list2.clear();
            Object lastTag;
            int lastIndex;
            if (ChannelChecker.isOppoChannel()) {
                Object obj15 = AppHelper2.vipTags.get(2);
                list2.add(0, obj15);
                Object obj16 = AppHelper2.vipTags.get(10);
                list2.add(1, obj16);
                Object obj17 = AppHelper2.vipTags.get(11);
                list2.add(2, obj17);
                Object obj18 = AppHelper2.vipTags.get(12);
                list2.add(3, obj18);
                Object obj19 = AppHelper2.vipTags.get(7);
                list2.add(4, obj19);
                Object obj20 = AppHelper2.vipTags.get(0);
                list2.add(5, obj20);
                Object obj21 = AppHelper2.vipTags.get(1);
                list2.add(6, obj21);
                Object obj22 = AppHelper2.vipTags.get(5);
                list2.add(7, obj22);
                Object obj23 = AppHelper2.vipTags.get(6);
                list2.add(8, obj23);
                // Both channel branches end with index 8, added once after the branch at
                // lastIndex, which is the list's size at that point.
                lastTag = AppHelper2.vipTags.get(8);
                lastIndex = 9;
            } else {
                Object obj26 = AppHelper2.vipTags.get(4);
                list2.add(0, obj26);
                Object obj27 = AppHelper2.vipTags.get(2);
                list2.add(1, obj27);
                Object obj28 = AppHelper2.vipTags.get(10);
                list2.add(2, obj28);
                Object obj29 = AppHelper2.vipTags.get(11);
                list2.add(3, obj29);
                Object obj30 = AppHelper2.vipTags.get(12);
                list2.add(4, obj30);
                ChannelChecker.isJmlBaiduChannel();
                Object obj32 = AppHelper2.vipTags.get(7);
                list2.add(5, obj32);
                Object obj33 = AppHelper2.vipTags.get(0);
                list2.add(6, obj33);
                Object obj34 = AppHelper2.vipTags.get(1);
                list2.add(7, obj34);
                Object obj35 = AppHelper2.vipTags.get(5);
                list2.add(8, obj35);
                Object obj36 = AppHelper2.vipTags.get(6);
                list2.add(9, obj36);
                lastTag = AppHelper2.vipTags.get(8);
                lastIndex = 10;
            }
            list2.add(lastIndex, lastTag);
            arrayList2.addAll(list2);
            vipTagOthers = arrayList2;
        } else {
            LogUtil.d(this.logTag, "获取男用户特权列表-- POS == 1");
            ArrayList arrayList3 = new ArrayList();
            List list3 = (List) new ArrayList();
            list3.clear();
            Object obj39 = AppHelper2.vipTags.get(0);
            list3.add(0, obj39);
            Object obj40 = AppHelper2.vipTags.get(2);
            list3.add(1, obj40);
            Object obj41 = AppHelper2.vipTags.get(10);
            list3.add(2, obj41);
            Object obj42 = AppHelper2.vipTags.get(11);
            list3.add(3, obj42);
            Object obj43 = AppHelper2.vipTags.get(12);
            list3.add(4, obj43);
            ChannelChecker.isJmlBaiduChannel();
            Object obj45 = AppHelper2.vipTags.get(7);
            list3.add(5, obj45);
            Object lastTag;
            int lastIndex;
            if (ChannelChecker.isOppoChannel()) {
                Object obj46 = AppHelper2.vipTags.get(1);
                list3.add(6, obj46);
                Object obj47 = AppHelper2.vipTags.get(5);
                list3.add(7, obj47);
                Object obj48 = AppHelper2.vipTags.get(6);
                list3.add(8, obj48);
                lastTag = AppHelper2.vipTags.get(8);
                lastIndex = 9;
            } else {
                Object obj51 = AppHelper2.vipTags.get(4);
                list3.add(6, obj51);
                Object obj52 = AppHelper2.vipTags.get(1);
                list3.add(7, obj52);
                Object obj53 = AppHelper2.vipTags.get(5);
                list3.add(8, obj53);
                Object obj54 = AppHelper2.vipTags.get(6);
                list3.add(9, obj54);
                lastTag = AppHelper2.vipTags.get(8);
                lastIndex = 10;
            }
            list3.add(lastIndex, lastTag);
            arrayList3.addAll(list3);
            vipTagOthers = arrayList3;
        }
        updateTags(vipTagOthers);
    }

    /**
     * Clears and refills tags in place, then calls notifyDataSetChanged so the adapter redraws the
     * new contents. Calling this first also makes getAdapter create the adapter if initViews has
     * not run yet.
     */
    private final void updateTags(List<VipTag> list) {
        LogUtil.d(this.logTag, "获取用户特权列表成功，赋值--" + list);
        this.tags.clear();
        this.tags.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    private final String logTag = "SVipTagFragment 特权 ：";
    private List<VipTag> tags;
    private int sourceType = 1;

    @Override
    public final void clearViewCache() {
        HashMap hashMap = this.viewCache9;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null only when the fragment has no root view yet. A null result from findViewById is
     * also stored, so a missing id is looked up again only after the cache is cleared.
     */
    @Override
    public final View findView(int i) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }
        View view = (View) this.viewCache9.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache9.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void initViews() {
        LogUtil.d(this.logTag, "initView");
        // Three columns, with 15dp horizontal and vertical spacing converted to pixels for the
        // current context.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        int dpToPx = AppHelper2.dpToPx(getContext(), 15.0f);
        int dpToPx2 = AppHelper2.dpToPx(getContext(), 15.0f);
        // The cast result is used without a null check, so the layout must contain
        // vip_member_tag_rl and the root view must exist by now.
        RecyclerView recyclerView = (RecyclerView) findView(R.id.vip_member_tag_rl);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        VipTagFragment vipTagFragment = this;
        recyclerView.setAdapter(vipTagFragment.getAdapter());
        recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findView(R.id.vip_member_tag_rl);
        // Adds the spacing decoration only when none is present, so calling initViews again on the
        // same RecyclerView does not stack the gaps.
        if (recyclerView2.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(dpToPx, dpToPx2));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops cached views tied to the destroyed view hierarchy, so a recreated view is not
        // served stale instances.
        clearViewCache();
    }

    /**
     * Stores the value, then rebuilds the tag list at once through loadData.
     */
    public final void setSourceType(int i) {
        LogUtil.d(this.logTag, "接受 Activity 传值-- " + i);
        this.sourceType = i;
        loadData();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(byte b) {
            this();
        }

        /**
         * Both cid and source go into the arguments. The source is also set on the field, and a
         * fragment recreated from saved state reads it back from the arguments.
         */
        public VipTagFragment newInstance(int i, String str) {
            VipTagFragment vipTagFragment = new VipTagFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", i);
            bundle.putString("source", str);
            vipTagFragment.setArguments(bundle);
            setSource(vipTagFragment, str);
            return vipTagFragment;
        }
    }

    /**
     * Convenience entry point that behaves the same as factory.newInstance.
     */
    public static VipTagFragment newInstance(int i, String str) {
        return factory.newInstance(i, str);
    }

    public VipTagFragment() {
        this.tags = (List) new ArrayList();
        // The lambda is not run until the adapter is first requested. By then tags has been
        // assigned, because it is set on the line above.
        this.adapter = LazyKt.lazy((Function0<VipTagAdapter>) () -> new VipTagAdapter(getTags(this)));
    }

    public static final List getTags(VipTagFragment vipTagFragment) {
        return vipTagFragment.tags;
    }

    public static final void setSource(VipTagFragment vipTagFragment, String source) {
        vipTagFragment.source = source;
    }
}
