/*
 * Presenter contract: attach a view of type V, later detach it.
 */
package com.callenia.baselibrary.base;

public interface IPresenter<V extends IView> {
    void attachView(V view);
    void detachView();
}
