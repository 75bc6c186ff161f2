package com.callenia.baselibrary.base;

/**
 * Model contract: releases what the model holds when its owner goes away.
 */
public interface IModel {
    void onDestroy();
}
