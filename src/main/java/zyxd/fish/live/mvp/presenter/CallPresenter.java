/*
 * Presenter that loads a gift list for a user and pushes the outcome to an attached GiftRoomView.
 * getGiftList wraps an IdBean's getA() value in a User and delegates to loadGiftList. loadGiftList
 * subscribes to CallModel.fetchGiftList with a RetryWithDelay retry policy and hands the
 * Disposable to the base presenter. The class is Parcelable but carries no state through the
 * parcel: writeToParcel writes nothing and the parcel constructor only checks for null, so each
 * unparcelled instance starts fresh with its own unresolved lazy model.
 */
package zyxd.fish.live.mvp.presenter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.IdBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import zyxd.fish.live.base.BasePresenter2;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.mvp.contract.GiftRoomContract;
import zyxd.fish.live.mvp.contract.GiftRoomPresenter;
import zyxd.fish.live.mvp.model.CallModel;
import zyxd.fish.live.rx.mapper.RetryWithDelay;

public final class CallPresenter extends BasePresenter2<GiftRoomContract.GiftRoomView> implements Parcelable, GiftRoomPresenter {
    // Property metadata for the lazily created model
    static final KProperty[] delegates;
    /**
     * Lets the platform rebuild instances from a parcel; it is built in the static block through
     * the byte constructor.
     */
    public static final ParcelCreator CREATOR;

    public CallPresenter() {
    }

    /**
     * Reads nothing from the parcel, matching writeToParcel; a null parcel fails the Kotlin null
     * check before anything else runs.
     */
    public CallPresenter(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    }

    public static final class ParcelCreator implements Parcelable.Creator<CallPresenter> {
        @Override // android.os.Parcelable.Creator
        public final CallPresenter createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new CallPresenter(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final CallPresenter[] newArray(int i) {
            return new CallPresenter[i];
        }

        private ParcelCreator() {
        }

        public ParcelCreator(byte b) {
            this();
        }
    }

    static {
        delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CallPresenter.class), "model",
                "getModel()Lzyxd/fish/live/mvp/model/CallModel;"))};
        CREATOR = new ParcelCreator((byte) 0);
    }

    /**
     * Filled on the first getModel() call using CallModelFactory; LazyKt.lazy without a mode is
     * synchronized, so concurrent first calls still create only one CallModel.
     */
    private final Lazy modelLazy = LazyKt.lazy((Function0) CallModelFactory.INSTANCE);

    public final CallModel getModel() {
        return (CallModel) this.modelLazy.getValue();
    }

    /**
     * The gift list for a caller that holds the user id in an IdBean.
     */
    public final void getGiftList(IdBean idBean) {
        Intrinsics.checkParameterIsNotNull(idBean, "idBean");
        // The IdBean's getA() value becomes the User's only constructor argument, so both entry
        // points share one request path and one set of callbacks.
        loadGiftList(new User(idBean.getA()));
    }

    @Override
    public final void loadGiftList(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Only resolves the lazy model; the request itself goes through the static
        // CallModel.fetchGiftList.
        getModel();
        // retryWhen resubscribes according to RetryWithDelay, so the error consumer below sees a
        // failure only after that handler stops retrying.
        Disposable disposable = CallModel.fetchGiftList(user).retryWhen(new RetryWithDelay()).subscribe((Consumer) new Consumer<HttpResult<GiftList>>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(HttpResult<GiftList> httpResult) {
                HttpResult<GiftList> result = httpResult;
                GiftRoomContract.GiftRoomView view = CallPresenter.this.view;
                // With a null view the result is dropped, with no log line and no UI call.
                if (view != null) {
                    Log.i("获取礼物接口", result.toString());
                    // Any non-zero code counts as a server-side failure: code, msgCode and msg go
                    // to showError and the data is ignored; only code 0 delivers getData() to
                    // getGiftListSuccess.
                    if (result.getCode() != 0) {
                        view.showError(result.getCode(), result.getMsgCode(), result.getMsg());
                        return;
                    }
                    view.getGiftListSuccess(result.getData());
                }
            }
        }, (Consumer) new Consumer<Throwable>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Throwable throwable) {
                Throwable error = throwable;
                GiftRoomContract.GiftRoomView view = CallPresenter.this.view;
                if (view != null) {
                    // Transport failures carry no server codes, so 0 and 0 are passed; appending
                    // an empty string turns a null message into the text null.
                    view.showError(0, 0, error.getMessage() + "");
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "disposable");
        // Hands the subscription to BasePresenter2.addDisposable instead of discarding it.
        addDisposable(disposable);
    }
}
