package com.callenia.baselibrary.base;

/**
 * View contract for IPresenter presenters: loading toggles and an error with a what code.
 */
public interface IView {
    void showLoading();
    void hideLoading();
    void showError(int code, int what, String msg);
}
