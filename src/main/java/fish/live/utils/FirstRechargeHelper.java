package fish.live.utils;

/**
 * RemindDialogHelper's first-recharge offer under the name the chat page uses.
 */
public final class FirstRechargeHelper extends RemindDialogHelper {
}
