/*
 * Base fragment that loads its data lazily: loadData runs once per created view, and only when
 * both the view exists and the fragment is visible to the user, whichever happens last.
 * onViewCreated sets the created flag, calls initViews, registers with EventBus and tries the
 * load; setUserVisibleHint(true) tries again; onDestroyView resets both flags so a recreated view
 * loads once more. A network event stores its flag in a PrefValue and calls reload when the
 * network is up and a view exists. findView caches lookups for the current view, and getAppContext
 * prefers a weakly held context captured on first use.
 */
package zyxd.fish.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.callenia.baselibrary.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.fish.live.event.FlagEvent;
import fish.live.utils.PrefValue;

public abstract class BaseFragment extends Fragment {

    /**
     * Kotlin property metadata; entry 0 is passed to PrefValue.setValue as the property for the
     * network flag.
     */
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "hasNetwork", "getHasNetwork()Z")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "mWeakContext", "getMWeakContext()Ljava/lang/ref/WeakReference;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFragment.class), "mDialog", "getMDialog()Lkotlin/Unit;"))};
    /**
     * Built on first access from getContext() at that moment, which is null when the fragment is
     * not attached.
     */
    private final Lazy weakContext;
    private final Lazy dialog;
    private final PrefValue hasNetworkState;
    private boolean viewCreated;
    private boolean dataLoaded;
    /**
     * Maps view ids to found views; it is cleared when the view is destroyed.
     */
    private HashMap viewCache;
    private String loadingText;
    private MultipleStatusView statusView;
    private final View.OnClickListener retryClickListener;

    /**
     * dataLoaded is set before loadData runs, so a call made during loading cannot start a second
     * load.
     */
    private final void loadIfVisible() {
        if (getUserVisibleHint() && this.viewCreated && !this.dataLoaded) {
            this.dataLoaded = true;
            this.loadData();
        }

    }

    private final WeakReference<Context> getMWeakContext() {
        return (WeakReference<Context>) this.weakContext.getValue();
    }

    public abstract int getLayoutId();

    /**
     * Returns null before the view exists or after onDestroyView. A null result is stored, but
     * because get also returns null for it, the lookup is repeated on the next call.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public abstract void initViews();

    public abstract void loadData();

    public void reload() {
        this.loadData();
    }

    public final Context getAppContext() {
        Context context = this.getMWeakContext().get();
        if (context == null) {
            // requireContext throws IllegalStateException when the fragment has no context.
            context = this.requireContext();
        }
        return context;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout parameters of the XML root are not applied.
        return inflater.inflate(this.getLayoutId(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first onViewCreated until here, across view recreations.
        EventBus.getDefault().unregister(this);
        if (this.getMWeakContext() != null) {
            this.getMWeakContext().clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        this.dataLoaded = false;
        this.clearViewCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNetworkChangeEvent(FlagEvent event) {
        boolean flag = event.flag;
        // Stored whether the flag is true or false; only true triggers a reload.
        hasNetworkState.setValue(delegates[0], Boolean.valueOf(flag));
        if (event.flag && this.viewCreated) {
            this.reload();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewCreated = true;
        this.initViews();
        // Checked because onViewCreated runs again for each recreated view while the registration
        // is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.loadIfVisible();
        // Tapping the status view calls loadData directly, without the dataLoaded check.
        if (statusView != null) {
            statusView.setOnClickListener(retryClickListener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden does nothing; the load stays marked done until the view is destroyed.
        if (isVisibleToUser) {
            this.loadIfVisible();
        }

    }

    public BaseFragment() {
        this.hasNetworkState = new PrefValue<>("has_network", Boolean.TRUE);
        this.weakContext = LazyKt.lazy(new Function0<WeakReference<Context>>() {
            @Override
            public final WeakReference<Context> invoke() {
                return new WeakReference<>(BaseFragment.this.getContext());
            }
        });
        this.dialog = LazyKt.lazy(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                return Unit.INSTANCE;
            }
        });
        this.loadingText = "玩命加载中...";
        this.retryClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseFragment.this.loadData();
            }
        };
    }
}
