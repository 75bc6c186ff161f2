/*
 * Declares callbacks for a relation list and a blacklist removal.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.RelationList;

/**
 * Follow, fan and blacklist lists (RelatinPresenter).
 */
public interface RelationContract {
    interface RelationView extends IView {
        void getRelationListSuccess(RelationList relationList);
        /**
         * Receives the row index RemoveBlackListConsumer was built with.
         */
        void removeBlackListSuccess(int position);
    }
}
