package zyxd.fish.live.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.callenia.baselibrary.base.IPresenter;
import com.callenia.baselibrary.base.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 框架用类
 */
public abstract class BasePresenter<V extends IView> implements LifecycleObserver, IPresenter<V> {
    /**
     * The disposables container exists only between attachView and detachView.
     */
    public V view;
    private CompositeDisposable disposables;

    /**
     * Ignored before attachView and after detachView, because the container is null then.
     */
    public final void addDisposable(Disposable disposable) {
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Presenters made only to run one request are never attached: this gives them a container,
     * so the subscriptions they add are kept until detachView.
     */
    public void checkViewAttached() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    /** Called before a request on a presenter that may not be attached; the same as checkViewAttached. */
    public void beforeRequest() {
        checkViewAttached();
    }

    /** The same as addDisposable. */
    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void attachView(V mView) {
        // A new container on every attach, so an attach after a detach tracks disposables again.
        disposables = new CompositeDisposable();
        view = mView;
        if (mView instanceof LifecycleOwner) {
            ((LifecycleOwner) mView).getLifecycle().addObserver((LifecycleObserver) this);
        }
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            CompositeDisposable current = disposables;
            if (current != null) {
                current.dispose();
            }
        }

        disposables = null;
        // Both are nulled, so presenter code running after detach must expect a null view.
        view = (V) null;
    }

    /**
     * Runs on ON_DESTROY and detaches first, so the view is released without an explicit
     * detachView call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(LifecycleOwner owner) {
        detachView();
        owner.getLifecycle().removeObserver((LifecycleObserver) this);
    }
}
