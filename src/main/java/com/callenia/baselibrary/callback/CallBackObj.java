package com.callenia.baselibrary.callback;

/**
 * Result callback carrying one value of any type.
 */
public interface CallBackObj {
    void onBack(Object obj);
}
