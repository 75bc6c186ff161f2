package com.callenia.baselibrary.widget.indexbar;

/**
 * Entry of an index-bar list: getTarget is the text the list is sorted and indexed by. An entry
 * that needs no pinyin (for example a pinned one) says so, and may hide its group header.
 */
public abstract class BaseIndexPinyinBean {

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
