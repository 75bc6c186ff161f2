/*
 * Carries a uid string and a list of Long ids; the list is stored by reference, not copied.
 */
package app.fish.live.event;

import java.util.List;

public final class UserListEvent {
    public String uid;
    public List<Long> userList;

    public UserListEvent(String uid, List<Long> userlist) {
        this.uid = uid;
        this.userList = userlist;
    }
}
