package com.callenia.baselibrary.callback;

/**
 * A piece of work handed to AppUtils.workOnUi and the view helpers.
 */
public interface Callback {
    void callback();
}
