/*
 * View callbacks for showing and hiding loading and for reporting errors.
 */
package com.callenia.baselibrary.base;

public interface IView2 {
    void showLoading();
    void hideLoading();
    void  showError2(int code,String msg);
    void  showError(int code,int what,String msg);
}
