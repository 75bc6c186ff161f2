/*
 * Event bean with one int state, so an instance made by the no-argument constructor carries state
 * 0.
 */
package com.callenia.baselibrary.eventbus;

/**
 * 更新手机号登录按钮: state 0 shows the phone login entry.
 */
public class EventUpdatePhoneBt {
    private int state;

    public EventUpdatePhoneBt() {
    }

    public EventUpdatePhoneBt(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
