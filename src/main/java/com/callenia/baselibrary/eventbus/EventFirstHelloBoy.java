/*
 * Event bean that carries one flag, which stays false when the no-argument constructor is used
 * until setFirstHello runs.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 男用户第一次打招呼
 */
public class EventFirstHelloBoy {
    private boolean isFirstHello;

    public EventFirstHelloBoy() {
    }

    public EventFirstHelloBoy(boolean isFirstHello) {
        this.isFirstHello = isFirstHello;
    }

    public boolean isFirstHello() {
        return isFirstHello;
    }

    public void setFirstHello(boolean firstHello) {
        isFirstHello = firstHello;
    }
}
