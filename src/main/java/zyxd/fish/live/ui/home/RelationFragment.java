/*
 * Lists relations in a vertical, paged list fed by a RelatinPresenter, and opens a chat when a row
 * is tapped. initViews attaches this fragment to the presenter before any load, so the presenter
 * can return results through getRelationListSuccess or showError. The page and maxPage fields are
 * shared by the refresh, load-more and level-event paths: refresh and level-1 events reset page to
 * 1, and load-more advances it while it is below maxPage. Each response replaces the list on page
 * 1 or appends to it on later pages. It also shows or hides an empty-state tip depending on
 * whether that response held any relations.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Relation;
import com.callenia.baselibrary.bean.RelationList;
import com.callenia.baselibrary.bean.RelationRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.RelationListAdapter;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.LevelEvent;
import zyxd.fish.live.mvp.contract.RelationContract;
import zyxd.fish.live.mvp.presenter.RelatinPresenter;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;
import fish.live.utils.RecyclerViewAtViewPager2;

public final class RelationFragment extends BaseFragment implements RelationContract.RelationView {
   private int page = 1;
   private int maxPage = 1;
   /**
    * Relations shown in the list. The adapter factory passes this list to RelationListAdapter, and
    * the click handler indexes it by position, so it is cleared and refilled in place.
    */
   private List<Relation> relations = new ArrayList<Relation>();

   /**
    * Created on the first getRelationAdapter call and wraps the relations list.
    */
   private final Lazy relationAdapterLazy = LazyKt.lazy((Function0) (new RelationAdapterFactory()));
   /**
    * Holds one presenter per fragment, built on first access.
    */
   private final Lazy presenterLazy = LazyKt.lazy((Function0) (RelatinPresenterFactory.INSTANCE));
   /**
    * Id-to-view cache used by findView and emptied by clearViewCache.
    */
   private HashMap _$_findViewCache;
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RelationFragment.class), "mAdapter", "getMAdapter()Lzyxd/fish/live/adapter/RelationListAdapter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RelationFragment.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/RelatinPresenter;"))};
   public static final Companion Companion = new Companion();

   /**
    * These static accessors let the anonymous listeners reach the private relations, page and
    * maxPage fields.
    */
   public static final List access$getRelations$p(RelationFragment $this) {
      return $this.relations;
   }

   public static final void access$setPage$p(RelationFragment $this, int page) {
      $this.page = page;
   }

   public static final int access$getPage$p(RelationFragment $this) {
      return $this.page;
   }

   public static final int access$getMaxPage$p(RelationFragment $this) {
      return $this.maxPage;
   }

   private final RelationListAdapter getRelationAdapter() {
      Lazy lazy = this.relationAdapterLazy;
      Object value = lazy.getValue();
      return (RelationListAdapter) value;
   }

   private final RelatinPresenter getPresenter() {
      Lazy lazy = this.presenterLazy;
      Object value = lazy.getValue();
      return (RelatinPresenter) value;
   }

   public int getLayoutId() {
      return R.layout.fragment_hot;
   }

   /**
    * Caches each view found under the root, keyed by id. It returns null while there is no view,
    * and a lookup that finds nothing is retried on the next call.
    */
   public View findView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View) this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public void initViews() {
      // The presenter needs this view attached before loadData sends any request.
      this.getPresenter().attachView(this);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
      RecyclerViewAtViewPager2 recyclerViewAtViewPager2 = (RecyclerViewAtViewPager2) this.findView(R.id.rcl_anchor);
      recyclerViewAtViewPager2.setNestedScrollingEnabled(true);
      recyclerViewAtViewPager2.setAdapter(this.getRelationAdapter());
      // Lays the rows out in a single vertical column, not reversed.
      androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(recyclerViewAtViewPager2.getContext(), LinearLayoutManager.VERTICAL, false);
      recyclerViewAtViewPager2.setLayoutManager(linearLayoutManager);
      recyclerViewAtViewPager2.setHasFixedSize(true);
      // Running item animations are ended before the animator is removed, so later
      // notifyDataSetChanged calls redraw without animation.
      RecyclerView.ItemAnimator animator = recyclerViewAtViewPager2.getItemAnimator();
      if (animator != null) {
         animator.endAnimations();
      }
      recyclerViewAtViewPager2.setItemAnimator(null);
      this.getRelationAdapter().setOnItemChildClickListener((OnItemChildClickListener) (new OnItemChildClickListener() {
         public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Intrinsics.checkParameterIsNotNull(adapter, "adapter");
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Only taps on the row's layout_item child open a chat; other child clicks are
            // ignored.
            if (view.getId() == R.id.layout_item) {
               // The chat is keyed by the relation id as a string, titled with the relation's
               // name, and given the fixed type 1.
               ChatInfo chatInfo = new ChatInfo();
               chatInfo.setType(1);
               chatInfo.setId(String.valueOf(((Relation) RelationFragment.access$getRelations$p(RelationFragment.this).get(position)).getRelationId()));
               chatInfo.setChatName(((Relation) RelationFragment.access$getRelations$p(RelationFragment.this).get(position)).getName().toString());
               Navigator navigator = Navigator.INSTANCE;
               Context context;
               // A detached fragment has no context and throws a NullPointerException here.
               if ((context = RelationFragment.this.getContext()) == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
               Navigator.openChat(context, chatInfo);
            }

         }
      }));
      ((SmartRefreshLayout) this.findView(R.id.smart_refresh)).setOnRefreshListener((OnRefreshListener) (new OnRefreshListener() {
         public final void onRefresh(RefreshLayout it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            Log.i("999999999", "刷新中");
            // Page 1 makes getRelationListSuccess replace the list rather than append to it.
            RelationFragment.access$setPage$p(RelationFragment.this, 1);
            RelationFragment.this.loadData();
            // The refresh header closes after 500 ms, regardless of when the response comes back.
            it.finishRefresh(500);
         }
      }));
      ((SmartRefreshLayout) this.findView(R.id.smart_refresh)).setOnLoadMoreListener((OnLoadMoreListener) (new OnLoadMoreListener() {
         public final void onLoadMore(RefreshLayout it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Advances only while page is below maxPage. For example, page 1 with maxPage 2 loads
            // page 2, and later pulls just close the footer.
            if (RelationFragment.access$getPage$p(RelationFragment.this) < RelationFragment.access$getMaxPage$p(RelationFragment.this)) {
               RelationFragment fragment = RelationFragment.this;
               RelationFragment.access$setPage$p(fragment, RelationFragment.access$getPage$p(fragment) + 1);
               RelationFragment.this.loadData();
            }

            it.finishLoadMore(500);
         }
      }));
   }

   public void loadData() {
      // Requests the current page for the stored user id, with 2 as the middle request argument.
      // Results come back through getRelationListSuccess or showError.
      this.getPresenter().loadRelationList(new RelationRequest( UserConfig.INSTANCE.getMUserId2(), 2, this.page));
   }

   public void showLoading() {
   }

   public void hideLoading() {
   }

   /**
    * Forwards failures to AppHelper along with the host activity, and throws if the fragment has
    * lost its activity.
    */
   public void showError(int type, int code, String msg) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      AppHelper appHelper = AppHelper.INSTANCE;
      FragmentActivity activity;
      if ((activity = this.getActivity()) == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      appHelper.handleRequestError(type, code, (Activity) activity, msg);
   }

   public void clearViewCache() {
      HashMap cache;
      if ((cache = this._$_findViewCache) != null) {
         cache.clear();
      }

   }

   /**
    * The empty-state tip reflects only this response, so an empty later page also shows it above
    * the relations already listed.
    */
   public void getRelationListSuccess(RelationList relationList) {
      Intrinsics.checkParameterIsNotNull(relationList, "relationList");
      int visibility;
      if (relationList.getRelations().size() <= 0) {
         TextView tipText = (TextView)this.findView(R.id.close_text_tip);
         Intrinsics.checkExpressionValueIsNotNull(tipText, "close_text_tip");
         tipText.setText((CharSequence)"暂无喜欢的用户点击【喜欢】后ta会出现在此处哦~");
         ImageView emptyImage = (ImageView)this.findView(R.id.close_img_null);
         emptyImage.setImageResource(R.mipmap.chat_textbg);
         LinearLayout tipLayout = (LinearLayout)this.findView(R.id.close_text_tiplin);
         Intrinsics.checkExpressionValueIsNotNull(tipLayout, "close_text_tiplin");
         // 0 is View.VISIBLE; the else branch uses 8, which is View.GONE.
         visibility = 0;
         tipLayout.setVisibility(visibility);
      } else {
         visibility = 8;
         LinearLayout tipLayout = (LinearLayout)this.findView(R.id.close_text_tiplin);
         Intrinsics.checkExpressionValueIsNotNull(tipLayout, "close_text_tiplin");
         tipLayout.setVisibility(visibility);
      }

      // maxPage comes from the response's getPageSize value, which load-more compares page
      // against.
      this.maxPage = relationList.getPageSize();
      // Page 1 replaces the list, and later pages append to it, before the whole list is redrawn.
      if (this.page == 1) {
         this.relations.clear();
      }

      this.relations.addAll((Collection) relationList.getRelations());
      this.getRelationAdapter().notifyDataSetChanged();
   }

   public void removeBlackListSuccess(int position) {
   }

   /**
    * Cached views belong to the destroyed hierarchy, so they are dropped; a new view gets fresh
    * lookups.
    */
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   /**
    * A level-1 event reloads from page 1. POSTING mode delivers the event on the posting thread,
    * so the request starts there.
    */
   @Subscribe(
           threadMode = ThreadMode.POSTING
   )
   public final void onMessage(LevelEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      if (event.level == 1) {
         this.page = 1;
         this.loadData();
      }

   }

   final class RelationAdapterFactory extends Lambda implements Function0 {
      RelationAdapterFactory() {
         super(0);
      }

      /**
       * Runs once, on the first adapter access, and wraps this fragment's relations list.
       */
      public final RelationListAdapter invoke() {
         return new RelationListAdapter(RelationFragment.access$getRelations$p(RelationFragment.this));
      }
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Stores cid in the fragment's arguments Bundle, which the framework keeps when it recreates
       * the fragment.
       */
      public static final RelationFragment newInstance(int cid) {
         RelationFragment fragment = new RelationFragment();
         Bundle arguments = new Bundle();
         arguments.putInt("cid", cid);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
