// Stand-in for the OPPO push SDK's (HeytapPushManager) result callback: told the outcome of register.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    /** responseCode 0 with the register id on success, another code and null otherwise. */
    void onRegister(int responseCode, String registerID);
}
