/*
 * Fills the message page's rotating activity banner. showBanner finds the banner view in the given
 * activity and wraps the list in BannerAdapter, adding an indicator and auto-play every 3000 ms
 * only when there are two or more entries. BannerAdapter binds each entry by loading its image
 * into the item's icon. When the entry has a URL, a tap on the icon records a stat event and opens
 * that URL as a web page with the entry's title.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

/**
 * 消息页活动运营位轮播封装
 */
public final class BannerHelper {

    /**
     * A null or empty list leaves the banner view untouched. A list of one entry gets an adapter
     * but no indicator and no auto-play, so it stays still.
     */
    public static void showBanner(Activity activity, List<banner> list) {
        LogUtil.d("活动运营位数据---" + list);
        if (list != null && list.size() > 0) {
            Banner banner = activity.findViewById(R.id.chatTaskBanner);
            BannerAdapter adapter = new BannerAdapter(list, activity);
            if (list.size() > 1) {
                LogUtil.d("活动运营位数据 bannerList 大于1");
                IndicatorView view = new IndicatorView(activity);
                view.setIndicatorColor(Color.parseColor(""));
                view.setIndicatorSelectorColor(Color.parseColor(""));
                banner.setIndicator(view);
                banner.setAutoPlay(true);
                banner.setAutoTurningTime(3000);
            }
            banner.setAdapter(adapter);
        }
    }

    static final class BannerAdapter extends BaseQuickAdapter<banner, BaseViewHolder> {

        /**
         * Used for image loading and the click handler. It stays null if null was passed, and then
         * no image load is started.
         */
        private Activity activity;

        public BannerAdapter(List<banner> list, Activity activity) {
            super(R.layout.chat_task_banner_view, list);
            if (activity != null) {
                this.activity = activity;
            }
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, final banner banner) {
            LogUtil.d("");
            ImageView chatTaskIcon = baseViewHolder.getView(R.id.chatTaskIcon);
            // Both an activity and a non-empty image address are needed, otherwise no image load
            // is started for this item.
            if (activity != null && !TextUtils.isEmpty(banner.getImg())) {
                GlideUtil.loadIv(activity, chatTaskIcon, banner.getImg());
            }
            addChildClickViewIds(R.id.chatTaskIcon);
            // Entries without a URL get no click listener set here.
            if (!TextUtils.isEmpty(banner.getUrl())) {
                chatTaskIcon.setOnClickListener(v -> {
                    AppHelper2.recordStatEvent(activity, "click_OperatingPosition_InMsgPage");
                    LogUtil.d("活动运营位图片点击事件");
                    LogUtil.logLogic(banner.getUrl() + "");
                    // A missing or empty title becomes an empty string, so the web page helper
                    // never receives a null title.
                    final String title = !TextUtils.isEmpty(banner.getTitle()) ? banner.getTitle() : "";
                    AppHelper2.openWebPage(activity, banner.getUrl(), title);
                });
            }
        }
    }
}
