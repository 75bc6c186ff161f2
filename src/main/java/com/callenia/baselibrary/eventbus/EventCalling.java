package com.callenia.baselibrary.eventbus;

/**
 * 通话状态改变: the action type of a call signal, for example 4, 5 or 6 ends the call.
 */
public class EventCalling {
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
