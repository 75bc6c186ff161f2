package zyxd.fish.live.mvp.bean;

/**
 * Request that carries only the user id, sent under key "a"; userId is the same value.
 */
public class User {
    private long a;

    public User() {
    }

    public User(long userId) {
        this.a = userId;
    }

    public long getA() {
        return a;
    }

    public void setA(long a) {
        this.a = a;
    }

    public long getUserId() {
        return a;
    }

    public void setUserId(long userId) {
        this.a = userId;
    }

    @Override
    public String toString() {
        return "User(a=" + a + ")";
    }
}
