package standin.backend;

/**
 * Test code only: coins that a recharge paid in the payment app would have brought. The stand-in
 * backend itself never marks anything paid.
 */
public final class Wallet {
    private Wallet() {
    }

    public static void credit(BackendServer server, long userId, long coins) {
        server.store().users.get(userId).coins += coins;
    }

    /** Test code only: the income that others' gifts and calls would have brought. */
    public static void earn(BackendServer server, long userId, long income) {
        server.store().users.get(userId).income += income;
    }

    /** Test code only: the VIP days that a paid VIP order would have brought. */
    public static void vip(BackendServer server, long userId, int days) {
        server.store().users.get(userId).vipUntil = System.currentTimeMillis() + days * 86_400_000L;
    }
}
