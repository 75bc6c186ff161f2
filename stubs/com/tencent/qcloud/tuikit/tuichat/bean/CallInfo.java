// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): a call signalling
// payload as JsonIMUtil.parseCallInfo reads it.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class CallInfo {
    private int actionType;
    private int callType = -1;
    private boolean hangUp;
    private boolean busy;

    /** 1 invite, 2 cancel, 3 accept, 4 reject, 5 timeout. */
    public int getActionType() {
        return actionType;
    }

    /** 1 or 3 voice, 2 or 4 video; -1 when the payload has none. */
    public int getCallType() {
        return callType;
    }

    public boolean isHangUp() {
        return hangUp;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setHangUp(boolean hangUp) {
        this.hangUp = hangUp;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }
}
