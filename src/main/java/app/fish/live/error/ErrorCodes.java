/*
 * Singleton holder of four integer codes; three are reassignable statics, one is a compile-time
 * constant.
 */
package app.fish.live.error;

public final class ErrorCodes {
    public static final ErrorCodes INSTANCE = new ErrorCodes();
    public static int codeOne = 1002;
    public static int codeTwo = 1003;
    public static int codeThree = 1004;
    public static final int codeFour = 1005;

    private ErrorCodes() {
    }
}
