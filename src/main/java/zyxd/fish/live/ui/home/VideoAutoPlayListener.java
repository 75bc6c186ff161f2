/*
 * Runs when the feed's scroll settles. It walks the visible rows of a linear layout and releases
 * the video of any row that is mostly off screen. It keeps a video that is already playing or
 * loaded, or loads and plays one in an on-screen row. State is shared with the fragment and
 * adapter: the playing position and the video-loaded flag. If no visible row has a video view,
 * playback is stopped and that state cleared.
 */
package zyxd.fish.live.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import kotlin.jvm.internal.Intrinsics;
import zyxd.fish.live.R;
import app.fish.live.ui.view.FixedTextureVideoView;
import fish.live.utils.AppHelper2;

public final class VideoAutoPlayListener extends RecyclerView.OnScrollListener {
    final DynamicFragment dynamicFragment;

    VideoAutoPlayListener(DynamicFragment dynamicFragment) {
        this.dynamicFragment = dynamicFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this work runs only once scrolling stops,
        // and only for linear layouts.
        if (newState == 0 && (layoutManager instanceof LinearLayoutManager)) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // This holds the visible row count minus one, not a position: first 4 and last 6 give
            // 2, so child indices 0 to 2 are visited.
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition() - findFirstVisibleItemPosition;
            // Starts one below the first visible position because the loop increments it before
            // use, so child i maps to adapter position first + i.
            int position = findFirstVisibleItemPosition - 1;
            // Cleared before the scan, so the later isVideoLoaded check passes only if something
            // during this scan sets it again.
            DynamicFragment.setVideoLoaded(this.dynamicFragment, false);
            boolean hasVideo = false;
            if (findLastVisibleItemPosition >= 0) {
                int childIndex = 0;
                while (true) {
                    position++;
                    ViewGroup viewGroup = (ViewGroup) layoutManager.getChildAt(childIndex);
                    if (viewGroup != null) {
                        FixedTextureVideoView fixedTextureVideoView = (FixedTextureVideoView) viewGroup.findViewById(R.id.dynamicMineVideoIv);
                        if (fixedTextureVideoView != null) {
                            // Top limit is minus half the row height, so a row whose top sits more
                            // than half its height above the area counts as off screen.
                            int measuredHeight = -(viewGroup.getMeasuredHeight() / 2);
                            int[] location = new int[2];
                            viewGroup.getLocationOnScreen(location);
                            // The row top is taken relative to the area below the top bar,
                            // matching both limits.
                            int itemTop = location[1] - AppHelper2.getTopBarHeight((Activity) this.dynamicFragment.getActivity());
                            // Bottom limit is screen height minus top bar minus half the row: a
                            // 2000 px screen, 100 px bar and 600 px row give 1600, so a row
                            // starting past 1600 shows less than half.
                            int heightPx = (AppUtils.getHeightPx((Context) this.dynamicFragment.getActivity()) - AppHelper2.getTopBarHeight((Activity) this.dynamicFragment.getActivity())) - (viewGroup.getMeasuredHeight() / 2);
                            // Item outside the visible area: stop its video
                            if (itemTop < measuredHeight || itemTop > heightPx) {
                                // The fragment's shared player is released only when the
                                // off-screen row is the one playing; the adapter's per-row release
                                // runs for every off-screen row.
                                if (DynamicFragment.getPlayingPosition(this.dynamicFragment) == position) {
                                    DynamicFragment.setPlayingPosition(this.dynamicFragment, -1);
                                    DynamicFragment.setVideoLoaded(this.dynamicFragment, false);
                                    DynamicFragment.releaseVideo(this.dynamicFragment);
                                }
                                DynamicFragment.getAdapterOf(this.dynamicFragment).releaseVideoAt(position);
                            } else {
                                // Each return in this chain ends the whole scan, skipping later
                                // rows and the final stop-all check, so current playback is left
                                // running.
                                if (DynamicFragment.getAdapterOf(this.dynamicFragment).isPlayingAt(position)) {
                                    LogUtil.d("视频状态 第一项视频正在播放");
                                    return;
                                } else if (position == DynamicFragment.getPlayingPosition(this.dynamicFragment)) {
                                    DynamicFragment.setVideoLoaded(this.dynamicFragment, true);
                                    fixedTextureVideoView.setVisibility(0);
                                    LogUtil.d("视频状态：视频正在播放");
                                    DynamicFragment.getAdapterOf(this.dynamicFragment).setPlayingPosition(DynamicFragment.getPlayingPosition(this.dynamicFragment));
                                    return;
                                } else if (DynamicFragment.isVideoLoaded(this.dynamicFragment)) {
                                    LogUtil.d("视频状态：视频已经加载播放");
                                    DynamicFragment.getAdapterOf(this.dynamicFragment).setPlayingPosition(DynamicFragment.getPlayingPosition(this.dynamicFragment));
                                    return;
                                } else if (!(DynamicFragment.getDynamicList(this.dynamicFragment) == null || position >= DynamicFragment.getDynamicList(this.dynamicFragment).size())) {
                                    PersonaDynamicRespond personaDynamicRespond = (PersonaDynamicRespond) DynamicFragment.getDynamicList(this.dynamicFragment).get(position);
                                    if (personaDynamicRespond != null) {
                                        // The playing position is recorded in the fragment and the
                                        // adapter before playVideoAt, which also receives the two
                                        // entries of the adapter's video size.
                                        DynamicFragment.setPlayingPosition(this.dynamicFragment, position);
                                        LogUtil.d("视频状态：加载播放新视频");
                                        DynamicFragment.getAdapterOf(this.dynamicFragment).setPlayingPosition(DynamicFragment.getPlayingPosition(this.dynamicFragment));
                                        DynamicFragment fragment = this.dynamicFragment;
                                        DynamicFragment.playVideoAt(fragment, (View) viewGroup, fixedTextureVideoView, personaDynamicRespond, DynamicFragment.getAdapterOf(fragment).getVideoSize()[0], DynamicFragment.getAdapterOf(this.dynamicFragment).getVideoSize()[1]);
                                    }
                                }
                            }
                            // Set for any row with a video view, on or off screen, so the stop-all
                            // below runs only when no visible row has one.
                            hasVideo = true;
                        }
                    }
                    // The bound is inclusive: the child at index findLastVisibleItemPosition is
                    // processed before the loop exits.
                    if (childIndex == findLastVisibleItemPosition) {
                        break;
                    }
                    childIndex++;
                }
            }
            if (!hasVideo) {
                DynamicFragment.setPlayingPosition(this.dynamicFragment, -1);
                DynamicFragment.setVideoLoaded(this.dynamicFragment, false);
                DynamicFragment.releaseVideo(this.dynamicFragment);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
    }
}
