/*
 * Shows the summary screen after a video call ends. onResume takes the room id from the launching
 * intent, requests the detail for that room, and caches the response as JSON in CacheData. Both a
 * successful and a failed request then read that cache, so a failed request still renders whatever
 * detail was stored earlier. The parsed bean feeds updateEndView for the text fields and
 * initProgress for the half-circle gauge. Separately, initData requests HtmlInfo for the current
 * user, and initView loads a blurred avatar background on a worker thread.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.bean.WeekCallDetailBean;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.view.GaoSiImageView;
import com.callenia.baselibrary.view.HalfCircleView;
import com.google.gson.Gson;

import java.util.Arrays;

import zyxd.fish.live.R;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.home.CallbackAdapter;
import zyxd.fish.live.home.HttpApi;
import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;

public final class VideoEndActivity extends BaseActivity {
    private final String TAG = "";

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_video_end;
    }

    @Override
    public void initData() {
        requestHtmlInfo();
    }

    @Override
    public void initView() {
        initEndView();
        ((TextView) findViewById(R.id.end_back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((LinearLayout) findViewById(R.id.end_set_price_btn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        AppHelper2.recordStatEvent(VideoEndActivity.this, "click_InPriceSettingBT_InVideoCallEnd_Female");
                        Navigator.openVisualSetting(VideoEndActivity.this);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((GaoSiImageView) findViewById(R.id.end_head_bg)).dismissMask();
    }

    private void initEndView() {
        // Nothing is loaded when no avatar is stored, and end_head_bg is left untouched.
        if (!TextUtils.isEmpty(UserConfig.getMAvatar2())) {
            final VideoEndActivity activity = this;
            // Blur the avatar off the UI thread, then show it with a mask
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // getBitmap runs on the worker thread with the avatar value and 25.0f; a null
                    // result leaves the background unchanged.
                    final Bitmap gaosiBitmap = ((GaoSiImageView) activity.findViewById(R.id.end_head_bg)).getBitmap(
                            UserConfig.getMAvatar2(), 25.0f);
                    if (gaosiBitmap == null)
                        return;
                    // Views may only be changed on the UI thread, so the bitmap and mask are
                    // applied through runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            ((GaoSiImageView) activity.findViewById(R.id.end_head_bg)).setImageBitmap(gaosiBitmap);
                            ((GaoSiImageView) activity.findViewById(R.id.end_head_bg)).setMaskColor(Color.parseColor(""));
                            ((GaoSiImageView) activity.findViewById(R.id.end_head_bg)).showMask();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces what getIntent returns, so the onResume that follows reads the
        // room_id of the newest launch instead of the first one.
        setIntent(intent);
    }

    @Override
    public void start() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume---");
        // This runs on every resume, so coming back to this screen requests the detail again;
        // without a room_id extra nothing is requested and the views keep their layout values.
        if (getIntent() != null) {
            String roomId = getIntent().getStringExtra("room_id");
            LogUtil.d(TAG, "onResume---roomId=" + " " + roomId);
            if (roomId != null) {
                getWeekCallDetail(roomId);
            }
        }
    }

    /**
     * 通过房间id_获取结束页面的信息
     */
    private void getWeekCallDetail(String rid) {
        // The request body pairs the current user id with the room id.
        HttpApi.getWeekCallDetail(VideoEndActivity.this,
                new bannerRequest(UserConfig.getMUserId2(), rid),
                new CallbackAdapter()
        {
            @Override
            public void onSuccess(Object object, String msg, int code, final int tag) {
                LogUtil.d(TAG, "详情结果_成功_" + msg + code + tag + "_object_" + object);
                if (object == null) {
                    return;
                }
                // The response object is serialized back to JSON so getWeekCallData can rebuild it
                // as a WeekCallDetailBean; a null object returns early and nothing is rendered.
                CacheData.INSTANCE.setWeekBean(new Gson().toJson(object));
                getWeekCallData();
            }

            @Override
            public void onFail(String msg, int code, int tag) {
                LogUtil.d(TAG, "" + msg + code + tag);
                // On failure the JSON cached by an earlier success, if any, is still rendered.
                getWeekCallData();
            }
        });
    }

    private void getWeekCallData() {
        String weekBean = CacheData.INSTANCE.getWeekBean();
        LogUtil.d(TAG, "" + weekBean);
        // An empty cached string stops here, before Gson is asked to parse it.
        if ("".equals(weekBean)) {
            LogUtil.d(TAG, "");
            return;
        }
        // Gson fills the bean from the cached JSON, and both renderers check it for null before
        // touching any view.
        WeekCallDetailBean bean = new Gson().fromJson(weekBean, WeekCallDetailBean.class);
        updateEndView(bean);
        initProgress(bean);
    }

    private void updateEndView(WeekCallDetailBean bean) {
        if (bean == null) {
            return;
        }
        LogUtil.d(TAG, "");
        TextView endVideoTime = (TextView) findViewById(R.id.end_video_time);
        endVideoTime.setText(bean.getA());
        TextView endVideoAllTime = (TextView) findViewById(R.id.end_video_all_time);
        endVideoAllTime.setText(bean.getB());
        TextView endLevel = (TextView) findViewById(R.id.end_level);
        endLevel.setText(TextUtils.equals("", bean.getE()) ? "" : bean.getE());
        TextView endVideoPrice = (TextView) findViewById(R.id.end_video_price);
        // Concatenating with an empty string turns the getC value into text for setText.
        endVideoPrice.setText(bean.getC() + "");
        TextView videoEndTip = (TextView) findViewById(R.id.video_end_tip);
        videoEndTip.setText(bean.getD());

        String string = getResources().getString(R.string.video_end_set_price);
        // Arrays.copyOf builds the one-element varargs array for String.format, so getH is the
        // only format argument; Html.fromHtml below lets the resource string carry markup.
        String format = String.format(string, Arrays.copyOf(new Object[]{bean.getH()}, 1));

        TextView endSetPrice = (TextView) findViewById(R.id.end_set_price);
        endSetPrice.setText(Html.fromHtml(format));
    }

    private void initProgress(WeekCallDetailBean weekCallDetail) {
        if (weekCallDetail == null) {
            return;
        }
        // The gauge has two layouts: when getE is empty it is filled to 100 with no unit and
        // video_end_level is hidden; otherwise the unit, hints and fill come from getF, getJ, getI
        // and getG.
        if (TextUtils.equals("", weekCallDetail.getE())) {
            HalfCircleView halfCircleProgress = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress.setShowUnit(false);
            HalfCircleView halfCircleProgress1 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress1.setValue(100.0f);
            String string = getResources().getString(R.string.video_end_progress_hint1, weekCallDetail.getE());
            HalfCircleView halfCircleProgress2 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            // In this branch setHint is blanked and the formatted text goes to setHint1; the other
            // branch does the reverse.
            halfCircleProgress2.setHint("");
            TextView videoEndStartLevel = (TextView) findViewById(R.id.video_end_start_level);
            videoEndStartLevel.setText(weekCallDetail.getE());
            HalfCircleView halfCircleProgress3 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress3.setHint1(string);
            TextView videoEndLevel = (TextView) findViewById(R.id.video_end_level);
            videoEndLevel.setVisibility(View.GONE);
            return;
        } else {
            HalfCircleView halfCircleProgress4 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress4.setShowUnit(true);
            // getF is used both as the format argument of this hint and as the video_end_level
            // text further down.
            String string2 = getResources().getString(R.string.video_end_progress_hint, weekCallDetail.getF());
            HalfCircleView halfCircleProgress5 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress5.setHint(string2);
            HalfCircleView halfCircleProgress6 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress6.setHint1("");
            int unitValue = weekCallDetail.getJ();
            // Negative getJ values are clamped to 0 before being shown as the unit text.
            if (unitValue < 0) {
                unitValue = 0;
            }
            HalfCircleView halfCircleProgress7 = (HalfCircleView) findViewById(R.id.half_circle_progress);
            halfCircleProgress7.setUnit(unitValue + "");
            TextView videoEndStartLevel2 = (TextView) findViewById(R.id.video_end_start_level);
            videoEndStartLevel2.setText(weekCallDetail.getE());
            TextView videoEndLevel2 = (TextView) findViewById(R.id.video_end_level);
            videoEndLevel2.setVisibility(View.VISIBLE);
            TextView videoEndLevel3 = (TextView) findViewById(R.id.video_end_level);
            videoEndLevel3.setText(weekCallDetail.getF());
            // The fill is set only when getG is positive and getI is not negative, which keeps the
            // division defined; otherwise setValue is not called.
            if (weekCallDetail.getI() >= 0 && weekCallDetail.getG() > 0) {
                float price = weekCallDetail.getI();
                float callCount = weekCallDetail.getG();
                float percent = price / callCount * 1000f;
                if (Float.isNaN(percent)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // The ratio is scaled by 1000, rounded, then turned into a percentage with one
                // decimal: getI 1 and getG 3 give 333.33, rounded to 333, then 0.333 times 100,
                // about 33.3.
                percent = (float) Math.round(percent) / 1000.0f * 100.0f;
                LogUtil.d(TAG, percent + "" + "--本等级阶段累计通话时长= " + price + "" + callCount);
                HalfCircleView halfCircleProgress8 = (HalfCircleView) findViewById(R.id.half_circle_progress);
                halfCircleProgress8.setValue(percent);
            }
            return;
        }
    }

    private void requestHtmlInfo() {
        VideoEndActivity videoEndActivity = this;
        // The link is requested once per creation through initData, independent of the room detail
        // request.
        HttpApi.requestHtmlInfo(videoEndActivity, UserConfig.getMUserId2(), new CallbackAdapter() {
            @Override
            public void onSuccess(Object object, String msg, int code, final int tag) {
                super.onSuccess(object, msg, code, tag);
                // The success object is cast straight to HtmlInfo, and its getSuperUserV2 value is
                // stored as the quality goddess URL in UserConfig.
                final HtmlInfo bean = (HtmlInfo) object;
                LogUtil.d(TAG, "请求H5链接成功取值--" + bean);
                UserConfig.setQualityGoddessUrl(bean.getSuperUserV2());
                StringBuilder append = new StringBuilder();
                LogUtil.d(TAG, append.append("").append(bean.getSuperUserV2()).toString());
            }
        });
    }
}
