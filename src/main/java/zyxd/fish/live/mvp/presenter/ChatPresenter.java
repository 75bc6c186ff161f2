/*
 * Presenter for the chat screen that turns each view request into one ChatModel call and routes
 * the outcome back to the attached ImView. Each public method subscribes to the model's stream
 * through IoMainScheduler and registers the Disposable with addDisposable so the base presenter
 * can cancel it. Success handlers mostly treat response code 0 as success and call the matching
 * view callback, passing other codes to showError2. Failures mostly become showError(0, 0,
 * message). Every handler reads view at callback time and does nothing when it is null, so results
 * that arrive with no view attached are dropped.
 */
package zyxd.fish.live.mvp.presenter;

import android.util.Log;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IntimacyData;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.Test2;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendchatupHttpResult;
import com.callenia.baselibrary.bean.sendchatupHttpResultV2;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import zyxd.fish.live.base.BasePresenter2;
import zyxd.fish.live.manager.TagVersionManager;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.mvp.contract.ImContract;
import zyxd.fish.live.mvp.contract.ImPresenter;
import zyxd.fish.live.mvp.model.ChatModel;
import zyxd.fish.live.rx.scheduler.IoMainScheduler;

public final class ChatPresenter extends BasePresenter2<ImContract.ImView> implements ImPresenter {
    /**
     * Kotlin reflection descriptor for the delegated model property, recording its getter name and
     * JVM signature.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatPresenter.class), "model", "getModel()Lzyxd/fish/live/mvp/model/ChatModel;"))};
    /**
     * Created on the first getValue call through ChatModelFactory; Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still produce one ChatModel.
     */
    private final Lazy model = LazyKt.lazy(ChatModelFactory.instance);

    public final ChatModel getModel()
    {
        // Every request method goes through here, so the ChatModel is built on the first request
        // rather than when the presenter is constructed.
        return (ChatModel)this.model.getValue();
    }

    /**
     * Adds a user to the black list. Unlike the other requests, it shows a loading indicator first
     * and hides it again on both the success and error paths.
     */
    public final void addBlackList(AddBlack addBlack) {
        // Throws on a null argument before the loading indicator is shown, so no loading state is
        // left behind.
        Intrinsics.checkParameterIsNotNull(addBlack, "addBlack");
        ImContract.ImView currentView = view;
        if (currentView != null) {
            currentView.showLoading();
        }
        Log.i("addBlackList", addBlack.toString());
        Disposable disposable;
        // The first Consumer receives the emitted HttpResult and the second receives any
        // Throwable; the Disposable is kept below for cancellation.
        disposable = getModel().addBlack(addBlack).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult results = (HttpResult) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    Log.i("addBlackList", results.toString());
                    if (results.getCode() != 0) {
                        view.showError2(results.getCode(), results.getMsg());
                    } else {
                        view.addBlackListSuccess();
                        // Each successful call flips the shared flag: 0 becomes 1, 1 becomes 0,
                        // and any other value becomes 1.
                        if (Constants.addBlackState == 1) {
                            Constants.addBlackState = 0;
                        } else {
                            Constants.addBlackState = 1;
                        }
                    }
                    // Runs for both zero and non-zero codes, but only while a view is attached.
                    view.hideLoading();
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                // On a stream error, only the loading indicator is cleared; no message is passed
                // to the view.
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
        // Registered with the base presenter so the request can be disposed together with the
        // presenter's other subscriptions.
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Loads the chat page info. hideLoading is called on every outcome even though this method
     * never calls showLoading.
     */
    public final void getImPageInfo(QuickTipsRequest videoCall) {
        Intrinsics.checkParameterIsNotNull(videoCall, "videoCall");
        LogUtil.d("getImPageInfo", videoCall.toString());
        Disposable disposable;
        disposable = getModel().getQuickTips(videoCall).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult results = (HttpResult) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    LogUtil.d("getImPageInfo", results.toString());
                    // A non-zero code reaches the view only as hideLoading; there is no showError2
                    // call on this path.
                    if (results.getCode() == 0) {
                        if (results != null && results.getData() != null) {
                            // The tag version is stored before the view is notified, so
                            // TagVersionManager already holds it when getImPageInfoSuccess runs.
                            TagVersionManager.getInstance().updateTagVersion(((impageinfo) results.getData()).getTagVersion());
                        }
                        // Still called when data is null, in which case the view receives null.
                        view.getImPageInfoSuccess((impageinfo) results.getData());
                    }
                    view.hideLoading();
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable t = (Throwable) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                    // Transport or parsing failures carry code 0 and message code 0; appending ""
                    // turns a null message into the text "null".
                    view.showError(0, 0, t.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Sends a gift from the chat screen. The view receives the returned Gold on code 0, and no
     * loading indicator is involved.
     */
    public final void sendGift(SendGift sendGift) {
        Intrinsics.checkParameterIsNotNull(sendGift, "sendGift");
        Log.i("sendGift", sendGift.toString());
        Disposable disposable;
        disposable = getModel().sendGiftFromChat(sendGift).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult results = (HttpResult) o;
                ImContract.ImView view = ChatPresenter.this.view;
                // Returns early with no view attached, so the result is neither logged nor shown.
                if (view == null) {
                    return;
                }
                if (results.getCode() != 0) {
                    view.showError2(results.getCode(), results.getMsg());
                } else {
                    view.sendGiftSuccess((Gold) results.getData());
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable t = (Throwable) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, t.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Fetches intimacy data using the Test2 request; the view receives IntimacyData on code 0 and
     * showError2 otherwise.
     */
    public final void getIntimacy(Test2 giftList) {
        Intrinsics.checkParameterIsNotNull(giftList, "giftList");
        Disposable disposable;
        disposable = getModel().getIntimacyData(giftList).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult results = (HttpResult) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    Log.i("getIntimacy", results.toString());
                    if (results.getCode() != 0) {
                        view.showError2(results.getCode(), results.getMsg());
                    } else {
                        view.getIntimacySuccess((IntimacyData) results.getData());
                    }
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable t = (Throwable) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, t.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Sends an IM message through the server. Failure codes are split into two kinds of error
     * report, and code 0 delivers LiveAct data.
     */
    public final void sendImMessageV2(sendImMessageRequest userVideoInfo) {
        Intrinsics.checkParameterIsNotNull(userVideoInfo, "userVideoInfo");
        Disposable disposable;
        disposable = getModel().sendImMessage(userVideoInfo).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult results = (HttpResult) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    LogUtil.d("sendImMessageV2: ", results.toString());
                    if (results.getCode() != 0) {
                        // Code 2 keeps both code and message code via the three-argument
                        // showError. Any other non-zero code passes the message code as
                        // showError2's first argument: code 5 with message code 1003 gives
                        // showError2(1003, msg).
                        if (results.getCode() == 2) {
                            view.showError(results.getCode(), results.getMsgCode(), results.getMsg());
                        } else {
                            view.showError2(results.getMsgCode(), results.getMsg());
                        }
                    } else {
                        view.sendImMessageV2Success((LiveAct) results.getData());
                    }
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable t = (Throwable) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    // Logs both the plain and the localized message before reporting the failure.
                    LogUtil.d("sendImMessageV2: ", t.getMessage() + "     " + t.getLocalizedMessage());
                    view.showError(0, 0, t.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * V1 of sendChatUpListV2, without the page type: every refreshHello reaches
     * sendChatUpListSuccess, and a failed request goes to showError.
     */
    public final void sendChatUpList(sendchatupHttpResult test) {
        Intrinsics.checkParameterIsNotNull(test, "test");
        // Uses the named consumer classes, each holding this presenter so it can read the current
        // view when the result arrives.
        Disposable disposable = getModel().uploadChatUp(test).compose(new IoMainScheduler())
                .subscribe(new ChatUpListConsumer(this), new ChatUpErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * The type argument is never sent to the model; the success handler captures it and passes it
     * back unchanged to sendChatUpListV2Success.
     */
    public final void sendChatUpListV2(sendchatupHttpResultV2 test, int type) {
        Intrinsics.checkParameterIsNotNull(test, "test");
        Disposable disposable;
        disposable = getModel().uploadChatUpV2(test).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                // The stream emits refreshHello directly. There is no response-code check, so
                // every emitted result counts as success.
                refreshHello results = (refreshHello) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    Log.i("sendChatUpList", results.toString());
                    Intrinsics.checkExpressionValueIsNotNull(results, "results");
                    view.sendChatUpListV2Success(results, type);
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable t = (Throwable) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    // Errors are reported with code 0 and message code 0 and do not include the
                    // type value.
                    view.showError(0, 0, t.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }

    /**
     * Loads the gift list for the chat screen for the given user; GiftList data goes to the view
     * on code 0.
     */
    public final void getGiftList(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        Disposable disposable;
        disposable = getModel().fetchChatGiftList(user).compose(new IoMainScheduler()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                HttpResult results = (HttpResult) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    Log.i("获取礼物接口", results.toString());
                    if (results.getCode() != 0) {
                        // A non-zero code passes the server's code and message to showError2 and
                        // skips getGiftListSuccess.
                        view.showError2(results.getCode(), results.getMsg());
                    } else {
                        view.getGiftListSuccess((GiftList) results.getData());
                    }
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object o) {
                Throwable t = (Throwable) o;
                ImContract.ImView view = ChatPresenter.this.view;
                if (view != null) {
                    view.showError(0, 0, t.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        addDisposable(disposable);
    }
}
