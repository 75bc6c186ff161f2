package com.callenia.baselibrary.callback;

import java.util.List;

/**
 * Result callback carrying three values: the picked ids, a value and a type (for example the
 * sift ids, the sift value and the tab).
 */
public interface CallbackThreeParams {
    void onBack(List<Integer> ids, int value, int type);
}
