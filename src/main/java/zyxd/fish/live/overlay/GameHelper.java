/*
 * Runs a three-gesture game inside a call's message list. A tap on the game view appends a local
 * item after a peer version check, and a gesture from the other side appends a received item. Both
 * kinds go into the shared profile list, refresh the adapter and scroll to the end. When the
 * adapter binds an item, refreshItem either plays the gesture's animation or shows its still icon;
 * a local item with no gesture yet gets a random one, which is also sent to the peer.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.widget.MaxHeightRecyclerView;

import java.util.List;
import java.util.Random;

import zyxd.fish.live.App;
import zyxd.fish.live.R;
import zyxd.fish.live.adapter.LiveRoomMsgAdapter;
import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.ui.model.UserProfile;
import fish.live.utils.AppHelper2;
import fish.live.utils.ToastHelper;
import fish.live.utils.VersionUtil;

public class GameHelper {

    private static GameHelper instance;
    /**
     * Animation resources indexed by gesture 0 to 2; gestureIcons holds the still icon for the
     * same index, so both arrays must keep the same order and a length of three.
     */
    private final int[] gestureImages;
    private final int[] gestureIcons;
    private Random random;
    /**
     * Size of the profile list after the latest append, used to scroll to its last row.
     */
    private int gameCount;
    /**
     * Set through setPeerVersion; while it is null or empty, the version check in onGameClick is
     * skipped.
     */
    private String peerVersion;

    private GameHelper() {
        this.gameCount = 0;
        this.gestureImages = new int[]{
                R.drawable.game_cut,
                R.drawable.game_hand,
                R.drawable.game_clothes
        };
        this.gestureIcons = new int[]{
                R.mipmap.game_cut_icon,
                R.mipmap.game_hand_icon,
                R.mipmap.game_close_icon
        };
    }

    public static GameHelper getInstance() {
        if (instance == null) {
            synchronized (GameHelper.class) {
                if (instance == null) {
                    instance = new GameHelper();
                }
            }
        }
        return instance;
    }

    // -1 means no gesture chosen yet, so a random one is picked.
    private synchronized int pickGesture(int gesture) {
        if (gesture != -1)
            return gesture;
        if (random == null) {
            random = new Random();
        }
        // nextInt(3) yields 0, 1 or 2, which indexes both resource arrays.
        return random.nextInt(3);
    }

    private synchronized void playGesture(Activity activity, ImageView imageView,
                                          UserProfile profile, int gesture) {
        if (activity == null || activity.isFinishing() || imageView == null)
            return;
        int picked = pickGesture(gesture);
        int gifRes = gestureImages[picked];
        // Storing the pick makes later binds of the same item show this gesture's icon rather than
        // choosing again.
        profile.state = picked;
        imageView.setImageDrawable(null);
        GifUtil.show(activity, imageView, gifRes, 1);
        // Only local items, where selected is false, are sent to the peer; received items are
        // replayed without echoing them back.
        if (!profile.selected) {
            App.Companion.getVideoManager().sendGameGesture(profile.title, picked);
        }
        // After 1.5 s the animation is replaced by the still icon of the same index.
        ZyBaseAgent.HANDLER.postDelayed(() ->
                GameHelper.this.showGestureIcon(imageView, picked), 1500L);
    }

    private void showGestureIcon(ImageView imageView, int picked) {
        int icon = gestureIcons[picked];
        imageView.setImageResource(icon);
    }

    private synchronized void addMessage(LiveRoomMsgAdapter adapter,
                                         List<UserProfile> profiles,
                                         MaxHeightRecyclerView recyclerView,
                                         long userId) {
        // The whole append is skipped when updateViewTime(2000) returns false, so a tap can add no
        // item.
        if (AppUtils.updateViewTime(2000)) {
            UserProfile item = new UserProfile();
            item.pageCount = 4;
            // selected false marks the item as local, so playGesture will send its gesture to the
            // peer.
            item.selected = false;
            item.title = String.valueOf(userId);
            if (profiles == null) return;
            profiles.add(item);
            gameCount = profiles.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // With n items the last row is n - 1; for example, three items scroll to position 2.
            if (gameCount > 0 && recyclerView != null) {
                recyclerView.scrollToPosition(gameCount - 1);
            }
        }
    }

    private void onGameClick(LiveRoomMsgAdapter adapter, List profiles,
                             MaxHeightRecyclerView recyclerView, long userId, View v) {
        // A peer version below 1.8.30, as judged by compareVersion, shows a toast and adds no
        // item; an unset version lets the click through.
        if (!TextUtils.isEmpty(peerVersion)
                && VersionUtil.compareVersion(peerVersion, "1.8.30") < 0) {
            ToastHelper.showToast("对方版本过低，无法参与");
            return;
        }
        UserConfig config = UserConfig.INSTANCE;
        // Records one of two click events, depending on whether getMSex2() is 0, before the item
        // is added.
        if (config.getMSex2() == 0) {
            AppHelper2.recordStatEvent((Context) ZyBaseAgent.getActivity(),
                    "click_GameBT_Female_InVedioCall");
        } else {
            AppHelper2.recordStatEvent((Context) ZyBaseAgent.getActivity(),
                    "click_GameBT_Male_InVedioCall");
        }
        addMessage(adapter, profiles, recyclerView, userId);
    }

    private synchronized void refreshGesture(UserProfile profile,
                                             ImageView imageView, int state) {
        // A state of -1 goes through playGesture with -1, so a random gesture is picked, stored in
        // the profile and, for a local item, sent.
        if (state == -1) {
            playGesture(ZyBaseAgent.getActivity(), imageView, profile, -1);
            return;
        }
        // States 0 to 2 show the matching still icon; any other value leaves the image unchanged.
        switch (state) {
            case 0:
                imageView.setImageResource(R.mipmap.game_cut_icon);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.game_hand_icon);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.game_close_icon);
                break;
        }
    }

    public final synchronized void refreshItem(View view, UserProfile profile) {
        if (view == null || profile == null) return;
        ImageView imageView = view.findViewById(R.id.callGameGif);
        TextView textView = view.findViewById(R.id.callGameUserName);
        int state = profile.state;
        view.getBackground().setAlpha(40);
        view.setVisibility(View.VISIBLE);
        int color;
        if (profile.selected) {
            textView.setText("");
            color = Color.parseColor("");
        } else {
            textView.setText("");
            color = Color.parseColor("");
        }
        textView.setTextColor(color);
        // A received gesture is animated once, afterwards only its icon is shown.
        if (!profile.selected || state == -1 || profile.loading) {
            refreshGesture(profile, imageView, state);
        } else {
            // Setting loading before playing is what routes later binds of this item to
            // refreshGesture; for example, a received state 1 animates once, then each rebind
            // shows game_hand_icon.
            profile.loading = true;
            playGesture(ZyBaseAgent.getActivity(), imageView, profile, state);
        }
    }

    public final synchronized void setupGameView(View view,
                                                 final LiveRoomMsgAdapter adapter,
                                                 final List<UserProfile> list,
                                                 final MaxHeightRecyclerView recyclerView,
                                                 final long userId) {
        if (view == null) return;
        LogUtil.logLogic("设置游戏视图可见");
        view.setVisibility(View.VISIBLE);
        // Each click runs onGameClick with the list and views captured here, so calling
        // setupGameView again replaces the listener with new targets.
        view.setOnClickListener(v -> GameHelper.this.onGameClick(adapter, list, recyclerView, userId, v));
    }

    /** The call page's game entry: the same as setupGameView. */
    public final void initGameView(View view, LiveRoomMsgAdapter adapter, List<UserProfile> list,
                                   MaxHeightRecyclerView recyclerView, long userId) {
        setupGameView(view, adapter, list, recyclerView, userId);
    }

    /** A gesture came from the other side: the same as addGestureMessage. */
    public final void onGameMessage(LiveRoomMsgAdapter adapter, List<UserProfile> profiles,
                                    MaxHeightRecyclerView recyclerView, int gesture, long userId) {
        addGestureMessage(adapter, profiles, recyclerView, gesture, userId);
    }

    public final void setPeerVersion(String version) {
        this.peerVersion = version;
    }

    public final synchronized void addGestureMessage(LiveRoomMsgAdapter adapter,
                                                    List<UserProfile> profiles,
                                                    MaxHeightRecyclerView recyclerView,
                                                    int gesture, long userId) {
        // Unlike addMessage, there is no time check, so every received gesture is appended.
        UserProfile item = new UserProfile();
        item.pageCount = 4;
        item.title = String.valueOf(userId);
        item.state = gesture;
        // selected true marks the item as received: refreshItem animates its gesture once, and
        // playGesture does not send it back.
        item.selected = true;
        if (profiles == null) return;
        profiles.add(item);
        gameCount = profiles.size();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (gameCount > 0 && recyclerView != null) {
            recyclerView.scrollToPosition(gameCount - 1);
        }
    }
}
