/*
 * Declares three view callbacks, one per record list: guard records, visitors and call records.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.visiterList;

/**
 * Guard, visitor and call record lists (RankPresenter).
 */
public interface RecordContract {
    interface RecordView extends IView {
        /**
         * GuardListConsumer calls this only when the guard list reply has code 0.
         */
        void getGuardListSuccess(GuardRecordList guardRecordList);
        void getvisiterListSuccess(visiterList list);
        void getCallRecordListSuccess(CallRecordList callRecordList);
    }
}
