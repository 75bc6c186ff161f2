/*
 * Decides which video cell in the feed should play each time scrolling stops. It walks the visible
 * rows of the linear layout and judges a row on screen when at least half of it lies below the top
 * bar. For each such row it starts, keeps or releases the row's video through the fragment's
 * static accessors and its adapter. The fragment's playingPosition and videoPlaying fields are the
 * shared state this class reads and writes. When no visible row holds a video view, it resets both
 * and stops playback.
 */
package zyxd.fish.live.ui.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.R;
import app.fish.live.ui.view.FixedTextureVideoView;
import fish.live.utils.AppHelper2;

public final class DynamicScrollListener extends RecyclerView.OnScrollListener {
    final DynamicSquareFragment fragment;

    DynamicScrollListener(DynamicSquareFragment dynamicSquareFragment) {
        this.fragment = dynamicSquareFragment;
    }

    // When scrolling stops, plays the video of the visible item and releases the ones that left the screen.
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the scan runs once per drag or fling end;
        // layouts other than LinearLayoutManager are ignored.
        if (newState == 0 && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // The loop pairs child index i with adapter position firstVisible + i. With rows 4 to
            // 6 visible, lastChildIndex is 2 and child indices 0, 1 and 2 stand for positions 4, 5
            // and 6.
            int lastChildIndex = linearLayoutManager.findLastVisibleItemPosition() - findFirstVisibleItemPosition;
            // Starts one below the first visible position because the loop increments before each
            // use.
            int position = findFirstVisibleItemPosition - 1;
            // Cleared before the scan, so it is true later in this pass only if a row matches
            // playingPosition or an earlier row called playVideo.
            DynamicSquareFragment.setVideoPlaying(fragment, false);
            boolean hasVideo;
            if (lastChildIndex >= 0) {
                int childIndex = 0;
                hasVideo = false;
                while (true) {
                    position++;
                    ViewGroup viewGroup = (ViewGroup) layoutManager.getChildAt(childIndex);
                    if (viewGroup != null) {
                        FixedTextureVideoView fixedTextureVideoView = (FixedTextureVideoView) viewGroup.findViewById(R.id.dynamicMineVideoIv);
                        if (fixedTextureVideoView != null) {
                            // A row counts as on screen when its top, measured from below the top
                            // bar, lies between minus half its height and the screen height minus
                            // the top bar minus half its height. Example: row height 600, screen
                            // 2000 and top bar 100 accept a top from -300 to 1600, so at least
                            // half the row shows.
                            int minTop = -(viewGroup.getMeasuredHeight() / 2);
                            int[] location = new int[2];
                            viewGroup.getLocationOnScreen(location);
                            int top = location[1] - AppHelper2.getTopBarHeight(fragment.getActivity());
                            int maxTop = AppUtils.getHeightPx(fragment.getActivity())
                                    - AppHelper2.getTopBarHeight(fragment.getActivity())
                                    - viewGroup.getMeasuredHeight() / 2;
                            if (top >= minTop && top <= maxTop) {
                                // In this case and the next two, the method returns at once. Rows
                                // after this one are then neither started nor released in this
                                // pass.
                                if (DynamicSquareFragment.getDynamicAdapter(fragment).isPlayingAt(position)) {
                                    LogUtil.d("\u89c6\u9891\u72b6\u6001 \u7b2c\u4e00\u9879\u89c6\u9891\u6b63\u5728\u64ad\u653e");
                                    return;
                                }
                                if (position == DynamicSquareFragment.getPlayingPosition(fragment)) {
                                    DynamicSquareFragment.setVideoPlaying(fragment, true);
                                    fixedTextureVideoView.setVisibility(0);
                                    LogUtil.d("\u89c6\u9891\u72b6\u6001\uff1a\u89c6\u9891\u6b63\u5728\u64ad\u653e");
                                    DynamicSquareFragment.getDynamicAdapter(fragment).setPlayingPosition(DynamicSquareFragment.getPlayingPosition(fragment));
                                    return;
                                }
                                // videoPlaying can only be true here if an earlier row in this
                                // same pass started a video through playVideo, so at most one new
                                // video starts per pass.
                                if (DynamicSquareFragment.getVideoPlaying(fragment)) {
                                    LogUtil.d("\u89c6\u9891\u72b6\u6001\uff1a\u89c6\u9891\u5df2\u7ecf\u52a0\u8f7d\u64ad\u653e");
                                    DynamicSquareFragment.getDynamicAdapter(fragment).setPlayingPosition(DynamicSquareFragment.getPlayingPosition(fragment));
                                    return;
                                }
                                // The bounds check keeps get from throwing when the adapter shows
                                // more rows than dynamicList holds.
                                if (DynamicSquareFragment.getDynamicList(fragment) != null && position < DynamicSquareFragment.getDynamicList(fragment).size()) {
                                    PersonaDynamicRespond respond = (PersonaDynamicRespond) DynamicSquareFragment.getDynamicList(fragment).get(position);
                                    if (respond != null) {
                                        // The position is stored in the fragment and the adapter
                                        // before playback starts, so both agree on which row
                                        // plays; width and height come from the adapter's
                                        // getVideoSize.
                                        DynamicSquareFragment.setPlayingPosition(fragment, position);
                                        LogUtil.d("\u89c6\u9891\u72b6\u6001\uff1a\u52a0\u8f7d\u64ad\u653e\u65b0\u89c6\u9891");
                                        DynamicSquareFragment.getDynamicAdapter(fragment).setPlayingPosition(DynamicSquareFragment.getPlayingPosition(fragment));
                                        DynamicSquareFragment.playVideo(fragment, viewGroup, fixedTextureVideoView, respond,
                                                DynamicSquareFragment.getDynamicAdapter(fragment).getVideoSize()[0],
                                                DynamicSquareFragment.getDynamicAdapter(fragment).getVideoSize()[1]);
                                    }
                                }
                            } else {
                                // For a row that left the screen, stored playback state is reset
                                // only if that row was the playing one. Its video is released in
                                // the adapter in every case.
                                if (DynamicSquareFragment.getPlayingPosition(fragment) == position) {
                                    DynamicSquareFragment.setPlayingPosition(fragment, -1);
                                    DynamicSquareFragment.setVideoPlaying(fragment, false);
                                    DynamicSquareFragment.stopVideo(fragment);
                                }
                                DynamicSquareFragment.getDynamicAdapter(fragment).releaseVideoAt(position);
                            }
                            // Set for any row holding a video view, on or off screen. The reset
                            // below therefore runs only when no visited row has a video view.
                            hasVideo = true;
                        }
                    }
                    // The loop stops after visiting lastChildIndex; a null child at an index is
                    // just skipped.
                    if (childIndex == lastChildIndex) {
                        break;
                    }
                    childIndex++;
                }
            } else {
                hasVideo = false;
            }
            if (!hasVideo) {
                DynamicSquareFragment.setPlayingPosition(fragment, -1);
                DynamicSquareFragment.setVideoPlaying(fragment, false);
                DynamicSquareFragment.stopVideo(fragment);
            }
        }
    }

    /**
     * Only forwards to the superclass; all video handling waits for the idle state.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
