/*
 * Displays a home-page list of users in a RecyclerView, packing three users into each row and
 * optionally putting a single banner row at the top. getItemCount and getItemViewType both reserve
 * position 0 for the banner only when the banner list is non-empty, and onBindViewHolder undoes
 * that one-row offset before mapping a row to three user indexes. bindUserItem fills one cell and
 * makes the adapter its click listener. Each cell's tag holds its user index, which onClick reads
 * to record stat events and open that user's page. Both lists are held by reference and read at
 * bind and click time.
 */
package zyxd.fish.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.OnlineUserInfo;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.RoundedCornersTransform;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.trakerpoint.TrackerPoint;

/**
 * @description: 首页 - 男生列表 adapter
 */
public final class FindBoysAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * User list shared with the caller; every index written into a cell tag refers into this list,
     * so changing it without refreshing the adapter can leave stale tags.
     */
    private List<OnlineUserInfo> users;
    private List<banner> banners;

    private final int typeItem = 1;// 男生条目，每行三个
    private final int typeBanner = 2;// 显示 banner 的

    /**
     * Picks which stat event onClick records: 1, 2 and 3 each map to an event name, and other
     * values record none.
     */
    private int pageType = 2;//显示的页面，首页、活跃、新用户

    public FindBoysAdapter(List<OnlineUserInfo> users, List<banner> banners) {
        this.users = users;
        this.banners = banners;
    }

    /**
     * 返回 item 数量
     */
    @Override
    public int getItemCount() {
        // Rows are the user count divided by three, rounded up, plus one banner row when banners
        // exist; for example 7 users give 2 full rows plus 1 partial row, then 1 banner row, for 4
        // in total.
        int count = 0;
        if (users == null) {
            return count;
        }
        count = users.size();//数据数量
        int pxCount = count / 3;//条目数量
        if (count % 3 != 0) {
            pxCount = pxCount + 1;//补上最后的条目
        }
        if (banners != null && banners.size() > 0) {
            return pxCount + 1;//+1 顶部要填充 banner
        }
        return pxCount;
    }

    /**
     * get item 类型
     */
    @Override
    public int getItemViewType(int position) {
        // Uses the same non-empty banner test as getItemCount, so the row count and the type of
        // position 0 stay in agreement.
        if (position == 0 && banners != null && banners.size() > 0) {
            return typeBanner;
        }
        return typeItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BoyItemHolder myHolder = (BoyItemHolder) holder;
        LogUtil.d("开始加载页面:" + this.pageType);
        if (users == null) {
            return;
        }
        int type = getItemViewType(position);
        // 处理 banner
        if (type == typeBanner) {
            if (myHolder != null) {
                Banner myBanner = myHolder.banner;
                try {

                    // A new indicator is built on each banner bind, using the application context
                    // rather than the parent's context.
                    IndicatorView view = new IndicatorView(ZyBaseAgent.getApplication())
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    if (this.banners != null) {
                        LogUtil.d("当前加载的banner的大小：" + banners.size());
                        // Visibility follows the banner data; a null or empty list hides the
                        // banner view.
                        if (this.banners.size() > 0) {//有banner数据才设置出来
                            myBanner.setVisibility(View.VISIBLE);
                        } else {//没有数据的情况则直接影藏
                            myBanner.setVisibility(View.GONE);
                        }
                    } else {
                        myBanner.setVisibility(View.GONE);
                    }
                    // The adapter is set even when the banner is hidden; any exception in this
                    // block is printed and the row stays as it is.
                    BannerAdapter adapter = new BannerAdapter(this.banners);
                    myBanner.setIndicator(view);
                    // Pages turn automatically every 3000 ms.
                    myBanner.setAutoTurningTime(3000);
                    myBanner.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        //  1 处理数据源
        List<banner> xTempBanner = this.banners;//有 banner 时第 0 项是 banner，位置需要 -1
        if (xTempBanner != null && xTempBanner.size() > 0) {
            // The banner takes adapter position 0, so user rows start at 0 only after this shift.
            position -= 1;
        }
        // Row r covers users 3r, 3r+1 and 3r+2; for example, with a banner and 7 users, adapter
        // position 3 becomes row 2, so only user 6 is shown and the other two cells stay hidden.
        int count = users.size();//数据数量

        // 2 找到每个位置对应要显示 item 数据
        int position1 = position * 3;
        int position2 = position1 + 1;
        int position3 = position1 + 2;

        // 先影藏，再数据填充
        myHolder.itemOne.setVisibility(View.INVISIBLE);// 影藏
        myHolder.itemTwo.setVisibility(View.INVISIBLE);// 影藏
        myHolder.itemThree.setVisibility(View.INVISIBLE);// 影藏

        if (position1 < count) {
            // The tag stores the absolute user index that onClick uses to look up the clicked
            // user.
            myHolder.itemOne.setTag(position1);
            myHolder.itemOne.setVisibility(View.VISIBLE);
            OnlineUserInfo _bean = users.get(position1);
            bindUserItem(myHolder.itemOne, _bean);
        }

        if (position2 < count) {
            myHolder.itemTwo.setTag(position2);
            myHolder.itemTwo.setVisibility(View.VISIBLE);
            OnlineUserInfo _bean = users.get(position2);
            bindUserItem(myHolder.itemTwo, _bean);
        }

        if (position3 < count) {
            myHolder.itemThree.setTag(position3);
            myHolder.itemThree.setVisibility(View.VISIBLE);
            OnlineUserInfo _bean = users.get(position3);
            bindUserItem(myHolder.itemThree, _bean);
        }
    }

    /**
     * Glide options are built lazily on the first bind and reused for every later cell.
     */
    private com.bumptech.glide.request.RequestOptions glideOptions;

    /**
     * 绑定 bean 到item view 上
     */
    @SuppressLint("SetTextI18n")
    private void bindUserItem(LinearLayout linearLayout, OnlineUserInfo _bean) {
        LinearLayout item = linearLayout;
        // The adapter itself handles clicks for every cell and tells cells apart only by their
        // tag.
        item.setOnClickListener(this);
        // 富豪标识
        int newRich = _bean.getM();
        ImageView homeBoyNewRich = item.findViewById(R.id.homeBoyNewRich);
        // Only 0 and 1 change the badge; any other value leaves the visibility a recycled view
        // already had.
        switch (newRich) {
            case 0:
                homeBoyNewRich.setVisibility(View.GONE);
                break;
            case 1:
                homeBoyNewRich.setVisibility(View.VISIBLE);
                break;
        }
        // 年龄
        int myAge = _bean.getE();
        String ss = myAge + "岁";
        TextView homeBoyAge = item.findViewById(R.id.homeBoyAge);
        homeBoyAge.setText(ss);

        TextView boyStatus = item.findViewById(R.id.homeBoyOnline);
        TextView homeBoyStatus = item.findViewById(R.id.homeBoyOffline);
        String myStatus = _bean.getG();
        // The exact text "在线" shows the online label; any other non-empty text goes to the offline
        // label, and empty or null text hides both.
        if (!TextUtils.isEmpty(myStatus)) {
            if ("在线".equals(myStatus)) {
                boyStatus.setVisibility(View.VISIBLE);
                homeBoyStatus.setVisibility(View.GONE);
                boyStatus.setText(myStatus);
            } else {
                boyStatus.setVisibility(View.GONE);
                homeBoyStatus.setText(myStatus);
                // Alpha 50 out of 255 makes the offline label's background mostly transparent.
                homeBoyStatus.getBackground().setAlpha(50);
                homeBoyStatus.setVisibility(View.VISIBLE);
            }
        } else {
            boyStatus.setVisibility(View.GONE);
            homeBoyStatus.setVisibility(View.GONE);
        }

        // 名字
        TextView nameText = item.findViewById(R.id.homeBoyName);
        TextView vipNameText = item.findViewById(R.id.homeBoyNameVip);
        LogUtil.d("FindBoy在线--是否SVip--" + _bean.getX() + "--用户：" + _bean.getA() + "--是否Vip--" + _bean.getK());
        fish.live.utils.AppHelper2.setNameTextNarrow(_bean.getK(), _bean.getB(), nameText, vipNameText, _bean.getX());
        // 地址
        TextView female_item_city = item.findViewById(R.id.homeBoyAddress);
        String city = _bean.getF();
        LinearLayout homeBoyAddressLayout = item.findViewById(R.id.homeBoyAddressParent);//地址布局父控件
        // Text that is empty or contains "[" hides the whole address layout, not only the text.
        if (!TextUtils.isEmpty(city) && !city.contains("[")) {
            female_item_city.setText(city);
            homeBoyAddressLayout.setVisibility(View.VISIBLE);
        } else {
            homeBoyAddressLayout.setVisibility(View.GONE);
        }

        Context baseContext = fish.live.utils.AppHelper2.getAppContext();
        ImageView imgIcon = item.findViewById(R.id.homeBoyIcon);
        String imgUrl = _bean.getC();
        Context baseContext1 = fish.live.utils.AppHelper2.getAppContext();
        com.bumptech.glide.request.RequestOptions options = this.glideOptions;
        // The rounded-corner transform and the caching rules are created only once, the first time
        // this runs.
        if (options == null) {
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(baseContext1, 12f);
            roundedCornersTransform.setNeedCorner(true, true, false, false);
            options = new com.bumptech.glide.request.RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL) //设置缓存格式
                    .transform(roundedCornersTransform);
            this.glideOptions = options;
        }
        GlideUtil.loadRoundRectangle(baseContext, imgIcon, imgUrl, options);
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View view) {
        // The index comes from the tag set at bind time, and the bounds checks below run before
        // the list is read.
        int tag = (int) view.getTag();
        if (users == null) {
            return;
        }
        // An index at or beyond the list size is ignored, which can happen if the list shrinks
        // after the cell was bound.
        if (!(tag < users.size())) {
            return;
        }
        if (tag < 0) {
            return;
        }
        OnlineUserInfo bean = users.get(tag);
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (activity != null && bean != null) {
            // Picks the stat event name from pageType before navigating.
            int type = this.pageType;
            if (type == 1) {
                fish.live.utils.AppHelper2.recordStatEvent(activity, "click_MaleInfo_inHomepage");
            } else if (type == 2) {
                fish.live.utils.AppHelper2.recordStatEvent(activity, "click_MaleInfo_InActiveTab_InHomepage");
            } else if (type == 3) {
                fish.live.utils.AppHelper2.recordStatEvent(activity, "click_MaleInfo_InNewTab_InHomepage");
            }

            // Tracking and navigation run for every pageType, including values that record no stat
            // event.
            TrackerPoint.SingletonHolder.getTrackerPoint().track("CLICK_HOMEPAGE_COVER", "FindBoysAdapter-点击首页封面", true);

            fish.live.utils.Navigator.openPersonaHome2(activity, bean.getA());
        }
    }

    /**
     * 加载 holder
     * 根据 类型 viewType 加载不同布局到holder 上
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == typeBanner) {
            // The banner layout is inflated without a parent, so its root layout parameters are
            // not taken from the RecyclerView.
            View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.home_banner_xml, null);
            return new BoyItemHolder(view);
        }

        View view = LayoutInflater.from(ZyBaseAgent.getApplication()).inflate(R.layout.home_boy_parent, viewGroup, false);
        return new BoyItemHolder(view);
    }

    /**
     * One holder class serves both view types: banner rows use only the banner field, and user
     * rows use only the three cell fields, each looked up by id in whichever layout was inflated.
     */
    public static final class BoyItemHolder extends RecyclerView.ViewHolder {

        LinearLayout itemOne;
        LinearLayout itemTwo;
        LinearLayout itemThree;
        final Banner banner;

        public BoyItemHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.home_banner);
            itemOne = itemView.findViewById(R.id.boyItemOne);
            itemTwo = itemView.findViewById(R.id.boyItemTwo);
            itemThree = itemView.findViewById(R.id.boyItemThree);
        }
    }
}
