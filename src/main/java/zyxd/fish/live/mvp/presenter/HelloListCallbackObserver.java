/*
 * Turns one HTTP reply carrying a HelloContentListV2 into a DetailedResultListener call. The reply
 * is logged first; code 0 goes to onSuccess with the data, message and code, and any other code
 * goes to onFail. Both calls carry the int given at construction.
 */
package zyxd.fish.live.mvp.presenter;

import com.callenia.baselibrary.bean.HelloContentListV2;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.functions.Consumer;

import zyxd.fish.live.callback.DetailedResultListener;

final class HelloListCallbackObserver<T> implements Consumer<HttpResult<HelloContentListV2>> {

    final DetailedResultListener callback;
    /**
     * Passed unchanged to every listener call; loadHelloContentList supplies its actionType here.
     */
    final int page;

    HelloListCallbackObserver(DetailedResultListener detailedresultlistener, int i) {
        callback = detailedresultlistener;
        page = i;
    }

    @Override
    public final void accept(HttpResult<HelloContentListV2> httpResult) {
        HttpResult<HelloContentListV2> msg = httpResult;
        LogUtil.logWendy("今日缘分页选择招呼列表请求回调_myHelloContentList_" + msg.toString());
        if (msg.getCode() != 0) {
            callback.onFail(msg.getMsg(), msg.getCode(), page);
        } else {
            callback.onSuccess(msg.getData(), msg.getMsg(), msg.getCode(), page);
        }
    }

}
