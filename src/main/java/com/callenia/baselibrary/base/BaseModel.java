/*
 * Model base that, once added as a lifecycle observer, removes itself from its owner's lifecycle
 * on ON_DESTROY; its own onDestroy does nothing.
 */
package com.callenia.baselibrary.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BaseModel implements IModel, LifecycleObserver {

    @Override
    public void onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy$baselibrary_release(LifecycleOwner owner){
        owner.getLifecycle().removeObserver(this);
    }

}
