/*
 * Fragment that shows a three-column grid of VIP tags. Factory.newInstance stores the tag type
 * both in a field and in the arguments Bundle. The base class's loadData, or onReceiveValue, then
 * runs loadTags. loadTags picks entries from AppUtil.tagListVip and AppUtil.tagListNormal by the
 * user's sex value, the tag type and the install channel, and hands the result to updateTags.
 * updateTags refills vipTags, the list instance given to the lazily built adapter, and notifies
 * the adapter.
 */
package zyxd.fish.live.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.list.decoration.SpacingItemDecoration;
import com.callenia.baselibrary.bean.VipTag;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.VipTagAdapter;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.overlay.ChannelChecker;
import zyxd.fish.live.banner.UserConfig;
import fish.live.utils.AppUtil;

/**
 * @desc : 会员特权标签列表页
 */
public final class VipTagFragment2 extends BaseFragment {
    public static final Factory FACTORY = new Factory((byte) 0);
    /**
     * Maps view id to its found View so that findView searches the layout only once per id; it is
     * created on first use and cleared when the view is destroyed.
     */
    private HashMap viewCache10;
    /**
     * Empty means "not set yet": loadTags then falls back to the "tagType" argument. The value
     * "person" selects the profile-page male layout.
     */
    private String tagType = "";
    private final String logTag = "VipTagFragment：特权 ";
    /**
     * The adapter is built on first getAdapter call and receives the vipTags instance, which
     * updateTags refills in place rather than replacing.
     */
    private final Lazy adapterLazy = LazyKt.lazy(() -> new VipTagAdapter(this.vipTags));
    /**
     * 用户的VIP标签列表
     */
    private List<VipTag> vipTags = (List) new ArrayList();
    /**
     * Overwritten by onReceiveValue; the tag lists built in loadTags do not depend on it.
     */
    private int tagPosition = 1;

    /**
     * @desc 替换特权列表并刷新
     */
    private final void updateTags(List<VipTag> tagList) {
        LogUtil.d(this.logTag, "获取用户特权列表成功，赋值--" + tagList);
        // Clearing first means repeated loads replace the tags instead of appending duplicates; an
        // empty tagList leaves the grid empty.
        this.vipTags.clear();
        this.vipTags.addAll((Collection) tagList);
        getAdapter().notifyDataSetChanged();
    }

    private final VipTagAdapter getAdapter() {
        return (VipTagAdapter) this.adapterLazy.getValue();
    }

    /**
     * 按性别、页面类型和渠道组装 Tag 列表
     */
    private final void loadTags() {
        Object arrayList;
        // Takes the type from the arguments only when the field is empty, so a value set through
        // setTagType wins over the Bundle.
        if (TextUtils.isEmpty(this.tagType) && getArguments() != null) {
            this.tagType = getArguments().getString("tagType", "");
        }
        // The sex check comes before the tag type, so when getMSex2() is 0 the "person" type has
        // no effect. This branch reads vip indices up to 6 and normal indices up to 1.
        if (UserConfig.getMSex2() == 0) {
            LogUtil.d(this.logTag, "获取女用户特权列表-- POS == 0");
            arrayList = (List) new ArrayList();
            List list = (List) new ArrayList();
            // Because each add uses the next free index, these adds behave like appends in the
            // order written.
            list.clear();
            Object vip0 = AppUtil.tagListVip.get(0);
            list.add(0, vip0);
            Object vip1 = AppUtil.tagListVip.get(1);
            list.add(1, vip1);
            Object vip2 = AppUtil.tagListVip.get(2);
            list.add(2, vip2);
            // Oppo channel gives 7 tags (vip 0,1,2,5,6, then normal 0,1); other channels add vip 3
            // as well, giving 8.
            if (ChannelChecker.isOppoChannel()) {
                Object vip5 = AppUtil.tagListVip.get(5);
                list.add(3, vip5);
                Object vip6 = AppUtil.tagListVip.get(6);
                list.add(4, vip6);
                Object normal0 = AppUtil.tagListNormal.get(0);
                list.add(5, normal0);
                Object normal1 = AppUtil.tagListNormal.get(1);
                list.add(6, normal1);
            } else {
                Object vip3 = AppUtil.tagListVip.get(3);
                list.add(3, vip3);
                Object vip5 = AppUtil.tagListVip.get(5);
                list.add(4, vip5);
                Object vip6 = AppUtil.tagListVip.get(6);
                list.add(5, vip6);
                if (ChannelChecker.isJmlBaiduChannel()) {
                    Object normal0 = AppUtil.tagListNormal.get(0);
                    list.add(6, normal0);
                    Object normal1 = AppUtil.tagListNormal.get(1);
                    list.add(7, normal1);
                } else {
                    Object normal0 = AppUtil.tagListNormal.get(0);
                    list.add(6, normal0);
                    Object normal1 = AppUtil.tagListNormal.get(1);
                    list.add(7, normal1);
                }
            }

            ((List) arrayList).addAll((Collection) list);
        } else if (TextUtils.equals("person", this.tagType)) {
            LogUtil.d(this.logTag, "获取主页男用户特权列表-- POS == 0");
            arrayList = (List) new ArrayList();
            List list = (List) new ArrayList();
            list.clear();
            // Oppo channel yields 10 tags starting with vip 2; other channels prepend vip 4,
            // giving 11 (vip 4,2,9,0,1,5,6 then normal 2,3,0,1).
            if (ChannelChecker.isOppoChannel()) {
                Object vip2 = AppUtil.tagListVip.get(2);
                list.add(0, vip2);
                Object vip9 = AppUtil.tagListVip.get(9);
                list.add(1, vip9);
                Object vip0 = AppUtil.tagListVip.get(0);
                list.add(2, vip0);
                Object vip1 = AppUtil.tagListVip.get(1);
                list.add(3, vip1);
                Object vip5 = AppUtil.tagListVip.get(5);
                list.add(4, vip5);
                Object vip6 = AppUtil.tagListVip.get(6);
                list.add(5, vip6);
                Object normal2 = AppUtil.tagListNormal.get(2);
                list.add(6, normal2);
                Object normal3 = AppUtil.tagListNormal.get(3);
                list.add(7, normal3);
                Object normal0 = AppUtil.tagListNormal.get(0);
                list.add(8, normal0);
                Object normal1 = AppUtil.tagListNormal.get(1);
                list.add(9, normal1);
            } else {
                Object vip4 = AppUtil.tagListVip.get(4);
                list.add(0, vip4);
                Object vip2 = AppUtil.tagListVip.get(2);
                list.add(1, vip2);
                Object vip9 = AppUtil.tagListVip.get(9);
                list.add(2, vip9);
                Object vip0 = AppUtil.tagListVip.get(0);
                list.add(3, vip0);
                Object vip1 = AppUtil.tagListVip.get(1);
                list.add(4, vip1);
                Object vip5 = AppUtil.tagListVip.get(5);
                list.add(5, vip5);
                Object vip6 = AppUtil.tagListVip.get(6);
                list.add(6, vip6);
                Object normal2 = AppUtil.tagListNormal.get(2);
                list.add(7, normal2);
                Object normal3 = AppUtil.tagListNormal.get(3);
                list.add(8, normal3);
                if (ChannelChecker.isJmlBaiduChannel()) {
                    Object normal0 = AppUtil.tagListNormal.get(0);
                    list.add(9, normal0);
                    Object normal1 = AppUtil.tagListNormal.get(1);
                    list.add(10, normal1);
                } else {
                    Object normal0 = AppUtil.tagListNormal.get(0);
                    list.add(9, normal0);
                    Object normal1 = AppUtil.tagListNormal.get(1);
                    list.add(10, normal1);
                }
            }

            ((List) arrayList).addAll((Collection) list);
        } else {
            // Default male list used for any other tag type, including the empty string. It needs
            // the same source sizes as the "person" branch.
            LogUtil.d(this.logTag, "获取男用户特权列表-- POS == 0");
            arrayList = (List) new ArrayList();
            List list = (List) new ArrayList();
            list.clear();
            Object vip0 = AppUtil.tagListVip.get(0);
            list.add(0, vip0);
            Object vip2 = AppUtil.tagListVip.get(2);
            list.add(1, vip2);
            Object vip9 = AppUtil.tagListVip.get(9);
            list.add(2, vip9);
            // Oppo channel yields 10 tags: vip 0,2,9,1,5,6 then normal 1,2,3,0. Other channels
            // insert vip 4 after vip 9, giving 11.
            if (ChannelChecker.isOppoChannel()) {
                Object vip1 = AppUtil.tagListVip.get(1);
                list.add(3, vip1);
                Object vip5 = AppUtil.tagListVip.get(5);
                list.add(4, vip5);
                Object vip6 = AppUtil.tagListVip.get(6);
                list.add(5, vip6);
                Object normal1 = AppUtil.tagListNormal.get(1);
                list.add(6, normal1);
                Object normal2 = AppUtil.tagListNormal.get(2);
                list.add(7, normal2);
                Object normal3 = AppUtil.tagListNormal.get(3);
                list.add(8, normal3);
                Object normal0 = AppUtil.tagListNormal.get(0);
                list.add(9, normal0);
            } else {
                Object vip4 = AppUtil.tagListVip.get(4);
                list.add(3, vip4);
                Object vip1 = AppUtil.tagListVip.get(1);
                list.add(4, vip1);
                Object vip5 = AppUtil.tagListVip.get(5);
                list.add(5, vip5);
                Object vip6 = AppUtil.tagListVip.get(6);
                list.add(6, vip6);
                Object normal1 = AppUtil.tagListNormal.get(1);
                list.add(7, normal1);
                Object normal2 = AppUtil.tagListNormal.get(2);
                list.add(8, normal2);
                Object normal3 = AppUtil.tagListNormal.get(3);
                list.add(9, normal3);
                if (ChannelChecker.isJmlBaiduChannel()) {
                    Object normal0 = AppUtil.tagListNormal.get(0);
                    list.add(10, normal0);
                } else {
                    Object normal0 = AppUtil.tagListNormal.get(0);
                    list.add(10, normal0);
                }
            }

            ((List) arrayList).addAll((Collection) list);
        }

        // Every branch assigns a fresh list, so arrayList is never null here.
        updateTags((List) arrayList);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_vip_member_tag;
    }

    @Override
    public final View findView(int i) {
        // The cache map is created lazily, so calls made before any view exists cost nothing until
        // a lookup is needed.
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }
        View view = (View) this.viewCache10.get(i);
        // A cached id is returned without touching the layout. A miss searches the current root
        // view and stores whatever it finds, which may be null.
        if (view == null) {
            View rootView = getView();
            // Before the view is created, or after it is destroyed, getView is null and callers
            // receive null. Nothing is cached in that case.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache10.put(i, view);
        }
        return view;
    }

    @Override
    public final void initViews() {
        LogUtil.d(this.logTag, "initView");
        // Three columns with 15dp spacing both between columns and between rows, converted to
        // pixels for the current context.
        int spanCount = 3;
        int columnSpacing = AppUtil.dpToPx(getContext(), 15.0f);
        int rowSpacing = AppUtil.dpToPx(getContext(), 15.0f);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.vip_member_tag_rl);
        // Nested scrolling is turned off, so the grid does not scroll on its own inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.setAdapter(getAdapter());
        recyclerView.setHasFixedSize(true);
        RecyclerView tagListView = (RecyclerView) findView(R.id.vip_member_tag_rl);
        // Decoration is added only when none is present, so running initViews again does not stack
        // spacing. Both lookups return the same cached view for this id.
        if (tagListView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(columnSpacing, rowSpacing));
        }
    }

    /**
     * @desc 接受 Activity 传值
     */
    public final void onReceiveValue(int i) {
        LogUtil.d(this.logTag, "接受 Activity 传值-- " + i);
        this.tagPosition = i;
        loadData();
    }

    @Override
    public final void loadData() {
        // Each call rebuilds the whole list through loadTags; nothing is cached between loads.
        LogUtil.d(this.logTag, "懒加载特权列表");
        loadTags();
    }

    /**
     * @desc 实例化对象
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Public constructor used for FACTORY; the byte argument is ignored and construction goes
         * to the private constructor.
         */
        public Factory(byte b) {
            this();
        }

        /**
         * @desc 创建指定特权类型的页面
         */
        public VipTagFragment2 newInstance(String str) {
            VipTagFragment2 fragment = new VipTagFragment2();
            Bundle bundle = new Bundle();
            // "cid" is always 0 here; "tagType" carries the caller's string, which may be null.
            bundle.putInt("cid", 0);
            bundle.putString("tagType", str);
            fragment.setArguments(bundle);
            // tagType is also stored in the arguments Bundle, so a fragment recreated by the
            // system reads it back in loadTags.
            VipTagFragment2.setTagType(fragment, str);
            return fragment;
        }
    }

    /**
     * Static shortcut so callers can create the fragment without going through FACTORY.
     */
    public static VipTagFragment2 newInstance(String str) {
        return FACTORY.newInstance(str);
    }

    /**
     * Writes the field directly, so loadTags uses this value and skips the Bundle lookup while it
     * is non-empty.
     */
    public static final void setTagType(VipTagFragment2 vipTagFragment, String str) {
        vipTagFragment.tagType = str;
    }


    @Override
    public final void clearViewCache() {
        // The map may still be null when no lookup ever happened, so the clear is guarded.
        HashMap hashMap = this.viewCache10;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout; clearing them makes the next findView
        // search the new layout rather than return stale views.
        clearViewCache();
    }
}
