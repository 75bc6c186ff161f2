/*
 * Drives the incoming-call screen. Each public method null-checks its argument, calls a static
 * AcceptModel request, retries it through RetryWithDelay and routes the HttpResult to the
 * CallView. Code 0 hands the typed data to a view callback; any other code goes to showError, or
 * to showError2 in notifyAccept. Transport errors report code 0, except in the nested screenshot
 * consumer, which uses 99. The call-info, accept and screenshot error paths also record a tracker
 * exception. Every subscription made here is added to the base presenter's disposables.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IdT;
import com.callenia.baselibrary.bean.RoomSig;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.bean.callvideoJP;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import zyxd.fish.live.base.BasePresenter2;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.mvp.contract.CallContract;
import zyxd.fish.live.mvp.contract.ExtraPresenter;
import zyxd.fish.live.mvp.model.AcceptModel;
import zyxd.fish.live.trakerpoint.TrackerUtils;

// 依赖AcceptModel，实现ExtraPresenter接口
public final class AcceptPresenter extends BasePresenter2<CallContract.CallView> implements ExtraPresenter {
    /**
     * Holds the AcceptModel that AcceptModelFactory builds on the first getModel2 call; Kotlin's
     * default lazy is synchronized, so concurrent first calls still get one instance.
     */
    private final Lazy modelLazy;


    public final AcceptModel getModel2() {
        return (AcceptModel) this.modelLazy.getValue();
    }

    public final void followUser(Follow follow) {
        Intrinsics.checkParameterIsNotNull(follow, "follow");
        this.getModel2();
        // retryWhen resubscribes as RetryWithDelay decides, so the error consumer runs only after
        // RetryWithDelay stops retrying.
        Disposable disposable = AcceptModel.acceptFollow(follow).retryWhen(new RetryWithDelay()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult httpResult = (HttpResult) o;
                CallContract.CallView view = AcceptPresenter.this.view;
                // The view is read when the callback runs, not when the request is subscribed, so
                // a screen that has been detached in the meantime gets no update.
                if (view != null) {

                    // Any non-zero code counts as failure and is passed on with its msgCode and
                    // message.
                    if (httpResult.getCode() != 0) {
                        view.showError(httpResult.getCode(), httpResult.getMsgCode(), httpResult.getMsg());
                    } else {
                        view.followSuccess();
                    }

                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable throwable = (Throwable) o;
                CallContract.CallView view = AcceptPresenter.this.view;

                if (view != null) {
                    // Transport failures report 0 for both codes. Adding "" always gives a
                    // non-null string, so a null message still reaches the view as text.
                    view.showError(0, 0, throwable.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        // Registers the subscription with the base presenter so that it can be disposed later.
        this.addDisposable(disposable);
    }

    /*获取视频通话信息*/
    public final void fetchCallInfo(VideoCall videoCall) {
        Intrinsics.checkParameterIsNotNull(videoCall, "videoCall");
        // 显示加载界面
        CallContract.CallView view = this.view;
        // If the view is already gone, no loading indicator is shown, but the request still runs.
        if (view != null) {

            view.showLoading();

        }

        Log.i("getRoomSig", videoCall.toString());
        this.getModel2();
        Disposable disposable = AcceptModel.acceptVideoCall(videoCall).retryWhen(new RetryWithDelay()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult result = (HttpResult) o;
                // 通过result（即返回的网络请求数据）来设置更新UI界面
                CallContract.CallView view = AcceptPresenter.this.view;
                if (view != null) {

                    Log.i("getRoomSig", result.toString());
                    if (result.getCode() != 0) {
                        view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                    } else {
                        view.getCallInfoSuccess((RoomSig) result.getData());
                    }

                    // On success, hideLoading runs after the result has been dispatched on both
                    // branches; the error path hides loading first and then reports.
                    view.hideLoading();
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable error = (Throwable) o;
                // 最终都调用的showError方法显示错误信息
                CallContract.CallView view = AcceptPresenter.this.view;
                // Tracking happens only while a view is attached, so a failure after the screen is
                // gone is neither shown nor recorded.
                if (view != null) {
                    view.hideLoading();
                    view.showError(0, 0, error.getMessage() + "");

                    // 记录自定义错误
                    ZyBaseAgent.getApplication();
                    // Records the failure under the getCallInfo tag with code 0; String.valueOf
                    // turns a null message into the text null.
                    TrackerUtils.buildCustomException("core/getCallInfo", "获取进入视频通话配置信息失败", String.valueOf(error.getMessage()), 0);
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        this.addDisposable(disposable);
    }

    /**
     * Unlike fetchCallInfo, this method shows no loading state and records no tracker event on
     * failure.
     */
    public final void fetchGiftList(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.getModel2();
        Disposable disposable = AcceptModel.acceptGiftList(user).retryWhen(new RetryWithDelay()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult result = (HttpResult) o;


                CallContract.CallView view = AcceptPresenter.this.view;
                if (view != null) {
                    Log.i("获取礼物接口", result.toString());
                    if (result.getCode() != 0) {
                        view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                    } else {
                        view.getGiftListSuccess((GiftList) result.getData());
                    }

                }


            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable error = (Throwable) o;
                CallContract.CallView view = AcceptPresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, error.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        this.addDisposable(disposable);
    }



    /*同意视频通话*/
    public final void notifyAccept(VideoCall videoCall) {
        // Accepts the call and, on success, passes getA of the IdT payload to connectSuccess; no
        // loading state is shown.
        Intrinsics.checkParameterIsNotNull(videoCall, "videoCall");
        this.getModel2();
        Disposable disposable = AcceptModel.fetchRoomId(videoCall).retryWhen(new RetryWithDelay()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult result = (HttpResult) o;
                CallContract.CallView view = AcceptPresenter.this.view;
                if (view != null) {
                    Log.i("notifyAccept", result.toString());
                    if (result.getCode() != 0) {

                        // Non-zero codes go to showError2 with a single number: msgCode when it
                        // equals 5, otherwise code. For example, code 3 with msgCode 5 gives
                        // showError2(5, msg), while code 3 with msgCode 2 gives showError2(3,
                        // msg).
                        if (result.getMsgCode() == 5) {
                            view.showError2(result.getMsgCode(), result.getMsg());
                        } else {
                            view.showError2(result.getCode(), result.getMsg());

                        }

                    } else
                        view.connectSuccess(((IdT) result.getData()).getA());

                }

            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable error = (Throwable) o;
                CallContract.CallView view = AcceptPresenter.this.view;
                // 同意视频通话失败
                if (view != null) {
                    Log.i("notifyAccept", "失败了");
                    view.showError(0, 0, error.getMessage() + "");
                    ZyBaseAgent.getApplication();
                    // Tracked under the connectCall tag, again only when a view is attached.
                    TrackerUtils.buildCustomException("core/connectCall", "获取同意通话邀请失败", String.valueOf(error.getMessage()), 0);
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        this.addDisposable(disposable);
    }

    static final KProperty[] modelDelegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AcceptPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/AcceptModel;"))};

    public AcceptPresenter() {
        // The factory is not called here; the AcceptModel is built on the first getModel2 call.
        this.modelLazy = LazyKt.lazy((Function0) AcceptModelFactory.INSTANCE);
    }

    /**
     * Result consumer for the video-call check: code 0 passes the callvideoJP data to
     * getcheckVideoCallSuccess, any other code goes to showError, and nothing happens when there
     * is no view.
     */
    public static final class CheckVideoCallConsumer implements Consumer {
        final AcceptPresenter presenter;

        @Override
        public final void accept(Object object) {
            final HttpResult result = (HttpResult) object;
            final CallContract.CallView view = presenter.view;
            if (view != null) {

                Log.i("answerjietu2", result.toString());
                if (result.getCode() != 0) {

                    view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                } else {

                    // 视频通话检测成功
                    view.getcheckVideoCallSuccess((callvideoJP) result.getData());
                }

            }


        }

        /**
         * Keeps the presenter rather than its view, so each result sees whichever view is attached
         * when it arrives.
         */
        public CheckVideoCallConsumer(AcceptPresenter presenter) {
            this.presenter = presenter;
        }
    }

    // 视频通话检测（截图）失败回调
    public static final class ScreenshotErrorConsumer implements Consumer {
        /**
         * Unlike the other error handlers here, this one reports 99 for both codes and also passes
         * 99 to the tracker, instead of 0.
         */
        final AcceptPresenter presenter;

        public ScreenshotErrorConsumer(AcceptPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            Throwable error = (Throwable) obj;
            CallContract.CallView view = presenter.view;
            if (view != null) {
                Log.i("answerjietu3", "截图失败");
                view.showError(99, 99, error.getMessage() + "");
                ZyBaseAgent.getApplication();
                TrackerUtils.buildCustomException("core/checkVideoCall", "视频通话检测失败", String.valueOf(error.getMessage()), 99);
            }


        }
    }
}
