/*
 * Shows the live-room dialogs one at a time through the single dialog field. Every show method
 * checks that the Activity is alive and closes whatever that field holds before it builds a new
 * AlertDialog and stores it back. The three call-sound dialogs share one eight-second
 * CountDownTimer; its ticks write the remaining seconds into the dialog's cancel view and dismiss
 * the dialog near the end, and showing another dialog cancels the timer first. The gift dialog
 * wires a paged gift grid and a quantity list to the helper listener classes, which share
 * selection state through Kotlin Ref holders. This manager receives the grid's page callbacks and
 * uses them to drive the indicator and six tag images.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.GiftItem;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.widget.PageIndicatorView;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.tencent.imsdk.conversation.IMAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.GiftAdapter;
import zyxd.fish.live.adapter.GiftNumAdapter;
import zyxd.fish.live.overlay.RunnableCanceller;

// 直播间弹窗管理类
public final class LiveDialogManager implements PagerGridLayoutManager.PageListener {
    // 当前显示的弹窗
    public AlertDialog dialog;
    /**
     * Grid layout manager of the open gift dialog. It is created in showGiftDialog and set back to
     * null when that dialog is dismissed.
     */
    PagerGridLayoutManager pagerManager;
    // 倒计时器
    final CountDownTimer countDownTimer = new CountDownTimer(8000, 1000) {
        // The shared timer runs eight seconds with one-second ticks. Each tick writes the whole
        // seconds left into the cancel view followed by ')', for example 5 for 5400 ms. The tick
        // that computes 1 or less dismisses the current dialog if it is still showing.
        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            AlertDialog b = LiveDialogManager.this.dialog;
            if (b != null) {
                TextView view = (TextView) b.getView(R.id.cancel);
                if (view != null) {
                    view.setText((CharSequence) (("" + seconds) + ")"));
                }
            }
            // Integer division makes this true once less than 2000 ms remain, so the dialog closes
            // about a second before onFinish.
            if (seconds <= 1 && LiveDialogManager.this.dialog != null) {
                // Any exception from the dismiss is swallowed, so the tick callback does not
                // throw.
                try {
                    AlertDialog b2 = LiveDialogManager.this.dialog;
                    if (b2.isShowing()) {
                        AlertDialog b3 = LiveDialogManager.this.dialog;
                        if (b3 != null) {
                            b3.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        // Closing is done in onTick, so nothing is left to do at the end of the countdown.
        @Override
        public void onFinish() {
        }
    };
    private final PrefValue loginStatus;

    public LiveDialogManager() {
        this.loginStatus = new PrefValue<>("login_status", Boolean.FALSE);
    }

    // ====================== 礼物弹窗 ======================
    public final AlertDialog showGiftDialog(Activity context, GiftList giftList, GiftClickListener listener) {
        // Returns null without building anything when the Activity is no longer alive; by then any
        // earlier dialog has already been dismissed.
        if (!dismissAndCheckPermission(context)) {
            return null;
        }

        // 礼物列表
        final Ref.ObjectRef<List<GiftItem>> giftItems = new Ref.ObjectRef<>();
        giftItems.element = new ArrayList<>();

        // 当前选中礼物对应的可选数量
        final Ref.ObjectRef<List<Integer>> pageItems = new Ref.ObjectRef<>();
        pageItems.element = new ArrayList<>();

        // 数量适配器
        final GiftNumAdapter numAdapter = new GiftNumAdapter(pageItems.element);
        // 当前选中的礼物位置
        final Ref.IntRef pageIndex = new Ref.IntRef();
        // Index 0 means the first gift's quantities are loaded when the dialog opens, before any
        // gift is tapped.
        pageIndex.element = 0;

        // 构建礼物弹窗组件
        final AlertDialog.Builder contentView = new AlertDialog.Builder(context).setContentView(R.layout.dialog_gift);
        // getB() becomes the gold balance text. SendGiftClickListener later parses this text as an
        // integer and rewrites it after each purchase.
        final String valueOf = String.valueOf(giftList.getB());
        // show() runs before the listeners are wired, so every later view lookup uses views of the
        // displayed dialog.
        AlertDialog giftDialog = contentView.setText(R.id.tv_user_gold_num, valueOf).setCancelable(true).fullWidth().location().fromBottom(true).show();

        if (giftDialog != null) {
            RelativeLayout b = (RelativeLayout) giftDialog.getView(R.id.gift_bg_rl);
            if (b != null) {
                Drawable drawable = b.getBackground();
                if (drawable != null) {
                    // An alpha of 230 out of 255 leaves the panel background about 90 percent
                    // opaque.
                    drawable.setAlpha(230);
                }
            }
        }

        // 数量背景打开事件
        giftDialog.setOnClickListener(R.id.layout_num, (View.OnClickListener) new GiftNumOpenListener(giftDialog, pageItems, giftList, pageIndex, numAdapter));

        Log.e("sdloghel", String.valueOf(giftList.getA().size()));

        ImageView view2 = giftDialog != null ? (ImageView) giftDialog.getView(R.id.dialog_gift_tagbg1) : null;
        ImageView view3 = giftDialog != null ? (ImageView) giftDialog.getView(R.id.dialog_gift_tagbg2) : null;
        ImageView view4 = giftDialog != null ? (ImageView) giftDialog.getView(R.id.dialog_gift_tagbg3) : null;
        ImageView view5 = giftDialog != null ? (ImageView) giftDialog.getView(R.id.dialog_gift_tagbg4) : null;
        ImageView view6 = giftDialog != null ? (ImageView) giftDialog.getView(R.id.dialog_gift_tagbg5) : null;
        ImageView view = giftDialog != null ? (ImageView) giftDialog.getView(R.id.dialog_gift_tagbg6) : null;

        // 按礼物数量显示分页标记
        if (giftList.getA().size() <= 8) {
            AppHelper2.setImageVisibility(1, view2);
            AppHelper2.setImageVisibility(0, view3);
            AppHelper2.setImageVisibility(0, view4);
            AppHelper2.setImageVisibility(0, view5);
            AppHelper2.setImageVisibility(0, view6);
            AppHelper2.setImageVisibility(0, view);
        } else {
            int size = giftList.getA().size();
            if (size <= 16) {
                AppHelper2.setImageVisibility(1, view2);
                AppHelper2.setImageVisibility(1, view3);
                AppHelper2.setImageVisibility(0, view4);
                AppHelper2.setImageVisibility(0, view5);
                AppHelper2.setImageVisibility(0, view6);
                AppHelper2.setImageVisibility(0, view);
            } else {
                if (giftList.getA().size() > 24) {
                    if (giftList.getA().size() <= 32) {
                        AppHelper2.setImageVisibility(1, view2);
                        AppHelper2.setImageVisibility(1, view3);
                        AppHelper2.setImageVisibility(1, view4);
                        AppHelper2.setImageVisibility(1, view5);
                        AppHelper2.setImageVisibility(0, view6);
                        AppHelper2.setImageVisibility(0, view);
                    } else if (giftList.getA().size() <= 40) {
                        AppHelper2.setImageVisibility(1, view2);
                        AppHelper2.setImageVisibility(1, view3);
                        AppHelper2.setImageVisibility(1, view4);
                        AppHelper2.setImageVisibility(1, view5);
                        AppHelper2.setImageVisibility(1, view6);
                        AppHelper2.setImageVisibility(0, view);
                    } else if (giftList.getA().size() <= 48) {
                        AppHelper2.setImageVisibility(1, view2);
                        AppHelper2.setImageVisibility(1, view3);
                        AppHelper2.setImageVisibility(1, view4);
                        AppHelper2.setImageVisibility(1, view5);
                        AppHelper2.setImageVisibility(1, view6);
                        AppHelper2.setImageVisibility(1, view);
                    }
                } else {
                    // This branch covers 17 to 24 gifts, which is three pages.
                    LogUtil.d("");
                    AppHelper2.setImageVisibility(1, view2);
                    AppHelper2.setImageVisibility(1, view3);
                    AppHelper2.setImageVisibility(1, view4);
                    AppHelper2.setImageVisibility(0, view5);
                    AppHelper2.setImageVisibility(0, view6);
                    AppHelper2.setImageVisibility(0, view);
                }
            }
        }

        // 充值
        giftDialog.setOnClickListener(R.id.tv_go_etc, (View.OnClickListener) new GiftRechargeClickListener(giftDialog, context));

        // 礼物数量界面消失
        giftDialog.setOnClickListener(R.id.layout_rcl_num, (View.OnClickListener) HideViewClickListener.instance);

        // 发送礼物
        giftDialog.setOnClickListener(R.id.btn_send_gift, (View.OnClickListener) new SendGiftClickListener(giftItems, giftDialog, listener));

        giftDialog.getView(R.id.layout_num);
        int size2 = giftList.getA().size();
        // Builds one GiftItem per gift in list order, passing the loop index first, so adapter
        // position i always refers to giftList.getA().get(i). The quantity and send listeners rely
        // on this match.
        for (int i = 0; i < size2; i++) {
            int i2 = i;
            GiftItem object1 = new GiftItem(i2, 0, ((Gift) giftList.getA().get(i)).getGiftId(), ((Gift) giftList.getA().get(i)).getIcon(), ((Gift) giftList.getA().get(i)).getName(), ((Gift) giftList.getA().get(i)).getCount(), ((Gift) giftList.getA().get(i)).getDesc(), ((Gift) giftList.getA().get(i)).getUrl(), ((Gift) giftList.getA().get(i)).getImage());
            giftItems.element.add(object1);
        }

        // Two rows by four columns per horizontal page gives the eight gifts per page that the tag
        // thresholds above assume.
        pagerManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        // Registering this manager routes page-count and page-selection changes to
        // onPageSizeChanged and onPageSelect.
        pagerManager.setPageListener((PagerGridLayoutManager.PageListener) this);
        PagerGridLayoutManager d = pagerManager;
        if (d != null) {
            d.setChangeSelectInScrolling(true);
        }
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        RecyclerView b2 = (RecyclerView) giftDialog.getView(R.id.rcl_gift);
        RecyclerView b3 = (RecyclerView) giftDialog.getView(R.id.rcl_count);
        snapHelper.attachToRecyclerView(b2);
        GiftAdapter giftAdapter = new GiftAdapter(giftItems.element);
        b2.setNestedScrollingEnabled(true);
        b2.setLayoutManager(pagerManager);
        b2.setAdapter(giftAdapter);
        b2.setHasFixedSize(true);
        // Performs the same fill as GiftNumOpenListener, here for index 0, so the quantity list
        // has data when it is first shown. An empty gift list leaves it empty.
        pageItems.element.clear();
        if (!giftList.getA().isEmpty()) {
            pageItems.element.addAll((Collection) ((Gift) giftList.getA().get(pageIndex.element)).getNumbers());
        }
        b3.setNestedScrollingEnabled(true);
        // Orientation 1 is vertical, not reversed.
        b3.setLayoutManager(new LinearLayoutManager(context, 1, false));
        b3.setAdapter(numAdapter);
        b3.setHasFixedSize(true);

        // Gift taps update pageIndex and every item's selection; quantity taps write the chosen
        // count back into the dialog.
        giftAdapter.setOnItemChildClickListener((OnItemChildClickListener) new GiftPageChildClickListener(giftAdapter, pageIndex, giftItems));

        numAdapter.setOnItemChildClickListener((OnItemChildClickListener) new GiftNumChildClickListener(giftDialog, pageItems));

        // Only the grid manager is released here. The dialog field still points at the dismissed
        // dialog until another show method replaces it.
        giftDialog.setOnDismissListener((DialogInterface.OnDismissListener) new DialogInterface.OnDismissListener() {

            @Override
            public final void onDismiss(DialogInterface mdialog) {
                pagerManager = null;
            }
        });
        // Storing the dialog makes dismiss(), the page callbacks and the next show call act on it.
        this.dialog = giftDialog;
        return giftDialog;
    }

    /**
     * 关闭当前弹窗
     */
    public final void dismiss() {
        // Dismisses the current dialog but keeps the field set and does not cancel the countdown.
        // A null field makes this a no-op.
        AlertDialog b1 = dialog;
        if (b1 != null && b1 != null) {
            b1.dismiss();
        }
    }

    // 分页数量变化时初始化指示器
    @Override
    public final void onPageSizeChanged(int page) {
        // The grid reports its page count here, and the indicator is rebuilt for that count.
        // Nothing happens when the dialog or the indicator view is missing.
        AlertDialog b = dialog;
        if (b != null) {
            PageIndicatorView view = (PageIndicatorView) b.getView(R.id.indicator_rcl);
            if (view != null) {
                view.initIndicator(page);
            }
        }
    }

    // 高亮对应tag
    private void highlightTags(int iconSelectId, int... allTagIds) {
        // The first id gets the selected dot image and every remaining id gets the normal one, so
        // after a call only that tag looks selected. Without a dialog nothing changes.
        AlertDialog dialog = this.dialog;
        if (dialog != null) {
            ImageView view = (ImageView) dialog.getView(iconSelectId);
            if (view != null) {
                view.setImageResource(R.mipmap.gift_icon_piont);
            }
        }
        for (int allTagId : allTagIds) {
            AlertDialog dialog2 = this.dialog;
            if (dialog2 != null) {
                ImageView view2 = (ImageView) dialog2.getView(allTagId);
                if (view2 != null) {
                    view2.setImageResource(R.mipmap.gift_icon_piont_normal);
                }
            }
        }
    }


    // 页面切换时更新指示器和分页标记
    @Override
    public final void onPageSelect(int page) {
        // Pages 0 to 5 map to tagbg1 to tagbg6; for example, page 2 highlights tagbg3 and resets
        // the other five. Any other page only moves the indicator and leaves the tags as they
        // were.
        AlertDialog b = dialog;
        if (b != null) {
            PageIndicatorView view = (PageIndicatorView) b.getView(R.id.indicator_rcl);
            if (view != null) {
                view.setSelectedPage(page);
            }
        }
        int i2 = R.id.dialog_gift_tagbg1;
        int i3 = R.id.dialog_gift_tagbg2;
        int i4 = R.id.dialog_gift_tagbg3;
        int i5 = R.id.dialog_gift_tagbg4;
        int i6 = R.id.dialog_gift_tagbg5;
        int i7 = R.id.dialog_gift_tagbg6;
        if (page != 0) {
            if (page != 1) {
                if (page != 2) {
                    if (page != 3) {
                        if (page != 4) {
                            if (page == 5) {
                                highlightTags(i7, i2, i3, i4, i5, i6);
                                return;
                            }
                            return;
                        }
                        highlightTags(i6, i2, i3, i4, i5, i7);
                        return;
                    }
                    highlightTags(i5, i2, i3, i4, i6, i7);
                    return;
                }
                highlightTags(i4, i2, i3, i5, i6, i7);
                return;
            }
            highlightTags(i3, i2, i4, i5, i6, i7);
            return;
        }
        LogUtil.d("gift_", "pageSelect1 = " + page);
        highlightTags(i2, i3, i4, i5, i6, i7);
    }

    // 关闭正在显示的弹窗并清空引用
    private void closeDialog() {
        // The timer is cancelled first so that a pending tick cannot dismiss the dialog that
        // follows. The field is cleared even when the dialog was already hidden.
        countDownTimer.cancel();
        AlertDialog b1 = this.dialog;
        if (b1 != null) {
            if (b1.isShowing()) {
                AlertDialog b2 = this.dialog;
                if (b2 != null) {
                    b2.dismiss();
                }
            }
            this.dialog = null;
        }
    }

    private boolean dismissAndCheckPermission(Activity activity) {
        // A tip's countdown ends with the tip, so it never closes the dialog that replaces it.
        countDownTimer.cancel();
        // Errors while dismissing are printed and ignored, so the Activity check below still runs.
        try {
            // 1. 关闭已打开的弹窗
            AlertDialog dialog = this.dialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    AlertDialog d = this.dialog;
                    if (d != null) {
                        d.dismiss(); // 安全调用
                    }
                }
                // 重置弹窗引用
                this.dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace(); // 捕获异常防止崩溃
        }
        // 2. 校验Activity，不通过则不显示弹窗
        if (!AppHelper2.isActivityAlive(activity)) {
            return false;
        }
        return true;
    }

    /**
     * 通话提示弹窗（带倒计时）
     */
    public final void showCallSoundDialog(Activity context) {
        // The three call-sound variants differ only in layout and in whether the cancel button
        // stops the timer before or after dismissing. In each one the close button dismisses
        // without cancelling the timer.
        if (!dismissAndCheckPermission(context)) {
            return;
        }


        // Closing here leaves the timer running. Its later ticks keep writing to this dialog's
        // cancel view until the countdown ends or another dialog replaces it.
        dialog = new AlertDialog.Builder(context).setContentView(R.layout.dialog_call_sound).setOnClickListener(R.id.btn_close_dialog, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setOnClickListener(R.id.cancel, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                countDownTimer.cancel();
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).show();
        // The timer starts after show(), so the first tick finds the new dialog. Because
        // dismissAndCheckPermission cancelled it earlier, every show restarts the full eight
        // seconds.
        countDownTimer.start();
    }

    /**
     * 倒计时提示弹窗
     *
     * @param context
     */
    public final void showCallSoundDialog2(Activity context) {
        if (!dismissAndCheckPermission(context)) {
            return;
        }

        dialog = new AlertDialog.Builder(context).setContentView(R.layout.dialog_call_sound2).setOnClickListener(R.id.btn_close_dialog, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setOnClickListener(R.id.cancel, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
                countDownTimer.cancel();
            }
        }).show();
        countDownTimer.start();
    }

    /**
     * 倒计时提示弹窗
     *
     * @param context
     */
    public final void showCallSoundDialog3(Activity context) {
        if (!dismissAndCheckPermission(context)) {
            return;
        }

        dialog = new AlertDialog.Builder(context).setContentView(R.layout.dialog_call_sound3).setOnClickListener(R.id.btn_close_dialog, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setOnClickListener(R.id.cancel, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                countDownTimer.cancel();
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).show();
        countDownTimer.start();
    }

    /**
     * Asks for confirmation before leaving the room. Only the sure button acts; the close and
     * cancel buttons just dismiss, and no countdown is started.
     */
    public final void showCloseLiveDialog(Activity context, String title, String title2, String title3, ExitRoomListener listener) {
        if (!dismissAndCheckPermission(context)) {
            return;
        }

        dialog = new AlertDialog.Builder(context).setContentView(R.layout.dialog_close_live).setOnClickListener(R.id.btn_close_dialog, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setText(R.id.tv_title, (CharSequence) title).setText(com.xld.lyuan.R.id.btn_cancel, (CharSequence) title2).setText(R.id.btn_sure, (CharSequence) title3).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setOnClickListener(R.id.btn_sure, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Resets the shared call-state flags in Constants and IMAgent first. It then
                // dismisses, cancels pending runnables, notifies the listener and posts the
                // preview event, in that order.
                Constants.isHangUp = true;
                IMAgent.isCalling = false;
                Constants.callType = 0;
                Constants.videoCalling = false;
                Constants.isCommunication = false;
                IMAgent.callingType = 0;
                AlertDialog b = dialog;
                if (b != null) {
                    b.dismiss();
                }
                RunnableCanceller.cancelPending();
                listener.sureExitRoom();
                // Posts a plain String event on the default EventBus, where it is delivered to
                // subscribers whose event type matches a String.
                EventBus.getDefault().post("postBeautyOpenPreview");

            }
        }).fromBottom(true).show();
    }


    /**
     * Unlike the other show methods, this checks the Activity first and returns without touching
     * an open dialog. Only when the Activity is alive does closeDialog cancel the timer and clear
     * the field.
     */
    public final void showCloseLiveRedDialog(Activity context, String title, String lifebtn, final LiveRoomListener liveRoomListener) {
        if (!AppHelper2.isActivityAlive(context)) {
            return;
        }
        closeDialog();
        dialog = new AlertDialog.Builder(context).setContentView(R.layout.dialog_close_live3).setOnClickListener(R.id.btn_close_dialog, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setText(R.id.tv_title, (CharSequence) title).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // openLiveRed runs before the dismiss; the close button only dismisses.
                liveRoomListener.openLiveRed();
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setText(com.xld.lyuan.R.id.btn_cancel, (CharSequence) lifebtn).fromBottom(true).show();
    }

    /**
     * Returns without showing anything when the Activity is not alive. Otherwise it fills the
     * anchor profile sheet from UserInfo getters, then decorates the shown dialog with the avatar,
     * level background, location, level text and gender images.
     */
    public final void showAnchorInfoDialog(Activity activity, final UserInfo userInfo, final long userId, final FollowListener listener) {
        if (!dismissAndCheckPermission(activity)) {
            return;
        }
        // A getZ() of 0 picks the tv_one_key_follow label, and it is the only value on which
        // btn_follow calls followOther and dismisses. Any other value shows tv_is_follow, and the
        // button then does nothing.
        String string = activity.getString(userInfo.getZ() == 0 ? R.string.tv_one_key_follow : R.string.tv_is_follow);
        AlertDialog.Builder builderText = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_anchor_info).setText(com.xld.lyuan.R.id.tv_anchor_nick, (CharSequence) userInfo.getA()).setText(R.id.anchor_age, (CharSequence) String.valueOf(userInfo.getC())).setText(R.id.tv_anchor_id, (CharSequence) ("" + String.valueOf(userId))).setText(R.id.tv_sign, (CharSequence) userInfo.getE()).setText(R.id.tv_anchor_level, (CharSequence) ("" + String.valueOf(userInfo.getD()))).setText(R.id.tv_fans_num, (CharSequence) String.valueOf(userInfo.getG())).setText(R.id.tv_follow_num, (CharSequence) String.valueOf(userInfo.getH()));
        new CountFormatter();
        AlertDialog.Builder textWrapContent = builderText.setText(R.id.tv_send_gold_num, (CharSequence) CountFormatter.format(userInfo.getJ()));
        new CountFormatter();
        this.dialog = textWrapContent.setText(R.id.tv_get_diamond_num, (CharSequence) CountFormatter.format(userInfo.getK())).setText(R.id.tv_follow_status, (CharSequence) string).setOnClickListener(com.xld.lyuan.R.id.iv_anchor_avatar, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
                Navigator navigator = Navigator.INSTANCE;
                // The dialog is dismissed before the personal home page is opened for the same
                // userId.
                Navigator.openPersonaHome2(activity, userId);
            }
        }).setOnClickListener(com.xld.lyuan.R.id.layout_report, (View.OnClickListener) EmptyClickListener.INSTANCE).setOnClickListener(com.xld.lyuan.R.id.btn_follow, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (userInfo.getZ() == 0) {
                    listener.followOther(userId);
                    AlertDialog b = LiveDialogManager.this.dialog;
                    if (b != null) {
                        b.dismiss();
                    }
                }
            }
        }).setOnClickListener(R.id.btn_close, (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    b.dismiss();
                }
            }
        }).setOnDismissListener((DialogInterface.OnDismissListener) new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // On dismiss, the animation on the avatar animation view is cleared when both the
                // dialog and the view exist.
                AlertDialog b = LiveDialogManager.this.dialog;
                if (b != null) {
                    ImageView view = (ImageView) b.getView(R.id.iv_avatar_anim);
                    if (view != null) {
                        view.getBackground();
                    }
                }
                AlertDialog b2 = LiveDialogManager.this.dialog;
                if (b2 != null) {
                    ImageView view2 = (ImageView) b2.getView(R.id.iv_avatar_anim);
                    if (view2 != null) {
                        view2.clearAnimation();
                    }
                }
            }
        }).setCancelable(true).fullWidth().location().fromBottom(true).show();
        ImageUtils imageUtils = ImageUtils.instance;
        String l = userInfo.getL();
        AlertDialog dialog = this.dialog;
        LinearLayout levelView = null;
        ImageView avatarView = dialog != null ? (ImageView) dialog.getView(com.xld.lyuan.R.id.iv_anchor_avatar) : null;
        // The avatar is loaded only after show(), because the field holds the dialog only from
        // that point. A null dialog passes a null view.
        ImageUtils.loadRoundImage(activity, l, avatarView);

        AlertDialog dialog2 = this.dialog;
        if (dialog2 != null) {
            levelView = (LinearLayout) dialog2.getView(R.id.layout_level);
        }
        activity.getResources().getIdentifier("" + userInfo.getD(), "mipmap", activity.getPackageName());
        int identifier;
        // Levels below 38 look up a mipmap named after the level itself; for example, level 20
        // looks for "20". The ranges 38–40, 41–50, 51–60 and 61 and up each have their own lookup
        // branch. getIdentifier returns 0 when no resource matches.
        if (userInfo.getD() >= 38 && userInfo.getD() < 41) {
            identifier = activity.getResources().getIdentifier("", "mipmap", activity.getPackageName());
        } else if (userInfo.getD() >= 41 && userInfo.getD() < 51) {
            identifier = activity.getResources().getIdentifier("", "mipmap", activity.getPackageName());
        } else if (userInfo.getD() >= 51 && userInfo.getD() < 61) {
            identifier = activity.getResources().getIdentifier("", "mipmap", activity.getPackageName());
        } else if (userInfo.getD() < 61) {
            identifier = activity.getResources().getIdentifier("" + userInfo.getD(), "mipmap", activity.getPackageName());
        } else {
            identifier = activity.getResources().getIdentifier("", "mipmap", activity.getPackageName());
        }
        if (levelView != null) {
            ((View) levelView).setBackgroundResource(identifier);
        }
        AlertDialog dialog3 = this.dialog;
        if (dialog3 != null) {
            TextView locationView = (TextView) dialog3.getView(R.id.tv_user_location);
            if (locationView != null) {
                locationView.setText((CharSequence) userInfo.getI());
            }
        }
        AlertDialog dialog4 = this.dialog;
        if (dialog4 != null) {
            // getV() replaces the getD() value that the builder put into tv_anchor_level, and the
            // same value also fills tv_anchor_level_two.
            dialog4.setText(R.id.tv_anchor_level, (CharSequence) String.valueOf(userInfo.getV()));
        }
        AlertDialog dialog5 = this.dialog;
        if (dialog5 != null) {
            dialog5.setText(R.id.tv_anchor_level_two, (CharSequence) String.valueOf(userInfo.getV()));
        }
        // A getB() of 0 selects the woman background and icon; any other value selects the man
        // assets.
        if (userInfo.getB() == 0) {
            AlertDialog dialog6 = this.dialog;
            if (dialog6 != null) {
                LinearLayout sexBgView = (LinearLayout) dialog6.getView(R.id.layout_sex);
                if (sexBgView != null) {
                    sexBgView.setBackgroundResource(R.mipmap.anchor_sex_woman_bg);
                }
            }
            AlertDialog dialog7 = this.dialog;
            if (dialog7 != null) {
                ImageView sexIconView = (ImageView) dialog7.getView(R.id.iv_anchor_sex);
                if (sexIconView != null) {
                    sexIconView.setImageResource(R.mipmap.anchor_sex_woman);
                }
            }
        } else {
            AlertDialog dialog8 = this.dialog;
            if (dialog8 != null) {
                LinearLayout sexBgView2 = (LinearLayout) dialog8.getView(R.id.layout_sex);
                if (sexBgView2 != null) {
                    sexBgView2.setBackgroundResource(R.mipmap.anchor_sex_man_bg);
                }
            }
            AlertDialog dialog9 = this.dialog;
            if (dialog9 != null) {
                ImageView sexIconView2 = (ImageView) dialog9.getView(R.id.iv_anchor_sex);
                if (sexIconView2 != null) {
                    sexIconView2.setImageResource(R.mipmap.anchor_sex_man);
                }
            }
        }
        AlertDialog dialog10 = this.dialog;
        if (dialog10 != null) {
            LinearLayout reportView = (LinearLayout) dialog10.getView(com.xld.lyuan.R.id.layout_report);
            if (reportView != null) {
                // The report row is made visible, and its taps are absorbed by EmptyClickListener;
                // the manager row is hidden.
                reportView.setVisibility(0);
            }
        }
        AlertDialog dialog11 = this.dialog;
        if (dialog11 != null) {
            LinearLayout managerView = (LinearLayout) dialog11.getView(R.id.layout_manager);
            if (managerView != null) {
                managerView.setVisibility(8);
            }
        }
    }
}
