// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): an action of the
// input's "more" panel (gift, photo, voice call, video call).
package com.tencent.qcloud.tuikit.tuichat.bean;

public class InputMoreActionUnit {
    public abstract static class OnActionClickListener {
        public void onClick() {
        }
    }
}
