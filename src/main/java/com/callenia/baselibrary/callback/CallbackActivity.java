package com.callenia.baselibrary.callback;

import android.app.Activity;

/**
 * Receives the live activity that ZyBaseAgent.getActivity(CallbackActivity) found.
 */
public interface CallbackActivity {
    void back(Activity activity);
}
