package com.callenia.baselibrary.callback;

/**
 * Result callback carrying one int, for example 1 for granted and 0 for denied.
 */
public interface CallbackInt {
    void onBack(int result);
}
