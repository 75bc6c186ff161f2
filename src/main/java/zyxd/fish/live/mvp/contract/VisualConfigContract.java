/*
 * Declares view callbacks for fetching video config, which delivers a VideoConfigInfo, and for
 * saving it, which delivers nothing.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.VideoConfigInfo;

/**
 * Video price and display settings (VisualPresenter).
 */
public interface VisualConfigContract {
    interface VisualConfigView extends IView {
        void getVisualConfigSuccess(VideoConfigInfo videoConfigInfo);
        void setVisualConfigSuccess();
    }
}
