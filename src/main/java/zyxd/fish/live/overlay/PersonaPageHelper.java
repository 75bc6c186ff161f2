/*
 * Fills the views of a user profile page inside a given Activity and handles the page's follow,
 * accost and blacklist actions. The static fill methods each look up views by id in the activity
 * and populate them from a PersonaRespond: a banner, a header of badges and levels, a grid of
 * detail rows, album and post thumbnails, and tag lists split on '#'. Follow handling keeps
 * followState on a lazily created singleton. applyFollowState sets it and wires the buttons, and a
 * click sends the matching server request and then calls applyFollowState again with the new
 * state. Blacklist toggling reads Constants.addBlackState and flips it only after a server
 * success. Server results arrive through CallbackAdapter callbacks, which report through toasts or
 * a ProgressListener.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.DynamicInfo;
import com.callenia.baselibrary.bean.EditUserBaseInfo;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.to.aboomy.pager2banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.PersonaBannerAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ObjectBackListener;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import app.fish.live.ui.view.MyRoundImageView;
import app.fish.live.ui.view.ProfilePageIndicator;
import fish.live.utils.AppHelper2;
import fish.live.utils.BlacklistClickListener;
import fish.live.utils.DismissClickListener;
import fish.live.utils.LiveDialogHelper;
import fish.live.utils.RemarkNicknameListener;
import fish.live.utils.ReportClickListener;
import fish.live.utils.ScreenUtil2;
import fish.live.utils.UserSessionCache;

/** 个人主页功能处理 */
public class PersonaPageHelper {
    /**
     * Shared instance created by getInstance; the instance members followState, remarkName and
     * cachedList live on it for the whole process.
     */
    private static PersonaPageHelper instance = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance. Because one instance is reused, followState keeps the value from the
     * last page that called applyFollowState.
     */
    public static PersonaPageHelper getInstance() {
        if (null == instance) {
            synchronized (PersonaPageHelper.class) {
                if (instance == null) {
                    instance = new PersonaPageHelper();
                }
            }
        }

        return instance;
    }

    /**
     * 向对方发起搭讪或拍一拍
     *
     * @param userId   对方用户ID
     */
    public static void requestCancelFollow(Activity activity, long userId, int type, ProgressListener listener) {
        // With no activity or listener the method returns before sending anything, so the listener
        // is never told 0 or 1.
        if (activity == null || listener == null) {
            return;
        }

        // A non-positive id means no target was chosen. The toast wording depends on whether
        // getMSex2() is 0 or not, and no request is sent.
        if (userId <= 0) {
            String tip = (UserConfig.INSTANCE.getMSex2() == 0 ?
                    "请选择拍一拍对象" : "请选择搭讪对象");
            AppHelper2.showToast(tip);
            return;
        }
        LogUtil.logWendy("" + userId);
        // Flags in Constants are set before the request and are not cleared in this class. Type 1
        // sets isPaiIng when getMSex2() is 0 and isDaSanIng when it is 1. Type 0 sets
        // isDaSanIngHome. Type 2 picks one of the two dynamic flags by getMSex2(). Any other type
        // sets no flag but still sends the request.
        if (type == 1 && UserConfig.INSTANCE.getMSex2() == 0) {
            Constants.isPaiIng = true;
        }

        if (type == 1 && UserConfig.INSTANCE.getMSex2() == 1) {
            Constants.isDaSanIng = true;
        }

        if (type == 0) {
            Constants.isDaSanIngHome = true;
        }
        if (type == 2) {
            //搭讪 or 拍一拍
            if (UserConfig.INSTANCE.getMSex2() == 0) {
                Constants.isPaiIngDynamic = true;
            } else {
                Constants.isDaSanIngDynamic = true;
            }
        }

        // Here CancelFollow is built with the current user's id first and the target second;
        // updateFollowState builds it the other way round for the cancel-follow call.
        long myId = UserConfig.INSTANCE.getMUserId2();
        HttpApi.sendAccost(activity, new CancelFollow(myId, userId), new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int errorCode) {
                LogUtil.d(msg + code + errorCode);
                AppHelper2.showToast(msg);
                listener.onUpdate(0);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int errorCode) {
                LogUtil.logLogic("搭讪或拍一拍结果成功2222");
                LogUtil.d("搭讪或拍一拍结果结果_成功_" + msg + code + errorCode + "_object_" + object);
                AppHelper2.showToast(msg);
                listener.onUpdate(1);
            }
        });
    }


    /**
     * Sends the toggle request. On success, Constants.addBlackState flips between 0 and 1 so the
     * next dialog offers the opposite action. On failure the state is left as it was and a toast
     * chosen by the current state is shown.
     */
    private void toggleBlacklistState(Activity activity, long mUserId, long userId, Object obj) {
        HttpApi.toggleBlacklist(activity, mUserId, userId, new CallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int errorCode) {
                super.onFail(msg, code, errorCode);
                AppHelper2.showToast(Constants.addBlackState == 0 ? ""
                        : "");
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int errorCode) {
                super.onSuccess(object, msg, code, errorCode);
                String msgFinal = "";
                // State 0 becomes 1 and anything else becomes 0, so the value stays within 0 and 1
                // after any success.
                if (Constants.addBlackState == 0) {
                    Constants.addBlackState = 1;
                    msgFinal = "";
                } else {
                    Constants.addBlackState = 0;
                    msgFinal = "";
                }
                AppHelper2.showToast(msgFinal);
            }
        });
    }

    /**
     * Both follow and cancel clicks go through the same call. The direction comes from the stored
     * followState at click time, not from which button was pressed.
     */
    private void onFollowClick(Activity activity, long userId, long mUserId, ProgressListener l, View v) {
        updateFollowState(activity, userId, mUserId, followState, l);
    }

    private void onCancelFollowClick(Activity activity, long userId, long mUserId, ProgressListener l, View v) {
        updateFollowState(activity, userId, mUserId, followState, l);
    }

    /**
     * Only records a statistics event; no navigation happens here.
     */
    private static void onMomentsClick(Activity activity, View v) {
        AppHelper2.recordStatEvent(activity, "click_Moments_InPersonalHomepage");
    }

    /**
     * Written by applyFollowState and by the server-success callbacks in updateFollowState, and
     * read by the click handlers to choose follow or cancel.
     */
    private int followState = 0; // 关注状态，0 未关注，1/2 已关注
    /**
     * Passed as it stands into the remark dialog listener that onBlacklistClick builds.
     */
    private String remarkName = "";

    /**
     * Builds the banner list with the value of getVideoCover() first, then getL(), then at most
     * five entries of getP(). Example: cover V, avatar A and seven gallery URLs p1 to p7 give [V,
     * A, p1, p2, p3, p4, p5], and the count label shows 7. getP() must be non-null because size()
     * is called on it without a check.
     */
    public static void fillBanner(Activity activity, PersonaRespond personaRespond, int entrance) {
        String avatar = personaRespond.getL();
        String mp4 = personaRespond.getVideoCover();
        List<String> preUrlList = personaRespond.getP();
        List<String> resultList = new ArrayList<>();
        if (!AppUtils.isEmpty(avatar)) {
            // Inserting at index 0 and then inserting the video cover at index 0 as well pushes
            // the avatar to second place whenever both are present.
            resultList.add(0, avatar);
        }

        // 插入视频封面地址
        boolean insertMp4 = false;
        if (!AppUtils.isEmpty(mp4)) {
            insertMp4 = true;
            resultList.add(0, mp4);
        }

        if (preUrlList.size() > 0) {
            // subList(0, 5) keeps indices 0 to 4; addAll copies those elements into resultList.
            resultList.addAll(preUrlList.size() > 5 ? preUrlList.subList(0, 5) : preUrlList);
        }
        List<String> bannerList = new ArrayList<>();
        for (String url : resultList) {
            // Every URL except one equal to the video cover string is passed through
            // getVoiceFilePath. When mp4 is null, equals returns false, so every entry is
            // converted.
            if (!url.equals(mp4)) {
                url = AppHelper2.getVoiceFilePath(activity, url);
            }
            bannerList.add(url);
        }
        int sex = UserConfig.INSTANCE.getMSex2();
        LinearLayout bl;
        TextView other;
        TextView num;
        // Entrance 2 uses one set of layout ids and every other entrance uses the "Own" set. The
        // banner view itself has the same id in both cases.
        if (entrance == 2) {
            bl = activity.findViewById(R.id.personBannerLayout);
            other = activity.findViewById(R.id.personaBannerCount);
            num = activity.findViewById(R.id.personaBannerPosition);
        } else {
            bl = activity.findViewById(R.id.personOwnBannerLayout);
            other = activity.findViewById(R.id.personaBannerCountOwn);
            num = activity.findViewById(R.id.personaBannerPositionOwn);
        }
        bl.setVisibility(View.VISIBLE);
        other.setText(String.valueOf(bannerList.size()));
        // Both indicator colours are transparent, so no dots are drawn. The indicator is used only
        // for its page callback, which writes the 1-based position into num.
        ProfilePageIndicator indicator = (ProfilePageIndicator) new ProfilePageIndicator(activity,
                page -> setBannerPosition(num, page)
        ).setIndicatorColor(Color.TRANSPARENT).setIndicatorSelectorColor(Color.TRANSPARENT);
        Banner banner = activity.findViewById(R.id.personaBanner);
        // With a video cover present, auto-turning is off. Otherwise the banner turns every 3000
        // ms.
        if (insertMp4) {
            banner.setAutoPlay(false);
        } else {
            banner.setAutoPlay(true);
            banner.setAutoTurningTime(3000L);
        }
        banner.setIndicator(indicator);
        banner.setAdapter(new PersonaBannerAdapter(bannerList, insertMp4, sex, avatar));
    }

    /**
     * Fills the header area. Each badge is shown or hidden from one field of personaRespond, and
     * uid is compared with myId to tell whether the viewer is looking at their own page.
     */
    public static void fillProfileHeader(Activity activity, PersonaRespond personaRespond, long uid, long myId) {
        LogUtil.d("个人主页信息用户ID：" + uid + "--myid--" + myId + "" + personaRespond);
        // 昵称
        TextView nickname = activity.findViewById(R.id.personaNickName);
        TextView nickname_prefix = activity.findViewById(R.id.personaNickVipName);
        TextView nickname_remarks = activity.findViewById(R.id.personaNickName_remark);

        // The nickname views are filled inside the callback given to fetchFriendRemark.
        // updateNickName receives the remark object, or null when there is none.
        AppHelper2.fetchFriendRemark(uid, personaRespond.getA(), o -> updateNickName(personaRespond, nickname, nickname_prefix, nickname_remarks, o));
        String onlineTime = personaRespond.getF();
        // 最近上线时间
        View bgOnline = activity.findViewById(R.id.personaOnlineBg);
        TextView timeOnline = activity.findViewById(R.id.personaOnlineDesc);
        // An empty value from getF() hides both the text and its background. Otherwise the text is
        // shown and the background visibility depends on the comparison below.
        if (!TextUtils.isEmpty(onlineTime)) {
            timeOnline.setVisibility(View.VISIBLE);
            timeOnline.setText(onlineTime);

            if ("".equals(onlineTime)) {
                bgOnline.setVisibility(View.VISIBLE);
            } else {
                bgOnline.setVisibility(View.GONE);
            }
        } else {
            timeOnline.setVisibility(View.GONE);
            bgOnline.setVisibility(View.GONE);
        }

        // 是否新人
        int newTag = personaRespond.getNewTag();
        ImageView personaNewPersonIcon = activity.findViewById(R.id.personaNewPersonIcon);
        // Only newTag 1 shows the icon; any other value hides it.
        if (newTag == 1) {
            personaNewPersonIcon.setVisibility(View.VISIBLE);
        } else {
            personaNewPersonIcon.setVisibility(View.GONE);
        }

        // 是否是vip
        ImageView personaVipIcon = activity.findViewById(R.id.personaVipIcon);
        ImageView personaSVipIcon = activity.findViewById(R.id.personaSVipIcon);

        // The last argument is 0 for one's own page and 1 otherwise. updateVipIcons shows the same
        // icons in both cases and only logs the value.
        if (myId == uid) { // 自己看自己
            updateVipIcons(personaRespond, personaVipIcon, personaSVipIcon, 0);
        } else {
            updateVipIcons(personaRespond, personaVipIcon, personaSVipIcon, 1);
        }

        // 是否是优质用户
        if (personaRespond.isSuperUser()) {
            ImageView personaExcellentIcon = activity.findViewById(R.id.personaExcellentIcon);
            personaExcellentIcon.setVisibility(View.VISIBLE);
        }
        // 是否认证
        int auth = personaRespond.getR();
        ImageView personaVerifyIcon = activity.findViewById(R.id.personaVerifyIcon);
        if (auth == 1) {
            personaVerifyIcon.setVisibility(View.VISIBLE);
        } else {
            personaVerifyIcon.setVisibility(View.GONE);
        }

        // 财富和魅力等级
        int hideLev = personaRespond.getHideLev();
        LinearLayout personaCaiFuBg = activity.findViewById(R.id.personaCaiFuBg);
        LinearLayout personaMeiLiBg = activity.findViewById(R.id.personaMeiLiBg);
        // hideLev 0 shows both level badges with getV() and getCharmLev(). Any other value hides
        // both.
        if (hideLev == 0) {
            personaCaiFuBg.setVisibility(View.VISIBLE);
            personaMeiLiBg.setVisibility(View.VISIBLE);

            int caiFuLv = personaRespond.getV();
            TextView personaCaiFuLv = activity.findViewById(R.id.personaCaiFuLv);
            personaCaiFuLv.setText(String.valueOf(caiFuLv));

            int meiLiLv = personaRespond.getCharmLev();
            TextView personaMeiLiLv = activity.findViewById(R.id.personaMeiLiLv);
            personaMeiLiLv.setText(String.valueOf(meiLiLv));
        } else {
            personaCaiFuBg.setVisibility(View.GONE);
            personaMeiLiBg.setVisibility(View.GONE);
        }

        // 性别和年龄
        int cYear = personaRespond.getB();
        TextView personaGender = activity.findViewById(R.id.personaGender);
        personaGender.setText(cYear == 0 ? "" : "");

        int age = personaRespond.getC();
        TextView personaAge = activity.findViewById(R.id.personaAge);
        // The age is shown as given, so 0 appears as "0" rather than being hidden.
        personaAge.setText(age+"");

        // 星座
        String star = personaRespond.getBase().getH();
        LinearLayout personaStarBg = activity.findViewById(R.id.personaStarBg);
        if (TextUtils.isEmpty(star)) {
            personaStarBg.setVisibility(View.GONE);
        } else {
            personaStarBg.setVisibility(View.VISIBLE);
            TextView personaStar = activity.findViewById(R.id.personaStar);
            personaStar.setText(star);
        }

        //地理位置
        String location = personaRespond.getI();//用户的地理位置
        LogUtil.d("用户的地理位置："+location);
        LinearLayout personaLocationBg = activity.findViewById(R.id.personaLocationBg);
        // The location is hidden when empty or when getShowLocation() is 1. Otherwise it appears
        // only if UserSessionCache already holds uid or getB() is 1. Example: a non-empty
        // location, getShowLocation() 0, getB() 0 and uid not cached give a hidden row.
        if (TextUtils.isEmpty(location) || personaRespond.getShowLocation() == 1) {//不显示地理位置
            personaLocationBg.setVisibility(View.GONE);
        } else {//是否已经显示过地理位置
            boolean showed = UserSessionCache.containsShownUserId(uid) || personaRespond.getB() == 1;
            if (showed) {//显示过了
                personaLocationBg.setVisibility(View.VISIBLE);
                TextView personaLocation = activity.findViewById(R.id.personaLocation);
                personaLocation.setText(location);
            }else {//没显示过
                personaLocationBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null object means no remark: the plain nickname is shown with VIP styling and the remark
     * view is hidden. With a remark, it becomes the main name and the original name goes in
     * parentheses beside it. Example: remark "Bob" and name "Robert" show "Bob" and "(Robert)".
     */
    private static void updateNickName(PersonaRespond personaRespond, TextView nickname, TextView nickname_prefix, TextView nickname_remarks, Object object) {
        if (object == null) {
            LogUtil.d("个人主页无备注昵称--昵称= ", personaRespond.getA());
            AppHelper2.setNameTextWide(personaRespond.isVip(), personaRespond.getA(), nickname, nickname_prefix, personaRespond.isSvip());
            nickname_remarks.setVisibility(View.GONE);
        } else {
            nickname_remarks.setVisibility(View.VISIBLE);
            nickname_remarks.setText("(" + personaRespond.getA() + ")");
            LogUtil.d("个人主页有备注昵称--昵称= ", personaRespond.getA() + "" + object.toString());
            AppHelper2.setNameTextWide(personaRespond.isVip(), object.toString(), nickname, nickname_prefix, personaRespond.isSvip());
        }
    }

    /**
     * SVIP takes precedence: it shows the SVIP icon and hides the VIP icon. VIP alone shows the
     * VIP icon and hides the SVIP icon. With neither, both icons keep their current visibility.
     */
    private static void updateVipIcons(PersonaRespond personaRespond, ImageView personaVipIcon, ImageView personaSVipIcon, int from) {
        LogUtil.d("" + from);
        if (personaRespond.isSvip()) {//超级会员没有普通会员标识
            LogUtil.d("" + personaRespond.isSvip());
            personaSVipIcon.setVisibility(View.VISIBLE);
            personaVipIcon.setVisibility(View.GONE);
            if (from == 0) {
                //主页我是-超级会员
            } else {
                //主页它不是-超级会员
            }
        } else if (personaRespond.isVip()) {
            LogUtil.d("" + personaRespond.isVip());
            personaSVipIcon.setVisibility(View.GONE);
            personaVipIcon.setVisibility(View.VISIBLE);
            if (from == 0) {
                //主页我是-普通会员
            } else {
                // 主页它不是-普通会员
            }
        } else {
            LogUtil.d("主页我是-普通用户");
        }
    }

    /**
     * The indicator reports a 0-based page, so the third page is shown as "3".
     */
    private static void setBannerPosition(TextView cur, int position) {
        cur.setText(String.valueOf(position + 1));
    }

    /**
     * Gathers label/value pairs in a LinkedHashMap so rows render in insertion order. Most values
     * pass through valueOrEmpty, which turns blank or "0" into empty so renderDetailRows drops
     * them. mLabel and oLabel map coded integers to labels.
     */
    public static void fillDetailInfo(Activity activity, PersonaRespond personaRespond, long uid, long myId, int entrance) {
        // 创建一个LinkedHashMap实例，保持元素的插入顺序
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // 个人信息
        EditUserBaseInfo base = personaRespond.getBase();
        map.put("", valueOrEmpty(base.getA()));
        map.put("", valueOrEmpty(String.valueOf(base.getB())));
        map.put("", valueOrEmpty(base.getE()));
        map.put("", valueOrEmpty(String.valueOf(base.getC())));
        map.put("", valueOrEmpty(base.getD()));

        map.put("", valueOrEmpty(base.getI()));
        map.put("", valueOrEmpty(base.getJ()));
        map.put("", mLabel(base));

        map.put("", valueOrEmpty(base.getK()));
        map.put("", valueOrEmpty(base.getV()));
        map.put("", oLabel(base));
        map.put("", valueOrEmpty(base.getR()));
        map.put("", valueOrEmpty(base.getS()));
        map.put("", valueOrEmpty(base.getP()));
        map.put("", valueOrEmpty(base.getN()));
        map.put("", valueOrEmpty(base.getT()));
        // The contact row needs getShowTag() equal to 1. It also needs either entrance 1, or a
        // page that is not the viewer's own whose getB() is 1 or whose user is a super user.
        // Example: entrance 2, another user's page, getB() 0 and not a super user gives no contact
        // row.
        if (personaRespond.getShowTag() == 1) {
            LogUtil.d("个人主页--是否展示联系方式可查看字段：" + personaRespond.getShowTag() + "" + uid + "--userId= " + myId);
            LogUtil.d("个人主页--性别：" + personaRespond.getB() + "" + personaRespond.isSuperUser());
            if (entrance == 1||(uid != myId && (personaRespond.getB() == 1 || personaRespond.isSuperUser()))) {
                map.put("", "");
            }
        }

        // These optional fields are added only when non-empty, and apart from getE() they skip
        // valueOrEmpty, so a literal "0" here would be kept and shown.
        if (!AppUtils.isEmpty(base.getQ())) {
            map.put("", base.getQ());
        }
        if (!AppUtils.isEmpty(base.getL())) {
            LogUtil.d("" + base.getL());
            map.put("", base.getL());
        }
        if (!AppUtils.isEmpty(base.getU())) {
            map.put("对另一半的要求", base.getU());
        }
        if (!AppUtils.isEmpty(personaRespond.getE())) {
            map.put("", valueOrEmpty(personaRespond.getE()));
        }

        renderDetailRows(activity, personaRespond, map, uid, myId, entrance);
    }

    /**
     * Opens the contact dialog first and then records the click statistic.
     */
    private static void onContactDetailClick(Activity activity, PersonaRespond personaRespond, long uid, long myId, int entrance, View v) {
        ContactDialogManager.getInstance().openContactDialog(activity, personaRespond, uid, myId, entrance);
        AppHelper2.recordStatEvent(activity, "click_ViewContactDetails_InHP");
    }

    /**
     * Rebuilds the detail area from scratch. Keys listed in properties become full-width single
     * rows, and every other key is paired two per row. Entries with an empty key or value are
     * skipped. All paired rows are added before any single rows, whatever the map order.
     */
    private static void renderDetailRows(Activity activity, PersonaRespond personaRespond, LinkedHashMap<String, String> map, long uid, long myId, int entrance) {
        LinearLayout detailContainer = (LinearLayout) activity.findViewById(R.id.personaDetailContainer);
        detailContainer.removeAllViews();

        List<String> doubleKeys = new ArrayList<>();
        List<String> singleKeys = new ArrayList<>();

        List<String> properties = Arrays.asList("", "", "", "", "");
        for (String key : map.keySet()) {
            if (AppUtils.isEmpty(key) || key == null) continue;
            String value = map.get(key);
            LogUtil.d("用户基础信息：" + key + " " + value);
            if (AppUtils.isEmpty(value) || value == null) continue;

            if (properties.contains(key)) {
                singleKeys.add(key);
            } else {
                doubleKeys.add(key);
            }
        }

        // index counts rows and index1 = 2 * index is the left key of that row. Example with 5
        // paired keys: rows hold (0,1), (2,3), then key 4 alone. At index 2, index1 becomes 5,
        // which is not less than 5, so the half-filled row is added and the loop breaks.
        int index = -1;
        int keyCount = doubleKeys.size();
        for (int i = 0; i < doubleKeys.size(); i++) {
            index++;
            int index1 = 2 * index;
            // The loop bound is the full key count, but this check ends it after ceil(n / 2) rows.
            // With no paired keys, no row is created.
            if (index1 >= keyCount) break;

            String key = doubleKeys.get(index1);
            String value = map.get(key);

            // 第一个键值对
            View itemView = activity.getLayoutInflater().inflate(R.layout.persona_home_detail_view, null, false);
            TextView titleTv1 = itemView.findViewById(R.id.personaDetailTitleOne);
            TextView valueTv1 = itemView.findViewById(R.id.personaDetailValueOne);
            titleTv1.setText(key);
            valueTv1.setText(value);
            if ("".equals(key) && !"".equals(value)) {
                valueTv1.append("");
            }
            if ("".equals(key) && !"".equals(value)) {
                valueTv1.append("");
            }

            // When no partner key remains, the row is added with only its first half filled and
            // the loop ends.
            index1 += 1;
            if (index1 >= keyCount) {
                detailContainer.addView(itemView);
                break;
            }

            // 第二个键值对
            String key1 = doubleKeys.get(index1);
            String value1 = map.get(key1);
            TextView titleTv2 = itemView.findViewById(R.id.personaDetailTitleTwo);
            TextView valueTv2 = itemView.findViewById(R.id.personaDetailValueTwo);
            titleTv2.setText(key1);
            valueTv2.setText(value1);
            if ("".equals(key1) && !"".equals(value1)) {
                valueTv2.append("");
            }
            if ("".equals(key1) && !"".equals(value1)) {
                valueTv2.append("");
            }

            detailContainer.addView(itemView);
        }

        for (String key : singleKeys) {
            String value = map.get(key);

            View itemView = activity.getLayoutInflater().inflate(R.layout.persona_home_detail_view_three, null, false);
            TextView titleTv1 = itemView.findViewById(R.id.personaDetailTitleThree);
            TextView valueTv1 = itemView.findViewById(R.id.personaDetailValueThree);
            titleTv1.setText(key);
            valueTv1.setText(value);

            // For the key matched here, the row is narrowed to half the screen width, its value
            // gets its own colour, and a click opens the contact dialog through
            // onContactDetailClick.
            if ("".equals(key)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil2.getScreenWidth(activity) / 2,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);

                valueTv1.setTextColor(Color.parseColor(""));
                itemView.setOnClickListener(v -> onContactDetailClick(activity, personaRespond, uid, myId, entrance, v));
            }

            detailContainer.addView(itemView);
        }
    }

    /**
     * Appends one tag view per hobby to layout without clearing it, so the caller must clear the
     * layout first. An empty string hides the whole hobby section instead.
     */
    private static void fillHobbyTags(Activity activity, String hobby, LinearLayout layout) {
        if (TextUtils.isEmpty(hobby)) {
            activity.findViewById(R.id.personaHobbyParent).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.personaHobbyParent).setVisibility(View.VISIBLE);
            List<String> aList = new ArrayList<>();
            // Text without '#' becomes a single tag. Otherwise "a#b#c" is split into three tags,
            // as far as AppUtils.split returns them.
            if (!hobby.contains("#")) {
                aList.add(hobby);
            } else {
                String[] split = AppUtils.split(hobby, "#");
                if (split.length > 0) {
                    aList.addAll(Arrays.asList(split));
                }
            }
            if (aList.size() > 0) {
                for (String item : aList) {
                    View itemView = View.inflate(activity, R.layout.tag_view, null);
                    TextView textView = itemView.findViewById(R.id.tagTv);
                    textView.setText(item);
                    textView.setTextColor(Color.parseColor(""));
                    AppUtils.setCornerBg(textView, "", "", AppHelper2.dpToPx(activity, 56.0F));
                    layout.addView(itemView);
                }
            }
        }
    }

    /**
     * Treats "0" like blank, because number fields arrive through String.valueOf. An int field of
     * 0 becomes "0" and then "", and is later dropped from the detail rows.
     */
    static String valueOrEmpty(String s) {
        return (AppUtils.isEmpty(s) || "0".equals(s)) ? "" : s;
    }

    /**
     * Maps getM() values 0 and 1 to their own labels and every other value to a third label.
     */
    static String mLabel(EditUserBaseInfo b) {
        switch (b.getM()) {
            case 0: return "";
            case 1: return "";
            default: return "";
        }
    }

    /**
     * Maps getO() the same way: 0 and 1 each have a label, and any other value falls to the
     * default label.
     */
    static String oLabel(EditUserBaseInfo b) {
        switch (b.getO()) {
            case 0: return "";
            case 1: return "";
            default: return "";
        }
    }

    /** The same as valueOrEmpty, for the profile editor's rows. */
    public static String formatValue(String s) {
        return valueOrEmpty(s);
    }

    /** The "accepts dates" row: the same label as mLabel. */
    public static String acceptDateText(EditUserBaseInfo b) {
        return mLabel(b);
    }

    /** The "has children" row: the same label as oLabel. */
    public static String childrenText(EditUserBaseInfo b) {
        return oLabel(b);
    }

    /** The user page's posts: the same as showDynamicList. */
    public void fillDynamicSection(Activity activity, List<DynamicInfo> dynamicList) {
        // The delegate hides the whole post section for a null or empty list, unlike
        // fillDynamicList.
        showDynamicList(activity, dynamicList);
    }

    /**
     * Stores the state before drawing, so the next click reads it. On one's own page both buttons
     * are hidden and no listeners are set. Otherwise states 1 and 2 show the cancel button, and
     * any other value shows the follow button.
     */
    public void applyFollowState(Activity activity, long uid, long myId, int state, ProgressListener l) {
        followState = state;
        LinearLayout personaLike = activity.findViewById(R.id.personaLike);
        LinearLayout personaCancelLike = activity.findViewById(R.id.personaCancelLike);

        if (uid == myId) {
            personaLike.setVisibility(View.GONE);
            personaCancelLike.setVisibility(View.GONE);
        } else {
            if (state != 1 && state != 2) {
                personaLike.setVisibility(View.VISIBLE);
                personaCancelLike.setVisibility(View.GONE);

                AppUtils.setCornerBg(personaLike, "", "", AppHelper2.dpToPx(activity, 56.0F));
            } else {
                personaLike.setVisibility(View.GONE);
                personaCancelLike.setVisibility(View.VISIBLE);

                AppUtils.setCornerBg(personaCancelLike, "", "", AppHelper2.dpToPx(activity, 56.0F));
            }

            // 关注
            personaLike.setOnClickListener(v -> onFollowClick(activity, uid, myId, l, v));
            // 取消关注
            personaCancelLike.setOnClickListener(v -> onCancelFollowClick(activity, uid, myId, l, v));
        }
    }

    /**
     * preState 1 or 2 sends a cancel-follow request and 0 sends a follow request. Any other value
     * sends nothing. Failures only show a toast and leave followState unchanged. Successes set
     * followState, copy it to Constants.personFollowState and redraw the buttons through
     * applyFollowState.
     */
    private void updateFollowState(Activity activity, long uid, long myId, int preState, ProgressListener l) {
        if (activity == null) return;
        LogUtil.d("关注状态,之前:" + (preState));
        if (preState == 1 || preState == 2) {//取消关注
            // The cancel request lists the page owner first and the viewer second.
            HttpApi.cancelFollow(activity, new CancelFollow(uid, myId), new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int errorCode) {
                    super.onFail(msg, code, errorCode);
                    LogUtil.d("关注状态,之前 onFail:" + (msg + code + errorCode));
                    AppHelper2.showToast(msg);
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int errorCode) {
                    super.onSuccess(object, msg, code, errorCode);
                    LogUtil.d("关注状态,之前 onSuccess:" + (msg + code + errorCode + object));
                    followState = 0;
                    Constants.personFollowState = followState;
                    applyFollowState(activity, uid, myId, followState, l);
                }
            });
        }
        if (preState == 0) {//关注
            List<Long> list = new ArrayList<>();
            list.add(myId);
            // The follow request takes the target id and a one-element list holding the viewer's
            // id.
            HttpApi.follow(activity, new Follow(uid, list), new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int errorCode) {
                    super.onFail(msg, code, errorCode);
                    LogUtil.d("关注状态,之前 onFail1:" + (msg + code + errorCode));
                    AppHelper2.showToast(msg);
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int errorCode) {
                    super.onSuccess(object, msg, code, errorCode);
                    LogUtil.d("关注状态,之前 onSuccess1:" + (msg + code + errorCode + object));
                    followState = 1;
                    Constants.personFollowState = followState;
                    applyFollowState(activity, uid, myId, followState, l);
                }
            });
        }
    }

    /**
     * The statistic name is chosen from the blacklist state before the dialog opens. blackStatus
     * and remarkname are read once, so the button text and the BlacklistClickListener agree on the
     * same state. postback routes the chosen action to toggleBlacklistState, which flips the
     * shared state only after the server succeeds.
     */
    public void onBlacklistClick(Activity activity, long myId, long uid, PersonaRespond personaRespond) {
        AppHelper2.recordStatEvent(activity, Constants.addBlackState == 0 ?
                "click_AddToBlacklist_InMsgPage" : "click_RemoveBlacklist_InPersonalHomepage");
        // Nothing past the statistic event runs unless AppUtils.updateViewTime(3000) returns true.
        if (AppUtils.updateViewTime(3000)) {
            ObjectBackListener postback = obj -> toggleBlacklistState(activity, myId, uid, obj);
            LiveDialogHelper dialogHelper = new LiveDialogHelper();
            int blackStatus = Constants.addBlackState;
            String remarkname = remarkName;
            // 备注、举报、拉黑操作弹框
            if (AppHelper2.isActivityAlive(activity)) {
                dialogHelper.dismissDialog();
                String blackText = activity.getString(blackStatus == 0 ? R.string.tv_add_blacklist
                        : R.string.tv_remove_blacklist);
                dialogHelper.dialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_report)
                        .setCancelable(true).fullWidth().location().setText(R.id.tv_black_status, blackText)
                        .setOnClickListener(R.id.btn_remark,
                                new RemarkNicknameListener(dialogHelper, activity, uid, personaRespond, remarkname))
                        .setOnClickListener(R.id.btn_report,
                                new ReportClickListener(dialogHelper, personaRespond, activity))
                        .setOnClickListener(R.id.btn_blacklist,
                                new BlacklistClickListener(dialogHelper, blackStatus, postback, myId, activity))
                        .setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new DismissClickListener(dialogHelper))
                        .fromBottom(true).show();
            }
        }
    }

    /**
     * 释放缓存列表
     */
    public void clearCachedList() {
        // Clears the list and drops the reference. A second call finds null and does nothing.
        if (cachedList != null) {
            cachedList.clear();
            cachedList = null;
        }
    }

    /**
     * Public list that is released only through clearCachedList.
     */
    public List<String> cachedList;

    /**
     * Each thumbnail is a square FrameLayout of size pixels with a gap to its right, holding a
     * rounded image. Type 3 posts also get a centred px6 by px6 play icon laid over the image in
     * the same frame.
     */
    private static void addDynamicThumb(Activity activity, LinearLayout container, DynamicInfo dyInfo, int gap, int size, int px6) {
        FrameLayout frame = new FrameLayout(activity);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(size, size);
        params1.rightMargin = gap;
        frame.setLayoutParams(params1);
        container.addView(frame);

        View roundView = activity.getLayoutInflater().inflate(R.layout.round_image_view, null, false);
        MyRoundImageView roundImageView = roundView.findViewById(R.id.roundImageView);
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) roundImageView.getLayoutParams();
        ps.width = size;
        ps.height = size;
        roundImageView.setLayoutParams(ps);
        frame.addView(roundView);

        GlideUtil.loadIv(activity, roundImageView, AppHelper2.getVoiceFilePath(activity, dyInfo.getB()));

        // 类型 3 叠加视频播放图标
        if (dyInfo.getA() == 3) {
            ImageView img = new ImageView(activity);
            img.setImageResource(R.mipmap.video_pause_icon);
            FrameLayout.LayoutParams ps1 = new FrameLayout.LayoutParams(px6, px6);
            ps1.gravity = Gravity.CENTER;
            img.setLayoutParams(ps1);
            frame.addView(img);
        }
    }

    /**
     * albumList must be non-null. Any non-empty list shows the section, even if every entry is
     * blank and so gets skipped, which would leave the section empty.
     */
    public static void fillAlbum(Activity activity, List<String> albumList) {
        LinearLayout personaAlbumContainer = activity.findViewById(R.id.personaAlbumContainer);
        if (albumList.size() > 0) {
            personaAlbumContainer.setVisibility(View.VISIBLE);

            LinearLayout albumLayout = activity.findViewById(R.id.dynamicAlbumContainer);
            albumLayout.removeAllViews();

            // The sizes here match the post thumbnails: 6 dp gaps and 76 dp squares.
            int gap = AppUtils.dip2px(6.0F);
            int size = AppUtils.dip2px(76.0F);

            for (String item : albumList) {
                if (TextUtils.isEmpty(item)) continue;

                View itemView = activity.getLayoutInflater().inflate(R.layout.round_image_view, null, false);
                MyRoundImageView roundImageView = itemView.findViewById(R.id.roundImageView);
                String item_path = AppHelper2.getVoiceFilePath(activity, item);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) roundImageView.getLayoutParams();
                params.rightMargin = gap;
                params.width = size;
                params.height = size;
                roundImageView.setLayoutParams(params);
                albumLayout.addView(itemView);
                LogUtil.d("" + item_path);
                GlideUtil.loadIv(activity, roundImageView, item_path);
            }
        } else {
            personaAlbumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showDynamicList, this neither checks for null nor changes the section's visibility.
     * It only rebuilds the thumbnails, skipping null entries.
     */
    public static void fillDynamicList(Activity activity, List<DynamicInfo> dynamicList) {
        LinearLayout dynamicContainer = (LinearLayout) activity.findViewById(R.id.personaDynamicContainer);
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.dynamicPicContainer);

        dynamicContainer.setOnClickListener(v -> onMomentsClick(activity, v));

        int px6 = AppUtils.dip2px(30.0F);
        int gap = AppUtils.dip2px(6.0F);
        int size = AppUtils.dip2px(76.0F);

        layout.removeAllViews();
        for (DynamicInfo dyInfo : dynamicList) {
            if (dyInfo == null) continue;

            addDynamicThumb(activity, layout, dyInfo, gap, size, px6);
        }
    }

    /**
     * A null or empty list hides the post section and returns before anything is rebuilt.
     * Otherwise the section is shown and rebuilt.
     */
    public static void showDynamicList(Activity activity, List<DynamicInfo> dynamicList) {
        LinearLayout dynamicContainer = (LinearLayout) activity.findViewById(R.id.personaDynamicContainer);
        if (dynamicList == null || dynamicList.size() <= 0) {
            dynamicContainer.setVisibility(View.GONE);
            return;
        }
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.dynamicPicContainer);
        dynamicContainer.setVisibility(View.VISIBLE);

        dynamicContainer.setOnClickListener(v -> onMomentsClick(activity, v));

        // px6 is 30 dp and sizes the play icon; gap and size match the album thumbnails.
        int px6 = AppUtils.dip2px(30.0F);
        int gap = AppUtils.dip2px(6.0F);
        int size = AppUtils.dip2px(76.0F);

        layout.removeAllViews();
        for (DynamicInfo dyInfo : dynamicList) {
            if (dyInfo == null) continue;

            addDynamicThumb(activity, layout, dyInfo, gap, size, px6);
        }
    }

    /**
     * Rebuilds both tag areas. The character tags are split on '#' like hobbies, and the hobby
     * container is cleared before fillHobbyTags appends to it.
     */
    public static void fillCharacterTags(Activity activity, PersonaRespond personaRespond) {
        EditUserBaseInfo base = personaRespond.getBase();
        LinearLayout characterLayout = (LinearLayout) activity.findViewById(R.id.personaCharacterContainer);
        characterLayout.removeAllViews();
        String sign = base.getF();

        if (TextUtils.isEmpty(sign)) {
            activity.findViewById(R.id.personaCharacterParent).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.personaCharacterParent).setVisibility(View.VISIBLE);
            List<String> aList = new ArrayList<>();
            if (!sign.contains("#")) {
                aList.add(sign);
            } else {
                String[] split = AppUtils.split(sign, "#");
                if (split.length > 0) {
                    aList.addAll(Arrays.asList(split));
                }
            }
            if (aList.size() > 0) {
                // Colours depend on the 1-based position: the second and third tags each get their
                // own pair and every other tag uses the default pair. Example: five tags are
                // coloured default, second, third, default, default.
                int index = 0;
                String textColor;
                String bgColor;
                for (String item : aList) {
                    index++;
                    switch (index) {
                        case 2:
                            bgColor = "";
                            textColor = "";
                            break;
                        case 3:
                            bgColor = "";
                            textColor = "";
                            break;
                        default:
                            bgColor = "";
                            textColor = "";
                            break;
                    }

                    View itemView = View.inflate(activity, R.layout.tag_view, null);
                    TextView textView = itemView.findViewById(R.id.tagTv);
                    textView.setText(item);
                    textView.setTextColor(Color.parseColor(textColor));
                    AppUtils.setCornerBg(textView, bgColor, bgColor, AppHelper2.dpToPx(activity, 56.0F));
                    characterLayout.addView(itemView);
                }
            }
        }

        LinearLayout layoutHobby = (LinearLayout) activity.findViewById(R.id.personaHobbyContainer);
        // Cleared here because fillHobbyTags only adds views, so without this a second fill would
        // repeat the hobby tags.
        layoutHobby.removeAllViews();
        String hobby = base.getG();
        fillHobbyTags(activity, hobby, layoutHobby);
    }
}
