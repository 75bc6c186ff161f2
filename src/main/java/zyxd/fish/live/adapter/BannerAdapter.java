/*
 * Binds banner items to the find_banner_view layout of a BaseQuickAdapter list. Each bind loads
 * the banner image with Glide into an ImageView with rounded corners. When the banner has a URL,
 * tapping the image records a click statistic and then opens that URL in a web page. Glide runs on
 * the application context from ZyBaseAgent, while clicks use its current activity.
 */
package zyxd.fish.live.adapter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.RoundedCornersTransform;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public final class BannerAdapter extends BaseQuickAdapter<banner, BaseViewHolder> {

    public BannerAdapter(List<banner> mDatas) {
        super(R.layout.find_banner_view, mDatas);
        LogUtil.d("加载banner0");
    }

    /**
     * Runs on each banner tap: it records the click_Banner event, then opens the banner URL under
     * the banner's own title or the fallback title.
     */
    private static void onBannerClick(banner item, View view) {
        AppHelper2.recordStatEvent(ZyBaseAgent.getActivity(), "click_Banner");
        // Fall back to a generic title when the banner has none
        String title = !TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : "活动";
        LogUtil.logLogic("加载的url链接111:" + item.getUrl());
        AppHelper2.openWebPage(ZyBaseAgent.getActivity(), item.getUrl(), title);
    }

    @Override
    public final void convert(BaseViewHolder holder, banner item) {
        LogUtil.d("加载banner1");
        // A null item or holder skips binding entirely, so the row keeps whatever image and
        // listener it had before.
        if (item != null && holder != null) {
            ImageView view = (ImageView) holder.getView(R.id.find_home_banner);
            if (view != null) {
                LogUtil.d("加载banner图片 = " + item.getImg() + "--组件view= " + view);
                Application application = ZyBaseAgent.getApplication();
                String img = item.getImg();
                if (application != null && view != null) {
                    // The corner radius is 12dp converted to pixels, and it is applied to all four
                    // corners.
                    RoundedCornersTransform transform = new RoundedCornersTransform(application, AppUtils.dip2px(12.0F));
                    transform.setNeedCorner(true, true, true, true);
                    try {
                        // Clearing first cancels any load still pending on a recycled view. A
                        // failure here is printed and binding goes on.
                        com.bumptech.glide.Glide.with(application).clear(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The resource disk-cache strategy is used, and default_error serves as both
                    // the placeholder and the error image.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .placeholder(R.mipmap.default_error).error(R.mipmap.default_error);
                    try {
                        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(application).asBitmap().load(img)
                                .centerCrop().dontAnimate()).transform(transform)).apply(options).into(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Rows without a URL have their listener removed and are made non-clickable, so a
                // recycled view cannot keep an earlier banner's click.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    view.setOnClickListener(clicked -> onBannerClick(item, clicked));
                } else {
                    view.setOnClickListener(null);
                    view.setClickable(false);
                }
            }
        }
    }
}
