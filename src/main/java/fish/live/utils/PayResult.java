package fish.live.utils;

import java.util.Map;

/**
 * The result map an Alipay payment returns: code is its resultStatus ("9000" paid, "6001"
 * cancelled ...), status its result text.
 */
public final class PayResult {
    public final String code;
    public final String status;

    public PayResult(Map<String, String> rawResult) {
        String resultStatus = null;
        String result = null;
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
        this.code = resultStatus;
        this.status = result;
    }
}
