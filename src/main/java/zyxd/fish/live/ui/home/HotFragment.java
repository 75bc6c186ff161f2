/*
 * Shows a paged two-column grid of anchors loaded through a HotPresenter, with pull-to-refresh and
 * load-more driving a page counter. initViews must run before loadData, because it attaches this
 * fragment to the presenter that later calls showAnchorList or showError. The page and maxPage
 * fields are shared by several paths: refresh and level-1 events reset page to 1, and load-more
 * advances it while it is below maxPage. showAnchorList replaces the anchor list on page 1 and
 * appends to it on later pages. Request subscriptions are kept so that onDestroyView can dispose
 * of them along with the cached views.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.Anchor;
import com.callenia.baselibrary.bean.AnchorHot;
import com.callenia.baselibrary.bean.AnchorList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.AnchorAdapter;
import zyxd.fish.live.base.BaseFragment;
import zyxd.fish.live.banner.UserConfig;
import app.fish.live.event.LevelEvent;
import zyxd.fish.live.mvp.contract.AnchorListContract;
import zyxd.fish.live.mvp.model.HotModel;
import zyxd.fish.live.mvp.presenter.HotPresenter;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import fish.live.utils.AnalyticsUtils;
import fish.live.utils.AppHelper;
import fish.live.utils.Navigator;
import fish.live.utils.RecyclerViewAtViewPager2;
import fish.live.utils.VersionUtils;

public final class HotFragment extends BaseFragment implements AnchorListContract.AnchorListView {
   private int page = 1;
   private int maxPage = 1;
   /**
    * Anchors currently shown. The adapter factory passes this list to AnchorAdapter, and the click
    * handler indexes it by the clicked position, so it is cleared and refilled in place rather
    * than replaced.
    */
   private List<Anchor> anchors = new ArrayList<Anchor>();
   /**
    * Collects every request started by loadData so onDestroyView can dispose of them. clear()
    * disposes of them but leaves the container usable for the next view.
    */
   private final CompositeDisposable requestDisposables = new CompositeDisposable();

   /**
    * Built on the first getAnchorAdapter call, which initViews makes before any data arrives.
    */
   private final Lazy anchorAdapterLazy = LazyKt.lazy((Function0) (new AnchorAdapterFactory()));
   /**
    * Every getPresenter call returns the same HotPresenter, created from HotPresenterFactory on
    * first access.
    */
   private final Lazy presenterLazy = LazyKt.lazy((Function0) (HotPresenterFactory.INSTANCE));
   private final Lazy presenter2Lazy = LazyKt.lazy((Function0) (HotPresenterProvider.INSTANCE));
   /**
    * Maps view ids to the views findView has found; it is emptied when the view hierarchy is
    * destroyed.
    */
   private HashMap _$_findViewCache;
   static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotFragment.class), "anchorAdapter", "getAnchorAdapter()Lzyxd/fish/live/adapter/AnchorAdapter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotFragment.class), "mPresenter", "getMPresenter()Lzyxd/fish/live/mvp/presenter/HotPresenter;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HotFragment.class), "mPresenter2", "getMPresenter2()Lzyxd/fish/live/mvp/presenter/HotPresenter;"))};
   public static final Companion companion = new Companion();

   /**
    * These static accessors let the anonymous listener classes read and write the private anchors,
    * page and maxPage fields.
    */
   public static final List access$getAnchors$p(HotFragment $this) {
      return $this.anchors;
   }

   public static final void access$setPage$p(HotFragment $this, int page) {
      $this.page = page;
   }

   public static final int access$getPage$p(HotFragment $this) {
      return $this.page;
   }

   public static final int access$getMaxPage$p(HotFragment $this) {
      return $this.maxPage;
   }

   private final AnchorAdapter getAnchorAdapter() {
      Lazy lazy = this.anchorAdapterLazy;
      Object value = lazy.getValue();
      return (AnchorAdapter) value;
   }

   private final HotPresenter getPresenter() {
      Lazy lazy = this.presenterLazy;
      Object value = lazy.getValue();
      return (HotPresenter) value;
   }

   public int getLayoutId() {
      return R.layout.fragment_hot;
   }

   /**
    * Searches under the fragment's root once per id and caches the result. It returns null while
    * the fragment has no view, and a lookup that finds nothing stores null, so the next call
    * searches again.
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
      // Attaching first sets the presenter's view, which loadData and the result callbacks go
      // through.
      this.getPresenter().attachView(this);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
      RecyclerViewAtViewPager2 recyclerViewAtViewPager2 = (RecyclerViewAtViewPager2) this.findView(R.id.rcl_anchor);
      recyclerViewAtViewPager2.setAdapter(this.getAnchorAdapter());
      recyclerViewAtViewPager2.setLayoutManager(gridLayoutManager);
      recyclerViewAtViewPager2.setHasFixedSize(true);
      AnchorAdapter anchorAdapter = this.getAnchorAdapter();
      Log.i("999999999", "anchorAdapter.run");
      anchorAdapter.setOnItemChildClickListener((OnItemChildClickListener) (new OnItemChildClickListener() {
         public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            Intrinsics.checkParameterIsNotNull(adapter, "adapter");
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Every cover click is logged before the anchor's type decides where to go.
            AnalyticsUtils.onEvent(HotFragment.this.getContext(), "click_Cover_inFeature");
            Context context;
            // Type 1 anchors go to Navigator.doNothing; every other type opens the personal home
            // page for the anchor's user id. A detached fragment has no context and throws a
            // NullPointerException in either branch.
            if (((Anchor) HotFragment.access$getAnchors$p(HotFragment.this).get(position)).getType() == 1) {
               Navigator navigator = Navigator.INSTANCE;
               context = HotFragment.this.getContext();
               if (context == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
               HotFragment.access$getAnchors$p(HotFragment.this).get(position);
               Navigator.doNothing(context);
            } else {
               Navigator navigator = Navigator.INSTANCE;
               context = HotFragment.this.getContext();
               if (context == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
               Navigator.openPersonaHome2(context, ((Anchor) HotFragment.access$getAnchors$p(HotFragment.this).get(position)).getUserId());
            }
         }
      }));
      ((SmartRefreshLayout) this.findView(R.id.smart_refresh)).setOnRefreshListener((OnRefreshListener) (new OnRefreshListener() {
         public final void onRefresh(RefreshLayout it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            Log.i("999999999", "刷新中");
            // Resetting to page 1 makes showAnchorList replace the list instead of appending to
            // it.
            HotFragment.access$setPage$p(HotFragment.this, 1);
            HotFragment.this.loadData();
            // Closes the refresh header after 500 ms, whether or not the request has finished.
            it.finishRefresh(500);
         }
      }));
      ((SmartRefreshLayout) this.findView(R.id.smart_refresh)).setOnLoadMoreListener((OnLoadMoreListener) (new OnLoadMoreListener() {
         public final void onLoadMore(RefreshLayout it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Advances only while pages remain. With page 2 and maxPage 3 it loads page 3; on the
            // next pull 3 < 3 fails, so the footer just closes.
            if (HotFragment.access$getPage$p(HotFragment.this) < HotFragment.access$getMaxPage$p(HotFragment.this)) {
               HotFragment fragment = HotFragment.this;
               HotFragment.access$setPage$p(fragment, HotFragment.access$getPage$p(fragment) + 1);
               HotFragment.this.loadData();
            }

            it.finishLoadMore(500);
         }
      }));
   }

   /**
    * Builds the request from the stored user id, the current page and the app version name, then
    * subscribes with the presenter's consumers so results still reach this view through
    * HotPresenter.
    */
   public void loadData() {
      HotPresenter hotPresenter = this.getPresenter();
      long userId = UserConfig.INSTANCE.getMUserId2();
      int currentPage = this.page;
      new VersionUtils();
      Context context = this.getContext();
      // Throws if the fragment is detached, because the version name needs a context.
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      String versionName = VersionUtils.getVersionName(context);
      AnchorHot aHot = new AnchorHot(userId, currentPage, versionName);
      Intrinsics.checkParameterIsNotNull(aHot, "anchorHot");
      // Shows loading on whatever view is attached; the call is skipped if no view has been
      // attached yet.
      AnchorListContract.AnchorListView view = hotPresenter.view;
      if (view != null) {
         view.showLoading();
      }

      // Forces the presenter's model delegate to initialize before the request is made.
      hotPresenter.modelDelegate.getValue();
      // Failures are retried as RetryWithDelay decides. Success goes to HotListConsumer, and
      // errors that remain after retrying go to HotListErrorConsumer.
      Disposable disposable = HotModel.getHotAnchors(aHot).retryWhen(new RetryWithDelay()).subscribe(new HotPresenter.HotListConsumer(hotPresenter), new HotPresenter.HotListErrorConsumer(hotPresenter));
      Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
      // Both the presenter and this fragment track the same disposable, so either one can cancel
      // the request.
      hotPresenter.addDisposable(disposable);
      this.requestDisposables.add(disposable);
   }

   /**
    * Takes maxPage from the response's page count, then replaces the list on page 1 or appends to
    * it on later pages before redrawing the grid.
    */
   public void showAnchorList(AnchorList anchorList) {
      Intrinsics.checkParameterIsNotNull(anchorList, "anchorList");
      this.maxPage = anchorList.getPageCount();
      if (this.page == 1) {
         this.anchors.clear();
      }

      this.anchors.addAll((Collection) anchorList.getList());
      this.getAnchorAdapter().notifyDataSetChanged();
      // Stores the balance from the response in the shared UserConfig.
      UserConfig.INSTANCE.setMUserBalance(anchorList.getBalance());
      UserConfig userConfig = UserConfig.INSTANCE;
      Log.i("用户余额", "mUserBalance=" + userConfig.getMUserBalance2());
      // A flag of 1 hands the context to Navigator.doNothing; a detached fragment throws a
      // NullPointerException here.
      if (anchorList.getFlag() == 1) {
         Navigator navigator = Navigator.INSTANCE;
         Context context;
         if ((context = this.getContext()) == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         Navigator.doNothing(context);
      }

   }

   public void showLoading() {
   }

   public void hideLoading() {
   }

   /**
    * Passes request failures to AppHelper along with the host activity. It throws a
    * NullPointerException if the fragment is no longer attached.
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
    * Disposes of outstanding requests so their consumers are not called after the views are gone.
    * It then drops the cached views, which belong to the old hierarchy.
    */
   public void onDestroyView() {
      super.onDestroyView();
      this.requestDisposables.clear();
      this.clearViewCache();
   }

   /**
    * A level-1 event restarts loading from page 1. POSTING mode runs this handler on the posting
    * thread, so the request is also started there.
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

   final class AnchorAdapterFactory extends Lambda implements Function0 {
      AnchorAdapterFactory() {
         super(0);
      }

      /**
       * Runs once, on the first adapter access, and wraps this fragment's anchors list.
       */
      public final AnchorAdapter invoke() {
         return new AnchorAdapter(HotFragment.access$getAnchors$p(HotFragment.this));
      }
   }

   public static final class Companion {
      private Companion() {
      }
   }

}
