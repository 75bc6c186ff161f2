/*
 * Vertical stack of gift rows fed by put, with a main-thread check task that removes rows whose
 * gift was not refreshed within its stay time. put either refreshes a matching visible row, adds a
 * row while fewer than MAX_ROWS exist, or queues the gift. kick removes a finished row and passes
 * the next queued gift back through put. shownGifts maps each row view to the gift it shows, and
 * leaving marks rows in their exit animation so they neither match new sends nor expire twice. put
 * changes views and this shared state, so it belongs on the main thread where the check task runs.
 */
package com.callenia.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Column of gift combo rows, at most MAX_ROWS at a time. A gift from the same sender (as the
 * adapter's checkUnique decides) updates its row; a new one gets a row when one is free and waits
 * otherwise. A row leaves, with the adapter's exit animation, when no send refreshed it for the
 * gift's stay time.
 */
public class RewardLayout extends LinearLayout {

    /**
     * Callbacks that fill and animate the rows.
     */
    public interface GiftAdapter {
        /**
         * Gets a freshly built row from createRow and returns the view to add; null drops the
         * gift.
         */
        View onInit(View view, GiftIdentify giftIdentify);

        /**
         * The return value is ignored by put.
         */
        View onUpdate(View view, GiftIdentify giftIdentify, GiftIdentify newGiftIdentify);

        void onKickEnd(GiftIdentify giftIdentify);

        void onComboEnd(GiftIdentify giftIdentify);

        void addAnim(View view);

        AnimationSet outAnim();

        /**
         * Decides whether a new send belongs to an already shown row.
         */
        boolean checkUnique(GiftIdentify newBean, GiftIdentify oldBean);

        /**
         * Its result is what the row keeps and what later sends update; null means the passed bean
         * itself is kept.
         */
        GiftIdentify generateBean(GiftIdentify giftIdentify);
    }

    private static final int MAX_ROWS = 3;
    /**
     * Expiry is checked this often, so a row can outlive its stay time by up to about 300 ms.
     */
    private static final long CHECK_INTERVAL = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<GiftIdentify> waiting = new LinkedList<>();
    private final Map<View, GiftIdentify> shownGifts = new HashMap<>();
    private final Set<View> leaving = new HashSet<>();
    private GiftAdapter adapter;
    private boolean destroyed;

    /**
     * Reschedules itself while rows or waiting gifts remain and stops otherwise; the next put
     * starts it again.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            removeExpiredRows();
            if (!destroyed && (getChildCount() > 0 || !waiting.isEmpty())) {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows a received gift. Ignored without an adapter or after onDestroy.
     */
    public void put(GiftIdentify bean) {
        // A null bean is ignored as well.
        if (adapter == null || bean == null || destroyed) {
            return;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            GiftIdentify shown = shownGifts.get(row);
            // Rows in their exit animation are skipped, so a new send for a leaving gift is
            // treated as a new gift.
            if (shown != null && !leaving.contains(row) && adapter.checkUnique(bean, shown)) {
                // Only the send size and refresh time are copied onto the shown bean; theGiftCount
                // is left to the adapter's onUpdate.
                shown.setTheSendGiftSize(bean.getTheSendGiftSize());
                shown.setTheLatestRefreshTime(now);
                adapter.onUpdate(row, shown, bean);
                return;
            }
        }
        // getChildCount includes leaving rows, so with three rows, one of them animating out, a
        // new gift waits until kick frees the slot.
        if (getChildCount() < MAX_ROWS) {
            addRow(bean, now);
        } else {
            waiting.add(bean);
        }
        // Restarting pushes the next expiry check a full interval past the latest put.
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, CHECK_INTERVAL);
    }

    /**
     * Stops the timer and drops every row and waiting gift.
     */
    public void onDestroy() {
        destroyed = true;
        // Also drops pending kick posts, so onKickEnd is not called for rows removed here.
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        shownGifts.clear();
        leaving.clear();
        removeAllViews();
    }

    private void addRow(GiftIdentify bean, long now) {
        GiftIdentify copy = adapter.generateBean(bean);
        if (copy == null) {
            copy = bean;
        }
        // The refresh time is set before onInit, so the stay time counts from when the row is
        // added.
        copy.setTheLatestRefreshTime(now);
        View row = adapter.onInit(createRow(), copy);
        // When onInit returns null, nothing is added and the gift is not queued.
        if (row == null) {
            return;
        }
        shownGifts.put(row, copy);
        addView(row);
        adapter.addAnim(row);
    }

    private void removeExpiredRows() {
        long now = System.currentTimeMillis();
        // Iterates backwards because kick can remove a row at once when outAnim is null, which
        // shifts later indices.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View row = getChildAt(i);
            final GiftIdentify shown = shownGifts.get(row);
            if (shown == null || leaving.contains(row)
                    || now - shown.getTheLatestRefreshTime() < shown.getTheGiftStay()) {
                continue;
            }
            adapter.onComboEnd(shown);
            // Marking the row as leaving makes onComboEnd run once per row, because later checks
            // skip it.
            leaving.add(row);
            AnimationSet out = adapter.outAnim();
            if (out == null) {
                kick(row, shown);
                continue;
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posted so the row is removed after the current animation callback returns,
                    // not from inside it.
                    handler.post(() -> kick(row, shown));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            row.startAnimation(out);
        }
    }

    private void kick(View row, GiftIdentify shown) {
        row.clearAnimation();
        removeView(row);
        shownGifts.remove(row);
        leaving.remove(row);
        if (adapter != null) {
            adapter.onKickEnd(shown);
        }
        // One waiting gift is promoted per removed row, through put, so it can still merge into a
        // matching row instead of taking the free slot.
        if (!destroyed && !waiting.isEmpty() && getChildCount() < MAX_ROWS) {
            GiftIdentify next = waiting.poll();
            put(next);
        }
    }

    /**
     * Row views under the ids the adapter looks up: sender avatar, sender name, gift name, gift
     * picture and the "x N" count, on a dark rounded strip.
     */
    private View createRow() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (4 * density);
        row.setPadding(padding, padding, (int) (12 * density), padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#80000000"));
        background.setCornerRadius(24 * density);
        row.setBackground(background);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = (int) (6 * density);
        row.setLayoutParams(rowParams);

        ImageView avatar = new ImageView(context);
        avatar.setId(R.id.gift_my_avatar);
        row.addView(avatar, new LayoutParams((int) (36 * density), (int) (36 * density)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
        texts.addView(newText(context, R.id.tv_user_nick, 13, Color.WHITE, false));
        texts.addView(newText(context, R.id.tv_gift_name, 11, Color.parseColor("#FFD54F"), false));
        row.addView(texts);

        ImageView gift = new ImageView(context);
        gift.setId(R.id.iv_gift_img);
        row.addView(gift, new LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView amount = newText(context, R.id.tv_gift_amount, 20, Color.parseColor("#FFD54F"), true);
        amount.setPadding((int) (6 * density), 0, 0, 0);
        row.addView(amount);
        return row;
    }

    /**
     * The size is in sp; single-line text keeps each row one strip high.
     */
    private static TextView newText(Context context, int id, int sizeSp, int color, boolean bold) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setSingleLine(true);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }
}
