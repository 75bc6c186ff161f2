/*
 * Drives the home screen's network requests. Each public method logs its input, gets an observable
 * from a lazily built HomeModel, wraps it with retryWhen using RetryWithDelay, and subscribes a
 * success consumer and an error consumer that report to the attached HelloCfgView. Most handlers
 * first check that the view is still attached and drop the result otherwise; they treat response
 * code 0 as success and call the view's matching Success method or showError. The chat-up list
 * request reports to a caller-supplied DetailedResultListener instead, and every subscription is
 * passed to addDisposable so the base presenter holds it.
 */
package zyxd.fish.live.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.bean.QuickAccostUserResult;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.VersionCheck;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.refreshHelloRequest;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zyxd.fish.live.base.BasePresenter;
import zyxd.fish.live.callback.DetailedResultListener;
import zyxd.fish.live.mvp.contract.HelloCfgContract;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.mvp.contract.HelloCfgPresenter;
import zyxd.fish.live.mvp.model.HomeModel;
import zyxd.fish.live.overlay.AppInitManager;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.trakerpoint.TrackerUtils;
import fish.live.utils.AppHelper2;

public final class HomePresenter extends BasePresenter<HelloCfgContract.HelloCfgView> implements HelloCfgPresenter {
    /**
     * HomeModelFactory creates the model on the first getModel call. Kotlin's lazy defaults to
     * synchronized initialization, so concurrent first calls still share one HomeModel.
     */
    private final Lazy modelHolder$delegate = LazyKt.lazy(HomeModelFactory.INSTANCE);

    public final HomeModel getModel() {
        return (HomeModel) modelHolder$delegate.getValue();
    }

    public final void getVersionInfo(VersionCheck versionCheck) {
        Log.i("getVersionInfo", versionCheck.toString());
        // retryWhen sends each upstream error to RetryWithDelay first. The error consumer below
        // runs only if that retry stream ends in an error, and the success consumer sees only the
        // attempt that emits.
        Disposable disposable = getModel().checkVersion(versionCheck).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<? extends VersionInfo>>() {
            @Override
            public final void accept(HttpResult<? extends VersionInfo> httpResult) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    Log.i("getVersionInfo", httpResult.toString());
                    // A nonzero code calls uploadHeartFail before showError; code 0 hands the data
                    // to getVersionInfoSuccess.
                    if (httpResult.getCode() != 0) {
                        view.uploadHeartFail();
                        view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                    } else {
                        view.getVersionInfoSuccess(httpResult.getData());
                    }
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    // Stream errors carry no server codes, so both are shown as 0, and
                    // concatenation makes a null message appear as "null".
                    view.showError(0, 0, th.getMessage() + "");
                }
            }
        });
        // Hands the subscription to the base presenter so it is tracked with the others.
        addDisposable(disposable);
    }

    /**
     * The same version check, reported through getVersionInfoSuccess2.
     */
    public final void getVersionInfo2(VersionCheck versionCheck) {
        Log.i("getVersionInfo", versionCheck.toString());
        // Uses the same request chain as getVersionInfo, but the handlers are named consumer
        // classes that each keep a reference to this presenter.
        Disposable disposable = getModel().checkVersion(versionCheck).retryWhen(new RetryWithDelay())
                .subscribe(new VersionInfoV2Consumer(this), new VersionInfoErrorConsumer(this));
        addDisposable(disposable);
    }

    /**
     * Fetches the IM signature for the given user. ImSigConsumer delivers it to getImSigSuccess,
     * and stream errors go to ImSigErrorConsumer.
     */
    public final void getImSig(User user) {
        Disposable disposable = getModel().getImSig(user).retryWhen(new RetryWithDelay())
                .subscribe(new ImSigConsumer(this), new ImSigErrorConsumer(this));
        addDisposable(disposable);
    }

    /**
     * Loads the hello configuration through getHelloConfig. HelloCfgV2ErrorConsumer also records
     * failures that survive the retries with the tracker.
     */
    public final void getHelloCfgV2(Test te) {
        Disposable disposable = getModel().getHelloConfig(te).retryWhen(new RetryWithDelay())
                .subscribe(new HelloCfgV2Consumer(this), new HelloCfgV2ErrorConsumer(this));
        addDisposable(disposable);
    }

    /**
     * Reads the video-effect configuration from the model's getHelloList call; the response
     * carries a HelloCfgList, the same type as the hello-config response.
     */
    public final void getVideoEffectCfg(Test te) {
        Disposable disposable = getModel().getHelloList(te).retryWhen(new RetryWithDelay())
                .subscribe(new VideoEffectCfgConsumer(this), new VideoEffectCfgErrorConsumer(this));
        addDisposable(disposable);
    }

    /**
     * Requests a new video effect. The consumer receives a bare refreshHello object rather than an
     * HttpResult wrapper, so it reads the code and message from that object directly.
     */
    public final void getrefreshVideoEffect(refreshHelloRequest te) {
        Log.i("getrefreshVideoEffect", te.toString());
        Disposable disposable = getModel().getRefreshHello(te).retryWhen(new RetryWithDelay())
                .subscribe(new RefreshVideoEffectConsumer(this), new RefreshVideoEffectErrorConsumer(this));
        addDisposable(disposable);
    }

    public final void getDynamicPlaza(DynamicMineRequest versionCheck) {
        LogUtil.d("请求动态广场列表请求参数：", versionCheck.toString());
        Disposable disposable = getModel().getPersonaDynamic(versionCheck).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<? extends PersonaDynamicRespondList>>() {
            @Override
            public final void accept(HttpResult<? extends PersonaDynamicRespondList> httpResult) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    LogUtil.d("请求动态广场列表请求结果：", httpResult.toString());
                    // The failure path matches the version check: uploadHeartFail, then showError
                    // with code, message code and message.
                    if (httpResult.getCode() != 0) {
                        view.uploadHeartFail();
                        view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                    } else {
                        view.getdynamicPlazaSuccess(httpResult.getData());
                    }
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, th.getMessage() + "");
                }
            }
        });
        addDisposable(disposable);
    }

    public final void getBannerList(bannerRequest banner) {
        LogUtil.d("动态页--请求 banner 参数= ".concat(String.valueOf(banner)));
        Disposable disposable = getModel().getBanners(banner).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<? extends bannerList>>() {
            @Override
            public final void accept(HttpResult<? extends bannerList> httpResult) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    LogUtil.d("动态页--请求--getbannerList 结果= ", httpResult.toString());
                    // Unlike the other HttpResult handlers here, this one skips uploadHeartFail on
                    // a nonzero code.
                    if (httpResult.getCode() != 0) {
                        view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                    } else {
                        // This presenter always passes 0 as the second argument.
                        view.getbannerListSuccess(httpResult.getData(), 0);
                    }
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, th.getMessage() + "");
                }
            }
        });
        addDisposable(disposable);
    }

    public final void getLikeDynamic(likeDynamicRequest versionCheck) {
        Log.i("getdynamic", versionCheck.toString());
        Disposable disposable = getModel().likeDynamic(versionCheck).retryWhen(new RetryWithDelay()).subscribe(new Consumer<refreshHello>() {
            @Override
            public final void accept(refreshHello refreshhello) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    Log.i("getdynamic", refreshhello.toString());
                    if (refreshhello.getCode() != 0) {
                        view.uploadHeartFail();
                        // On failure, the refreshHello code fills both code positions of
                        // showError.
                        view.showError(refreshhello.getCode(), refreshhello.getCode(), refreshhello.getMsg());
                    } else {
                        view.getlikeDynamicSuccess(refreshhello);
                    }
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, th.getMessage() + "");
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * Sends the refresh-hello request. resJpushInfo appears only in the log line, where it marks
     * whether the call came from the delayed first-launch path (1) or the direct path (2).
     */
    private final void loadRefreshHello(final refreshHelloRequest te, final int resJpushInfo) {
        Disposable disposable = getModel().refreshHello(te).retryWhen(new RetryWithDelay()).subscribe(new Consumer<refreshHello>() {
            @Override
            public final void accept(refreshHello refreshhello) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    Log.i("getImSig", "refreshHello" + refreshhello.toString());
                    LogUtil.logLogic("应用启动初始化 hello: " + resJpushInfo);
                    // A nonzero code only calls uploadHeartFail, so no error is shown to the user
                    // in that case.
                    if (refreshhello.getCode() != 0) {
                        view.uploadHeartFail();
                    } else {
                        view.getrefreshHelloSuccess(refreshhello);
                    }
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    // Stream errors are both shown and recorded by the tracker under the
                    // im/refreshHello label.
                    view.showError(0, 0, th.getMessage() + "");
                    ZyBaseAgent.getApplication();
                    TrackerUtils.INSTANCE.buildCustomException("im/refreshHello", "请求触发打招呼失败", String.valueOf(th.getMessage()), 0);
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * Fetches the quick-accost user configuration. Both failure paths append a fixed text to the
     * message shown, and neither calls uploadHeartFail.
     */
    public final void getQuickAccostUser(Test te) {
        Disposable disposable = getModel().getQuickAccost(te).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<? extends QuickAccostUserResult>>() {
            @Override
            public final void accept(HttpResult<? extends QuickAccostUserResult> httpResult) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    LogUtil.d("getQuickAccostUser", httpResult.toString());
                    if (httpResult.getCode() != 0) {
                        view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg() + "获取搭讪配置失败");
                    } else {
                        view.getQuickAccostUserSuccess(httpResult.getData());
                    }
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                HelloCfgContract.HelloCfgView view = HomePresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, th.getMessage() + "获取搭讪配置失败");
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * Entry point for refresh-hello. It chooses between a delayed request and an immediate one
     * based on the app's launch state.
     */
    public final void getrefreshHello(final refreshHelloRequest te) {
        // On first launch, mark startup as handled and refresh one second later
        AppInitManager startAppManager = AppInitManager.getInstance();
        if (startAppManager.getLaunchState() == 1) {
            // The init is marked done before the delayed request is posted, so the state changes
            // at once rather than a second later.
            AppInitManager.getInstance().markInitDone();
            // The runnable captures te and this presenter, so the request goes out one second
            // later through ZyBaseAgent.HANDLER; the view null check inside the consumer still
            // applies when the result arrives.
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    HomePresenter.this.loadRefreshHello(te, 1);
                }
            }, 1000L);
            return;
        }
        // Any launch state other than 1 sends the request at once with tag 2.
        loadRefreshHello(te, 2);
    }

    /**
     * Fetches the chat-up user list and reports to the callback instead of the view, so results
     * are delivered even when no view is attached.
     */
    public final void getChatUpList(Activity context, Test testVar, boolean from, DetailedResultListener callback) {
        int i;
        LogUtil.logWendy("请求今日缘分一键招呼用户列表参数_getChatUpList " + testVar + '_' + from);
        // flag handed back to the callback: 1 when from is false, else 0
        if (!from) {
            i = 1;
        } else {
            i = 0;
        }
        // Example: from = true gives i = 0, so onSuccess and onFail both receive flag 0; from =
        // false gives flag 1.
        Disposable disposable = getModel().getChatUpUsers(testVar).retryWhen(new RetryWithDelay()).subscribe(new ChatUpListConsumer(context, callback, i), new ChatUpListErrorConsumer(callback, i));
        addDisposable(disposable);
    }

    /**
     * Success handler for getChatUpList. It holds the callback and flag captured at request time
     * and does not consult the presenter's view.
     */
    static final class ChatUpListConsumer<T> implements Consumer<HttpResult<?>> {
        final Activity $context;
        final DetailedResultListener $callback;
        final int $flag;

        ChatUpListConsumer(Activity context, DetailedResultListener listener, final int i) {
            this.$context = context;
            this.$callback = listener;
            this.$flag = i;
        }

        @Override
        public final void accept(HttpResult<?> httpResult) {
            LogUtil.logWendy("请求今日缘分一键招呼用户列表结果_getChatUpList " + httpResult.toString());
            // A nonzero code shows the server message as a toast and then calls onFail with that
            // message, the code and the flag.
            if (httpResult.getCode() != 0) {
                AppHelper2.showToast(httpResult.getMsg());
                this.$callback.onFail(httpResult.getMsg(), httpResult.getCode(), this.$flag);
                return;
            }
            // Code 0 passes data, message, code and flag to onSuccess.
            this.$callback.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), this.$flag);
        }
    }
}
