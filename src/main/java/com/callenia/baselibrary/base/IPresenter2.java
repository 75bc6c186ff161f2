/*
 * The same attach and detach contract, bound to IView2 views instead.
 */
package com.callenia.baselibrary.base;

public interface IPresenter2<V extends IView2> {
    void attachView(V view);
    void detachView();
}
