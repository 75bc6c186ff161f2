// Stand-in for the NetEase device-risk SDK (com.netease.mobsec.GetTokenCallback).
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
