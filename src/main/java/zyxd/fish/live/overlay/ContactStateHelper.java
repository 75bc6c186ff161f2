/*
 * Holds only a lazily created shared instance, built on first getInstance call with the null check
 * repeated under the class lock.
 */
package zyxd.fish.live.overlay;

public class ContactStateHelper {

    private static ContactStateHelper instance;

    public static ContactStateHelper getInstance() {
        if (instance == null) {
            synchronized (ContactStateHelper.class) {
                if (instance == null) {
                    instance = new ContactStateHelper();
                }
            }
        }
        return instance;
    }

}
