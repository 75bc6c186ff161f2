/*
 * Plays SVGA gift animations one after another in a shared view, queuing URLs that arrive while
 * one is running. showGiftAnimation appends the URL and, when idle, gets an activity through
 * ZyBaseAgent, initialises the shared parser in prepare and decodes the first URL. Each finished
 * animation calls next, which drops the head of the queue and starts the new head. The static
 * flags isShowIng and isStop are shared by all callers and tell whether playback is running and
 * whether onDestroy has halted the chain.
 */
package com.callenia.baselibrary.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiftAnimation {

    /**
     * Pending URLs. Index 0 is the animation currently decoding or playing, which is why next
     * removes it before reading the new head.
     */
    private static final CopyOnWriteArrayList<String> giftList = new CopyOnWriteArrayList<>();
    private static boolean isShowIng;
    private static boolean isStop;

    private static void next(SVGAImageView svgaImageView, SVGAParser parser) {
        if (giftList.size() > 0) {
            giftList.remove(0);
        }
        if (giftList.size() == 0) {
            isShowIng = false;
            return;
        }
        startShowGiftAnimation(svgaImageView, giftList.get(0), parser);
    }

    /**
     * Setting isStop makes the running animation's onFinished return without advancing. Clearing
     * isShowIng means the next showGiftAnimation call clears whatever stayed queued.
     */
    public static void onDestroy() {
        isStop = true;
        isShowIng = false;
    }

    private static void prepare(Activity activity, SVGAImageView svgaImageView, String url) {
        SVGAParser.Companion.shareParser().init(activity);
        startShowGiftAnimation(svgaImageView, url, SVGAParser.Companion.shareParser());
    }

    public static void showGiftAnimation(final SVGAImageView svgaImageView, final String url) {
        if (TextUtils.isEmpty(url) || svgaImageView == null) {
            return;
        }
        // When idle, anything left in the list (for example after a decode error or onDestroy) is
        // stale and is discarded, so the new URL becomes index 0.
        if (!isShowIng) {
            giftList.clear();
        }
        giftList.add(url);
        // A running chain will reach this URL through next, so only the first call starts
        // decoding.
        if (isShowIng) {
            return;
        }
        isStop = false;
        isShowIng = true;
        ZyBaseAgent.getActivity(activity -> prepare(activity, svgaImageView, url));
    }

    private static void startShowGiftAnimation(final SVGAImageView animationView, final String url, final SVGAParser svgaParser) {
        try {
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (animationView == null) {
                        return;
                    }
                    animationView.setVideoItem(svgaVideoEntity);
                    animationView.setLoops(1);
                    animationView.startAnimation();
                    // Only onFinished does anything here; with one loop it fires once per gift and
                    // moves the queue on.
                    animationView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            if (isStop) {
                                return;
                            }
                            next(animationView, svgaParser);
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }

                @Override
                public void onError() {
                    isShowIng = false;
                }
            };
            svgaParser.decodeFromURL(new URL(url), parseCompletion);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            isShowIng = false;
        }
    }

}
