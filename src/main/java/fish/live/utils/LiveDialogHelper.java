/*
 * Builds and tracks the live room's dialogs (close, greeting, two-button, exit, forbid) and drives
 * a paged gift grid's indicator and tag icons. At most one dialog is tracked, in the public dialog
 * field: each show method first calls dismissDialog() and then stores the newly shown dialog. The
 * click handlers here and the listener classes in this package read that field through getDialog()
 * at click time, so they act on whatever dialog is current, not necessarily the one they were
 * attached to. A CountDownTimer started in the constructor writes a countdown onto the cancel view
 * of the current dialog.
 */
package fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.UserHelloContentVo;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.widget.PageIndicatorView;
import com.gcssloop.widget.PagerGridLayoutManager;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.ProgressListener;
import zyxd.fish.live.adapter.CustHelloDialogAdapter;
import zyxd.fish.live.adapter.HelloSoundAdapter;
import app.fish.live.event.RoomJoinEvent;
import app.fish.live.event.CloseLiveCancelEvent;

/**
 * Acting as a PagerGridLayoutManager.PageListener lets a paged grid report page changes here,
 * which update the indicator and tag icons of the current dialog.
 */
public class LiveDialogHelper implements PagerGridLayoutManager.PageListener {
    static final /* synthetic */ KProperty[] delegatedProperties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LiveDialogHelper.class), "isLogin", "isLogin()Z")), (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(LiveDialogHelper.class), "account", "getAccount()Ljava/lang/String;"))};
    /**
     * One timer per helper, started in the constructor; it is not tied to any particular dialog
     * and is not restarted when a dialog is shown.
     */
    private final CountDownTimer countDownTimer;
    /**
     * Current dialog: null before the first show and after dismissDialog(), otherwise the last
     * dialog shown, even if its own button has already dismissed it.
     */
    public AlertDialog dialog;
    /**
     * Adapter whose MediaPlayer StopMusicDismissListener releases and clears; nothing in this
     * class assigns it.
     */
    public CustHelloDialogAdapter musicAdapter;
    /**
     * Cleared by DialogDismissListener when its dialog is dismissed.
     */
    public PagerGridLayoutManager pagerLayoutManager;

    private final PrefValue loginStatus;
    /**
     * Greeting adapter, recreated by each showHelloDialog and showHelloListDialog call; their
     * close buttons release its MediaPlayer and null the player field.
     */
    public HelloSoundAdapter helloAdapter;

    private final PrefValue account;

    /**
     * Creating a helper starts the 8-second timer at once, ticking about every 1000 ms, before any
     * dialog exists; ticks with no dialog do nothing.
     */
    public LiveDialogHelper() {
        CountDownTimer timer = new CountDownTimer(8000L, 1000L) {
            @Override
            public final void onFinish() {
            }

            // Shows the remaining seconds on the cancel view of the current dialog
            @Override
            public final void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated by integer division: 7400 ms gives 7, and 999 ms
                // gives 0.
                long seconds = millisUntilFinished / 1000L;
                AlertDialog alertDialog = getDialog(LiveDialogHelper.this);
                if (alertDialog != null) {
                    TextView textView = (TextView) alertDialog.getView(R.id.cancel);
                    if (textView != null) {
                        // Text is the seconds followed by ")", e.g. "7)"; the cancel view of
                        // whichever dialog is current receives it, and a dialog without that view
                        // is skipped.
                        textView.setText("" + seconds + ")");
                    }
                }
                if (seconds <= 1L && getDialog(LiveDialogHelper.this) != null) {
                    try {
                        AlertDialog alertDialog2 = getDialog(LiveDialogHelper.this);
                        alertDialog2.isShowing();
                    } catch (Exception e) {
                    }
                }
            }
        }.start();
        countDownTimer = timer;
        loginStatus = new PrefValue<>("login_status", Boolean.FALSE);
        account = new PrefValue<>("account", "");
    }

    // Highlights the tag of the selected page and resets the others
    @Override
    public final void onPageSelect(int i) {
        // The indicator moves for any page number; the tag icons below change only for pages 0 to
        // 5.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            PageIndicatorView pageIndicatorView = (PageIndicatorView) alertDialog.getView(R.id.indicator_rcl);
            if (pageIndicatorView != null) {
                pageIndicatorView.setSelectedPage(i);
            }
        }
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        // Each branch lists the tag for the selected page first and the other tags after it; e.g.
        // page 2 gives tagbg3 first, then tagbg1, tagbg2, tagbg4 and tagbg5, with tagbg6 added by
        // the shared call below.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Page 5 calls updateTagIcons itself because tagbg6 is the highlighted
                            // tag there; a page above 5 or below 0 reaches the return with only
                            // the indicator updated.
                            if (i == 5) {
                                updateTagIcons(R.id.dialog_gift_tagbg6, R.id.dialog_gift_tagbg1, R.id.dialog_gift_tagbg2,
                                        R.id.dialog_gift_tagbg3, R.id.dialog_gift_tagbg4, R.id.dialog_gift_tagbg5);
                            }
                            return;
                        }
                        i2 = R.id.dialog_gift_tagbg5;
                        i3 = R.id.dialog_gift_tagbg1;
                        i4 = R.id.dialog_gift_tagbg2;
                        i5 = R.id.dialog_gift_tagbg3;
                        i6 = R.id.dialog_gift_tagbg4;
                    } else {
                        i2 = R.id.dialog_gift_tagbg4;
                        i3 = R.id.dialog_gift_tagbg1;
                        i4 = R.id.dialog_gift_tagbg2;
                        i5 = R.id.dialog_gift_tagbg3;
                        i6 = R.id.dialog_gift_tagbg5;
                    }
                } else {
                    i2 = R.id.dialog_gift_tagbg3;
                    i3 = R.id.dialog_gift_tagbg1;
                    i4 = R.id.dialog_gift_tagbg2;
                    i5 = R.id.dialog_gift_tagbg4;
                    i6 = R.id.dialog_gift_tagbg5;
                }
            } else {
                i2 = R.id.dialog_gift_tagbg2;
                i3 = R.id.dialog_gift_tagbg1;
                i4 = R.id.dialog_gift_tagbg3;
                i5 = R.id.dialog_gift_tagbg4;
                i6 = R.id.dialog_gift_tagbg5;
            }
        } else {
            // Logged for page 0 only.
            LogUtil.d("gift_", "pageSelect1 = " + i);
            i2 = R.id.dialog_gift_tagbg1;
            i3 = R.id.dialog_gift_tagbg2;
            i4 = R.id.dialog_gift_tagbg3;
            i5 = R.id.dialog_gift_tagbg4;
            i6 = R.id.dialog_gift_tagbg5;
        }
        // Pages 0 to 4 end here, with tagbg6 always among the normal icons.
        updateTagIcons(i2, i3, i4, i5, i6, R.id.dialog_gift_tagbg6);
    }

    /**
     * The first id gets the highlighted icon and the other five the normal one; each lookup is
     * skipped when no dialog is held or its layout lacks that view, so a layout with fewer tags
     * still works.
     */
    private final void updateTagIcons(int i, int i2, int i3, int i4, int i5, int i6) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            ImageView imageView = (ImageView) alertDialog.getView(i);
            if (imageView != null) {
                imageView.setImageResource(R.mipmap.gift_icon_piont);
            }
        }
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            ImageView imageView2 = (ImageView) alertDialog2.getView(i2);
            if (imageView2 != null) {
                imageView2.setImageResource(R.mipmap.gift_icon_piont_normal);
            }
        }
        AlertDialog alertDialog3 = this.dialog;
        if (alertDialog3 != null) {
            ImageView imageView3 = (ImageView) alertDialog3.getView(i3);
            if (imageView3 != null) {
                imageView3.setImageResource(R.mipmap.gift_icon_piont_normal);
            }
        }
        AlertDialog alertDialog4 = this.dialog;
        if (alertDialog4 != null) {
            ImageView imageView4 = (ImageView) alertDialog4.getView(i4);
            if (imageView4 != null) {
                imageView4.setImageResource(R.mipmap.gift_icon_piont_normal);
            }
        }
        AlertDialog alertDialog5 = this.dialog;
        if (alertDialog5 != null) {
            ImageView imageView5 = (ImageView) alertDialog5.getView(i5);
            if (imageView5 != null) {
                imageView5.setImageResource(R.mipmap.gift_icon_piont_normal);
            }
        }
        AlertDialog alertDialog6 = this.dialog;
        if (alertDialog6 != null) {
            ImageView imageView6 = (ImageView) alertDialog6.getView(i6);
            if (imageView6 != null) {
                imageView6.setImageResource(R.mipmap.gift_icon_piont_normal);
            }
        }
    }

    @Override
    public final void onPageSizeChanged(int i) {
        // Rebuilds the indicator for the new page count; skipped when no dialog is held or the
        // layout has no indicator.
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            PageIndicatorView pageIndicatorView = (PageIndicatorView) alertDialog.getView(R.id.indicator_rcl);
            if (pageIndicatorView != null) {
                pageIndicatorView.initIndicator(i);
            }
        }
    }

    /**
     * Dismisses the current dialog only while it is still showing, then forgets it in both cases,
     * so a dialog already closed by its own button is released here too. Every show method calls
     * this first, which keeps the field pointing at one dialog at most.
     */
    public final void dismissDialog() {
        if (this.dialog != null) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = this.dialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
            }
            this.dialog = null;
        }
    }

    /**
     * Returns at once if the activity is not alive; otherwise replaces any current dialog with a
     * bottom-anchored close dialog whose title text is fixed.
     */
    public final void showCloseLiveDialog(Activity activity) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        dismissDialog();
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_close_live).setOnClickListener(R.id.btn_close_dialog, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(R.id.tv_title, "重置后，所有的美颜选项将\n恢复默认认值").setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setOnClickListener(R.id.btn_sure, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // RoomJoinEvent goes to the default EventBus before the dismiss, and is posted
                // even if no dialog is held; the close and cancel buttons only dismiss.
                EventBus.getDefault().post(new RoomJoinEvent());
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).fromBottom(true).show();
        // Stored only after show(); the listeners above read the field at click time, so they
        // reach this dialog once it is stored.
        this.dialog = alertDialog;
        if (alertDialog != null) {
            // The sure button's label from the layout is replaced after showing; a missing view is
            // skipped.
            TextView textView = (TextView) alertDialog.getView(R.id.btn_sure);
            if (textView != null) {
                textView.setText("");
            }
        }
    }

    /**
     * Two-tab greeting dialog: tab 1 shows the pinned contents and tab 2 the custom ones, both
     * through one HelloSoundAdapter, and the send button gathers the checked item of each list.
     */
    public final void showHelloDialog(Activity activity, HelloContentListV2 mutableList, MessageSender liveRoomListener) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        dismissDialog();
        // A fresh adapter per call, starting on the pinned list; the tab and close handlers reach
        // it through the helloAdapter field, not a captured local.
        this.helloAdapter = new HelloSoundAdapter(mutableList.getPinnedContents());
        Context context = activity;
        AlertDialog alertDialog = new AlertDialog.Builder(context).setContentView(R.layout.cust_dialog_hello2).setOnClickListener(com.xld.lyuan.R.id.hello_sound_close, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The MediaPlayer is released and the field nulled only when both adapter and
                // player exist, so the adapter does not keep a released player; the dialog is
                // closed in every case.
                HelloSoundAdapter adapter = helloAdapter;
                if ((adapter != null ? adapter.player : null) != null) {
                    HelloSoundAdapter adapter2 = helloAdapter;
                    if (adapter2 != null) {
                        MediaPlayer player = adapter2.player;
                        if (player != null) {
                            player.release();
                        }
                    }
                    HelloSoundAdapter adapter3 = helloAdapter;
                    if (adapter3 != null) {
                        adapter3.player = null;
                    }
                }
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setOnClickListener(R.id.cust_hello_lin1, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    // cust_hello_xian1 and cust_hello_xian2 mark the active tab: 0 is
                    // View.VISIBLE, 8 is View.GONE.
                    TextView textView = (TextView) dialog.getView(R.id.cust_hello_xian1);
                    if (textView != null) {
                        textView.setVisibility(0);
                    }
                }
                AlertDialog dialog2 = getDialog(LiveDialogHelper.this);
                if (dialog2 != null) {
                    TextView textView2 = (TextView) dialog2.getView(R.id.cust_hello_xian2);
                    if (textView2 != null) {
                        textView2.setVisibility(8);
                    }
                }
                HelloSoundAdapter adapter = helloAdapter;
                if (adapter != null) {
                    // Swaps the adapter back to the pinned list; the item check flags are kept,
                    // since the send button reads them later.
                    adapter.setNewData(mutableList.getPinnedContents());
                }
                HelloSoundAdapter adapter2 = helloAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
        }).setOnClickListener(R.id.cust_hello_lin2, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    TextView textView = (TextView) dialog.getView(R.id.cust_hello_xian1);
                    if (textView != null) {
                        textView.setVisibility(8);
                    }
                }
                AlertDialog dialog2 = getDialog(LiveDialogHelper.this);
                if (dialog2 != null) {
                    TextView textView2 = (TextView) dialog2.getView(R.id.cust_hello_xian2);
                    if (textView2 != null) {
                        textView2.setVisibility(0);
                    }
                }
                HelloSoundAdapter adapter = helloAdapter;
                if (adapter != null) {
                    // Swaps to the custom list; checks made on the pinned tab survive the switch,
                    // so both lists can hold a checked item when sending.
                    adapter.setNewData(mutableList.getCustomContents());
                }
                HelloSoundAdapter adapter2 = helloAdapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
        }).setOnClickListener(R.id.hello_dialog_send, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String customText = "";
                String pinnedText = "";
                // If several items in one list are checked, the last one wins, because the loop
                // keeps overwriting the text.
                for (UserHelloContentVo vo : mutableList.getPinnedContents()) {
                    if (vo.getCheck()) {
                        pinnedText = vo.getName();
                    }
                }
                for (UserHelloContentVo vo : mutableList.getCustomContents()) {
                    if (vo.getCheck()) {
                        customText = vo.getName();
                    }
                }
                // Sending needs a checked item with a non-empty name in at least one list;
                // otherwise a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(pinnedText) && TextUtils.isEmpty(customText)) {
                    ToastKt.showToast(activity, activity, "");
                    return;
                }
                // One of the two texts may be empty when only one list has a checked item; the
                // dialog is closed only after SendMessage2 returns.
                liveRoomListener.SendMessage2(pinnedText, customText);
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setCancelable(true).fromBottom(true).show();
        // The shown dialog becomes the tracked one here, so the setup below and the handlers above
        // work on it.
        this.dialog = alertDialog;
        if (alertDialog != null) {
            TextView textView = (TextView) alertDialog.getView(R.id.hello_dialog_send);
            if (textView != null) {
                // 0 is View.VISIBLE; the send button is forced visible whatever its default in the
                // layout.
                textView.setVisibility(0);
            }
        }
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            RecyclerView recyclerView = (RecyclerView) alertDialog2.getView(R.id.cust_dialog_list);
            if (recyclerView != null) {
                recyclerView.setAdapter(this.helloAdapter);
                // Orientation 1 is vertical, with no reverse layout.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            }
        }
    }

    /**
     * Single-list greeting dialog: the send button passes the checked item's name and the item
     * itself to SendMessage.
     */
    public final void showHelloListDialog(Activity activity, List<UserHelloContentVo> mutableList, MessageSender liveRoomListener) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        dismissDialog();
        this.helloAdapter = new HelloSoundAdapter(mutableList);
        Context context = activity;
        AlertDialog alertDialog = new AlertDialog.Builder(context).setContentView(R.layout.cust_dialog_hello).setOnClickListener(com.xld.lyuan.R.id.hello_sound_close, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelloSoundAdapter adapter = helloAdapter;
                if ((adapter != null ? adapter.player : null) != null) {
                    HelloSoundAdapter adapter2 = helloAdapter;
                    if (adapter2 != null) {
                        MediaPlayer player = adapter2.player;
                        if (player != null) {
                            player.release();
                        }
                    }
                    HelloSoundAdapter adapter3 = helloAdapter;
                    if (adapter3 != null) {
                        adapter3.player = null;
                    }
                }
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setOnClickListener(R.id.hello_dialog_send, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String text = "";
                UserHelloContentVo checkedVo = null;
                // The last checked item wins; sending depends on an item being checked, not on its
                // name, so an item with an empty name still sends.
                for (UserHelloContentVo vo : mutableList) {
                    if (vo.getCheck()) {
                        text = vo.getName();
                        checkedVo = vo;
                    }
                }
                if (checkedVo != null) {
                    liveRoomListener.SendMessage(text, checkedVo);
                    AlertDialog dialog = getDialog(LiveDialogHelper.this);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                // With no item checked, a toast asks the user to choose a greeting and the dialog
                // stays open.
                ToastKt.showToast(activity, activity, "请选择一条招呼");
            }
        }).setCancelable(true).fromBottom(true).show();
        this.dialog = alertDialog;
        if (alertDialog != null) {
            TextView textView = (TextView) alertDialog.getView(R.id.hello_dialog_send);
            if (textView != null) {
                textView.setVisibility(0);
            }
        }
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            RecyclerView recyclerView = (RecyclerView) alertDialog2.getView(R.id.cust_dialog_list);
            if (recyclerView != null) {
                recyclerView.setAdapter(this.helloAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            }
        }
    }

    /**
     * The left-button label picks the variant: an empty lifebtn gives the dialog_close_live2
     * layout, whose cancel posts an event, and any other label gives dialog_close_live, whose
     * cancel finishes the activity; lifebtn must not be null or equals throws
     * NullPointerException.
     */
    public final void showTwoButtonDialog(Activity activity, String title, String lifebtn, String rightbtn) {
        if (!AppHelper2.isActivityAlive(activity)) {
            Log.e("", "44444444");
            return;
        }
        dismissDialog();
        if (lifebtn.equals("")) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_close_live2).setOnClickListener(R.id.btn_close_dialog, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AlertDialog dialog = getDialog(LiveDialogHelper.this);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).setText(R.id.tv_title, title).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // CloseLiveCancelEvent is posted before the dismiss; the sure button in this
                    // variant only dismisses.
                    EventBus.getDefault().post(new CloseLiveCancelEvent());
                    AlertDialog dialog = getDialog(LiveDialogHelper.this);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).setText(com.xld.lyuan.R.id.btn_cancel, lifebtn).setOnClickListener(R.id.btn_sure, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AlertDialog dialog = getDialog(LiveDialogHelper.this);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).setText(R.id.btn_sure, rightbtn).fromBottom(true).show();
            this.dialog = alertDialog;
            if (alertDialog != null) {
                TextView textView = (TextView) alertDialog.getView(com.xld.lyuan.R.id.btn_cancel);
                if (textView != null) {
                    // Cancel gets grey text and sure purple, then the dialog is made cancelable;
                    // these lines work on this.dialog, so they must follow the assignment above.
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
            AlertDialog alertDialog2 = this.dialog;
            if (alertDialog2 != null) {
                TextView textView2 = (TextView) alertDialog2.getView(R.id.btn_sure);
                if (textView2 != null) {
                    textView2.setTextColor(Color.parseColor("#B857F4"));
                }
            }
            AlertDialog alertDialog3 = this.dialog;
            if (alertDialog3 != null) {
                alertDialog3.setCancelable(true);
            }
            return;
        }
        // Assigned straight from show(), with no colours or cancelable change applied; the sure
        // button uses OpenPermissionClickListener2, which opens recharge without closing this
        // dialog.
        this.dialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_close_live).setOnClickListener(R.id.btn_close_dialog, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(R.id.tv_title, title).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The activity is finished after the dialog is dismissed.
                activity.finish();
            }
        }).setText(com.xld.lyuan.R.id.btn_cancel, lifebtn).setOnClickListener(R.id.btn_sure, new OpenPermissionClickListener2(activity)).setText(R.id.btn_sure, rightbtn).fromBottom(true).show();
    }

    /**
     * Exit confirmation: cancel calls openLiveRed and sure calls exitLiveRoom, each before
     * getDialog() is read, so if the callback shows another dialog through this helper, that new
     * dialog is the one dismissed.
     */
    public final void showLiveExitDialog(Activity activity, String title, String lifebtn, String rightbtn, LiveRoomListener liveRoomListener) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        dismissDialog();
        this.dialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_close_live).setOnClickListener(R.id.btn_close_dialog, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(R.id.tv_title, title).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                liveRoomListener.openLiveRed();
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(com.xld.lyuan.R.id.btn_cancel, lifebtn).setOnClickListener(R.id.btn_sure, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                liveRoomListener.exitLiveRoom();
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(R.id.btn_sure, rightbtn).fromBottom(true).show();
    }

    /**
     * Takes a CharSequence title, so styled text can be passed; only close and cancel are wired,
     * and cancel calls openLiveRed before getDialog() is read, with the same ordering rule as
     * showLiveExitDialog.
     */
    public final void showExitDialogWithRed(Activity activity, CharSequence title, String lifebtn, LiveRoomListener liveRoomListener) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        dismissDialog();
        this.dialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_close_live3).setOnClickListener(R.id.btn_close_dialog, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(R.id.tv_title, title).setOnClickListener(com.xld.lyuan.R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                liveRoomListener.openLiveRed();
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setText(com.xld.lyuan.R.id.btn_cancel, lifebtn).fromBottom(true).show();
    }

    /**
     * Shown without fromBottom or a cancelable call; its single button dismisses and then finishes
     * the activity unless it is already finishing.
     */
    public final void showForbidDialog(Activity activity, String msg) {
        if (!AppHelper2.isActivityAlive(activity)) {
            return;
        }
        dismissDialog();
        this.dialog = new AlertDialog.Builder(activity).setContentView(R.layout.dialog_forbid_view).setText(R.id.forbidMsgTv, msg).setOnClickListener(R.id.forbidBt, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog dialog = getDialog(LiveDialogHelper.this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }).show();
    }

    /**
     * Static accessor used by the listener classes; it returns the dialog current at call time,
     * possibly null, so callers null-check the result, and a null helper throws
     * NullPointerException.
     */
    public static final AlertDialog getDialog(LiveDialogHelper liveDialogHelper) {
        return liveDialogHelper.dialog;
    }

    /**
     * Dismisses and then records click_Close_inNewcomerPack, the same steps as
     * CloseNewcomerListener; the event is recorded even without a dialog.
     */
    public static final class NewGiftCloseListener implements View.OnClickListener {
        final LiveDialogHelper helper;
        final Activity activity;

        public NewGiftCloseListener(LiveDialogHelper liveDialogHelper, Activity activity) {
            this.helper = liveDialogHelper;
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                dialog.dismiss();
            }
            AppHelper2.recordStatEvent(activity, "click_Close_inNewcomerPack");
        }
    }

    /**
     * Dismisses and then records click_HappyAccept_inNewcomerPack, the same steps as
     * HappyAcceptListener.
     */
    public static final class NewGiftConfirmListener implements View.OnClickListener {
        final LiveDialogHelper helper;
        final Activity activity;

        public NewGiftConfirmListener(LiveDialogHelper liveDialogHelper, Activity activity) {
            this.helper = liveDialogHelper;
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                dialog.dismiss();
            }
            AppHelper2.recordStatEvent(activity, "click_HappyAccept_inNewcomerPack");
        }
    }

    /**
     * Only dismisses the current dialog, if any.
     */
    public static final class CloseClickListener implements View.OnClickListener {
        final LiveDialogHelper helper;

        public CloseClickListener(LiveDialogHelper liveDialogHelper) {
            this.helper = liveDialogHelper;
        }

        @Override
        public final void onClick(View view) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Dismisses first, then reports 0 to the progress listener, so a dialog shown by that callback
     * stays open.
     */
    public static final class CancelClickListener implements View.OnClickListener {
        final LiveDialogHelper helper;
        final ProgressListener listener;

        public CancelClickListener(LiveDialogHelper liveDialogHelper, ProgressListener progressListener) {
            this.helper = liveDialogHelper;
            this.listener = progressListener;
        }

        @Override
        public final void onClick(View view) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                dialog.dismiss();
            }
            listener.onUpdate(0);
        }
    }

    /**
     * Dismisses first, then reports 1 to the progress listener; CancelClickListener reports 0 in
     * the same order.
     */
    public static final class SureClickListener implements View.OnClickListener {
        final LiveDialogHelper helper;
        final ProgressListener listener;

        public SureClickListener(LiveDialogHelper liveDialogHelper, ProgressListener progressListener) {
            this.helper = liveDialogHelper;
            this.listener = progressListener;
        }

        @Override
        public final void onClick(View view) {
            AlertDialog dialog = LiveDialogHelper.getDialog(helper);
            if (dialog != null) {
                dialog.dismiss();
            }
            listener.onUpdate(1);
        }
    }
}
