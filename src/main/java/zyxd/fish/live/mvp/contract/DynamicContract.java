package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.refreshHello;

/**
 * Publishing posts and album pictures (PicPresenter).
 */
public interface DynamicContract {
    /**
     * Asked to delete the picture at an index, e.g. from the delete dialog.
     */
    interface Listener {
        void deletePic(int index);
    }

    interface DynamicView extends IView, Listener {
        void publishDynamicSuccess(refreshHello hello);
        void uploadPicSuccess();
        void deletePicSuccess(int index);
    }
}
