/*
 * Runs one timed countdown at a time on the shared handler, and hosts static pickers that cover
 * the activity's content view. startCountdown shows the remaining seconds followed by two
 * apostrophes, plays a voice, shows a gift image and posts a one-second tick. Each tick lowers the
 * count and passes it to updateListener, which redraws the text and at zero swaps the image for
 * the open view, stops the countdown and fires the callback. Each picker removes itself from the
 * activity when its callback fires.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import java.util.List;

import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.callback.StringCallback;
import zyxd.fish.live.callback.VoidCallback;
import app.fish.live.ui.view.BirthdayPicker;
import app.fish.live.ui.view.CityPickerDialog;
import app.fish.live.ui.view.CoinPickerView;
import app.fish.live.ui.view.TagSelectView;
import fish.live.utils.AppHelper2;

public class GiftCountdownHelper {

    private static GiftCountdownHelper instance = null;
    /**
     * Seconds left, written by startCountdown, tickRunnable and stopCountdown.
     */
    private int countdown = 0;
    /**
     * Guards stopCountdown, so only the first stop after a start does anything.
     */
    private boolean counting = false;

    private ProgressListener updateListener;

    public static GiftCountdownHelper getInstance() {
        if (instance == null) {
            synchronized (GiftCountdownHelper.class) {
                if (instance == null) {
                    instance = new GiftCountdownHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 礼物倒计时 - 开始
     */
    public final void startCountdown(Activity activity, final TextView giftCountdownDefaultTv, final int giftBoxCountdownDuration, final ImageView giftBoxIv, final View giftBoxOpenLin,
                               final String sendGiftVoice, int giftBoxId, final VoidCallback cb) {
        countdown = giftBoxCountdownDuration;

        // The count drops once before the first tick. With a duration of 10, "9''" shows at once,
        // and ticks show 8 down to 0, so the end comes after nine ticks. stopCountdown then resets
        // the text to "10''".
        countdown -= 1;
        giftCountdownDefaultTv.setText(countdown + "''");
        // Removing the tick first means a restart replaces a pending tick instead of running two
        // chains.
        ZyBaseAgent.HANDLER.removeCallbacks(tickRunnable);
        ZyBaseAgent.HANDLER.postDelayed(tickRunnable, 1000);

        if (updateListener != null) {
            updateListener = null;
        }

        counting = true;
        // 播放礼物语音
        AppHelper2.playVoice(activity, sendGiftVoice);

        GlideUtil.showGift(activity, giftBoxIv, giftBoxId);
        // The tick reads updateListener only when it fires 1000 ms later, so setting it after the
        // post still catches the first tick.
        updateListener = (iTime) -> {
            giftCountdownDefaultTv.setText(countdown + "''");
            if (countdown <= 0) {
                giftBoxIv.setVisibility(View.GONE);
                giftBoxOpenLin.setVisibility(View.VISIBLE);
                // 倒计时完
                stopCountdown(giftCountdownDefaultTv, giftBoxCountdownDuration, giftBoxIv);
                if (cb != null)
                    cb.onCallback();
            }
        };
    }

    /**
     * Plays a voice signature with its seconds counting down: the same as startCountdown (play
     * shows the playing gif, pause comes back when it ends).
     */
    public final void playVoice(Activity activity, TextView lengthTv, int duration, ImageView play, View pause,
                                String voiceUrl, int gifRes, VoidCallback cb) {
        startCountdown(activity, lengthTv, duration, play, pause, voiceUrl, gifRes, cb);
    }

    /** The same as playVoice, under the name the user page uses. */
    public final void startVoicePlayback(Activity activity, TextView lengthTv, int duration, ImageView play, View pause,
                                         String voiceUrl, int gifRes, VoidCallback cb) {
        startCountdown(activity, lengthTv, duration, play, pause, voiceUrl, gifRes, cb);
    }

    /**
     * Ends the chain when the listener is null, which is the case after stopCountdown, and also
     * once the count reaches 0.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (updateListener == null) {
                ZyBaseAgent.HANDLER.removeCallbacks(this);
                return;
            }
            updateListener.onUpdate(countdown);
            if (countdown > 0)
                ZyBaseAgent.HANDLER.postDelayed(this, 1000);
            else
                ZyBaseAgent.HANDLER.removeCallbacks(this);
        }
    };

    /**
     * 礼物倒计时 - 停止
     */
    public final void stopCountdown(TextView btnView, int duration, ImageView giftImg) {
        if (counting) {
            counting = false;
            countdown = 0;
            // 停止播放语音
            AppHelper2.stopVoicePlayer();
            ZyBaseAgent.HANDLER.removeCallbacks(tickRunnable);
            updateListener = null;
            btnView.setText(duration + "''");
            GifUtil.recycle(giftImg);
        }
    }

    /**
     * Opens a CityPickerDialog primed with the field's text. A non-empty pick is written in dark
     * grey and saved as profile field "n" only when it differs from the old text. An empty pick
     * only closes the picker.
     */
    public static void showDatePicker(Activity activity, TextView tv_g_name) {
        String oldName = AppUtils.getStringByTv(tv_g_name);
        CityPickerDialog datePickerDialog = new CityPickerDialog(activity, oldName);
        datePickerDialog.setDateCallback((date, pos) -> {
            if (!TextUtils.isEmpty(date)) {
                tv_g_name.setText(date);
                tv_g_name.setTextColor(Color.parseColor("#333333"));
                if (!date.equals(oldName)) {
                    ProfileEditor.getInstance().saveProfileField(activity, "n", date, -1);
                }
            }
            AppUtils.removeView(activity, datePickerDialog, null);
        });
        // -1 is MATCH_PARENT, so the picker fills the content area in both directions.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        activity.addContentView(datePickerDialog, layoutParams1);
    }

    /**
     * cb is called without a null check for each non-empty pick, so callers must pass one.
     */
    public static void showCoinPicker(Activity activity, TextView tv_coin, List<String> mData, int showCount, int defaultValue, final StringCallback cb) {
        String oldValue = AppUtils.getStringByTv(tv_coin);
        CoinPickerView coinPickerView = new CoinPickerView(activity, mData, oldValue, defaultValue);
        coinPickerView.setShowCount(showCount);
        coinPickerView.setCallback((data, pos) -> {
            if (!TextUtils.isEmpty(data)) {
                tv_coin.setText(data);
                tv_coin.setTextColor(Color.parseColor("#333333"));
                cb.onCallback(data);
            }
            AppUtils.removeView(activity, coinPickerView, null);
        });
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        activity.addContentView(coinPickerView, layoutParams1);
    }

    /** The same picker as showCoinPicker, under the name the profile editor uses. */
    public static void showOptionPicker(Activity activity, TextView tv, List<String> mData, int showCount, int defaultValue, final StringCallback cb) {
        showCoinPicker(activity, tv, mData, showCount, defaultValue, cb);
    }

    /** The same picker as showDateWheel, under the name the profile editor uses. */
    public static void showBirthdayPicker(Activity activity, TextView tv_birth, StringCallback cb) {
        showDateWheel(activity, tv_birth, cb);
    }

    /**
     * Only position 4 counts as a confirmed date, which is formatted, written to the field and
     * passed to cb. Any other position just closes the picker.
     */
    public static void showDateWheel(Activity activity, TextView tv_birth, StringCallback cb) {
        BirthdayPicker birthdayPicker = new BirthdayPicker(activity, tv_birth);
        birthdayPicker.setDateCallback((date, pos) -> {
            if (pos == 4) {
                String text = birthdayPicker.formatDate(date);
                tv_birth.setText(text);
                cb.onCallback(text);
            }
            AppUtils.removeView(activity, birthdayPicker, null);
        });
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        activity.addContentView(birthdayPicker, layoutParams1);
    }

    public static void showTagPicker(Activity activity, List<String> mData, List<String> selectList, String title, final StringCallback cb) {
        TagSelectView tagSelectView = new TagSelectView(activity, mData, selectList, title);
        tagSelectView.setOnCallback((v, select) -> onTagsPicked(activity, tagSelectView, title, cb, v, select));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        activity.addContentView(tagSelectView, layoutParams1);
    }

    /**
     * The view is removed first, and v of 0 then ends without a callback or stat event. Each of
     * the two title words found records its own stat event, so a title with both records both. The
     * selection is joined with '#': ["a","b","c"] gives "a#b#c", and an empty selection passes
     * null. An empty leading item is replaced by the next one: ["","b"] gives "b".
     */
    private static void onTagsPicked(Activity activity, TagSelectView tagSelectView, String title, StringCallback cb, int v, List select) {
        AppUtils.removeView(activity, tagSelectView, null);
        if (v == 0) return;
        if (title.contains("兴趣")) {
            AppHelper2.recordStatEvent(activity, "click_Sure_InInterest_InEditInformation");
        }
        if (title.contains("性格")) {
            AppHelper2.recordStatEvent(activity, "click_Sure_InCharacter_InEditInformation");
        }

        if (cb != null) {
            String selectText = null;
            if (select.size() > 0) {
                for (Object e : select) {
                    if (TextUtils.isEmpty(selectText)) {
                        selectText = (String) e;
                    } else {
                        selectText += "#" + e;
                    }
                }
            }
            cb.onCallback(selectText);
        }
    }
}
