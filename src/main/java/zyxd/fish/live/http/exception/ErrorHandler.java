package zyxd.fish.live.http.exception;

import com.callenia.baselibrary.utils.LogUtil;

/**
 * Reports network-layer failures (decrypt errors, non-2xx answers) to the error log.
 */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void report(Throwable throwable) {
        LogUtil.e("netError", "上报错误日志：" + throwable);
    }
}
