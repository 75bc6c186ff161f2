/*
 * Requests a nickname for a user through FindModel, one request at a time, and reports the code
 * and message to a shared static IntStringCallback. loadNickname and loadRandomNickName issue the
 * same request. The NickNameCallback subscriber also receives the calling activity. Retries go
 * through RetryWithDelay, and the subscription is registered on a fresh FindPresenter.
 */
package zyxd.fish.live.home;

import android.app.Activity;

import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.callback.IntStringCallback;
import zyxd.fish.live.mvp.model.FindModel;
import zyxd.fish.live.mvp.presenter.FindPresenter;
import zyxd.fish.live.mvp.presenter.NickNameCallback;
import zyxd.fish.live.mvp.presenter.NickNameErrorCallback;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

import io.reactivex.disposables.Disposable;

public class NicknameLoader {
    private static NicknameLoader instance;
    /**
     * Unlike the other loaders here, this flag has no time-based reset; only the two result
     * callbacks clear it.
     */
    static boolean loading = false;
    /**
     * Static, so every caller shares one listener; the newest non-null one receives any pending
     * result.
     */
    static IntStringCallback callback;

    private NicknameLoader() {
    }

    public static NicknameLoader getInstance() {
        if (instance == null) {
            synchronized (NicknameLoader.class) {
                if (instance == null) {
                    instance = new NicknameLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A nickname made by the server for the user: the same request as loadNickname, whose
     * message is the nickname on code 0.
     */
    public void loadRandomNickName(Activity activity, long userId, IntStringCallback ptr) {
        loadNickname(activity, userId, ptr);
    }

    public synchronized void loadNickname(Activity activity, long userId, IntStringCallback ptr) {
        synchronized (NicknameLoader.class) {
            // A null ptr keeps the previous listener, so that earlier listener also receives the
            // result of this call.
            if (ptr != null) {
                this.callback = ptr;
            }
            if (loading) {
                LogUtil.d("正在获取昵称");
                return;
            }
            loading = true;
            FindPresenter findPresenter = new FindPresenter();
            CallbackAdapter callback = new CallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int type) {
                    super.onFail(msg, code, type);
                    loading = false;
                    if (NicknameLoader.callback != null) {
                        // Only code and message are passed on; the type is dropped.
                        NicknameLoader.callback.onCallback(code, msg);
                    }
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int type) {
                    super.onSuccess(object, msg, code, type);
                    loading = false;
                    LogUtil.d("昵称下发信息:" + object.toString());
                    if (NicknameLoader.callback != null) {
                        NicknameLoader.callback.onCallback(code, msg);
                    }
                }
            };
            UserId bean = new UserId(userId);
            findPresenter.checkViewAttached();
            Disposable disposable = FindModel.getNickName(bean).retryWhen(new RetryWithDelay())
                    .subscribe(new NickNameCallback(activity, callback), new NickNameErrorCallback(callback));
            findPresenter.addSubscription(disposable);
        }
    }
}
