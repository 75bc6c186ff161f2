/*
 * Logs only the outcome of the profile update made after IM login. Its package-private constructor
 * limits creation to this package.
 */
package fish.live.utils;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class ImProfileCallback implements V2TIMCallback {
    ImProfileCallback() {
    }

    @Override
    public final void onError(int i, String str) {
        Log.e("imserver", "修改个人资料失败   " + str);
    }

    @Override
    public final void onSuccess() {
        Log.e("imserver", "修改个人资料成功");
    }
}
