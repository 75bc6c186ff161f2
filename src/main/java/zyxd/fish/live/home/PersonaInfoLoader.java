/*
 * Loads a user's profile page data for a (userId, landUid) pair and passes the result to the most
 * recent listener. Repeat calls for the same pair are dropped while a request is loading, for at
 * most 10 seconds. The response stream is retried through RetryWithDelay before its result reaches
 * PersonaInfoConsumer or PersonaErrorConsumer, which call the adapter built here.
 */
package zyxd.fish.live.home;

import com.callenia.baselibrary.bean.PersonaRequest;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.FindPresenter.PersonaErrorConsumer;
import zyxd.fish.live.mvp.presenter.FindPresenter.PersonaInfoConsumer;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

/**
 * 个人主页信息加载类
 */
public class PersonaInfoLoader {


    private long lastRequestTime=0;
    /**
     * Pair of the request in flight; a call with a different pair is not held back by the loading
     * flag.
     */
    private long loadingUserId, loadingLandUid;
    /**
     * Replaced by every call with positive ids, including ones dropped as duplicates, so
     * overlapping responses go to the newest listener.
     */
    DetailedResultListener callback;
    static boolean loading=false;

    private static PersonaInfoLoader instance = null;

    private PersonaInfoLoader() {
    }

    //单例模式获取对象
    public static PersonaInfoLoader getInstance() {  // 对象实例化动作放在类的内部
        if (instance == null) {
            synchronized (PersonaInfoLoader.class) {
                if (instance == null) {
                    instance = new PersonaInfoLoader();
                }
            }
        }
        return instance;
    }


    //    获取个人主页信息
    public final synchronized void loadPersonaInfo(long userId, long landUid, DetailedResultListener listener) {
        synchronized (PersonaSyncLock.class) {
            // Non-positive ids end the call with no request and no callback, so that listener is
            // never answered.
            if(userId<=0||landUid<=0)
                return;
            callback = listener;
            //        每10秒才能重新请求一次
            if (System.currentTimeMillis() - lastRequestTime >= 1000* 10L) {
                loading=false;
            }
            // Example: (5, 7) is loading; another (5, 7) within 10 s returns early, while (5, 8)
            // starts a second request.
            if (loading && userId == loadingUserId && landUid == loadingLandUid) {
                LogUtil.d("正在获取个人主页信息");
                return;
            }
            lastRequestTime=System.currentTimeMillis();
            loading=true;
            loadingUserId=userId;
            loadingLandUid=landUid;
            FindPresenter findPresenter = new FindPresenter();
            PersonaRequest personaRequest = new PersonaRequest(userId,landUid);

            CallbackAdapter back = new CallbackAdapter() {
                @Override
                public void onFail(String desc, int status, int id) {
                    super.onFail(desc, status, id);
                    loading=false;
                    if (callback != null) {
                        // Both branches hand the listener id 0 rather than the response's id.
                        callback.onFail(desc, status, 0);
                    }

                }

                @Override
                public void onSuccess(Object data, String desc, int status, int id) {
                    super.onSuccess(data, desc, status, id);
                    loading=false;
                    if (callback != null) {
                        callback.onSuccess(data, desc, status, 0);
                    }
                }
            };
            LogUtil.d("获取个人主页请求信息:" + personaRequest.toString());
            findPresenter.checkViewAttached();
            Disposable disposable = FindModel.getPersonaInfo(personaRequest).retryWhen(new RetryWithDelay())
                    .subscribe(new PersonaInfoConsumer(back), new PersonaErrorConsumer(back));
            findPresenter.addDisposable(disposable);
        }
    }
}
