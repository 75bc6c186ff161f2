package fish.live.utils;

/**
 * The dialog helper under the name that AppHelper and the Kotlin pages use; all of its work is
 * in LiveDialogHelper.
 */
public class DialogHelper extends LiveDialogHelper {
}
