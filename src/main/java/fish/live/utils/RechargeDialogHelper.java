package fish.live.utils;

/**
 * Shows the recharge offer when the coins run short during a call.
 */
public final class RechargeDialogHelper {

    private RechargeDialogHelper() {
    }

    public static void show() {
        RemindDialogHelper.showFirstRechargeDiscount();
    }
}
