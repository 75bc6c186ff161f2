package zyxd.fish.live.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.callenia.baselibrary.base.IPresenter2;
import com.callenia.baselibrary.base.IView2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter2<V extends IView2> implements LifecycleObserver, IPresenter2<V> {
    /**
     * The container lives only from attachView until detachView.
     */
    public V view;
    private CompositeDisposable disposables;

    /**
     * Does nothing unless attached, since the container is null before attach and after detach.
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
        // Recreated on each attach, so a presenter reattached after a detach keeps tracking
        // disposables.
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
        // Cleared together, so work that finishes after detach sees a null view.
        view = (V) null;

    }

    /**
     * Triggered on ON_DESTROY; it calls detachView before touching the owner's lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(LifecycleOwner owner) {
        detachView();
        owner.getLifecycle().removeObserver((LifecycleObserver) this);
    }
}
