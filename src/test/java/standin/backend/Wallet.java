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
}
