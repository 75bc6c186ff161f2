package fish.live.utils;

/**
 * ToastKt's showToast under the name the WeChat id page uses.
 */
public final class ToastUtil extends ToastKt {
}
