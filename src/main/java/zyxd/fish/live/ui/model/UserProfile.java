package zyxd.fish.live.ui.model;

/**
 * One line of the call room's message list (text, gift or game line), or a game-gesture item.
 */
public final class UserProfile {
    private String msg;
    private int age;
    private int gender;
    public int pageCount;
    public String title;
    public boolean selected;
    private Long senderId;
    private Boolean giftMsg;
    private int level;
    private boolean online;
    public boolean loading;
    /**
     * Starts at -1 for every instance, including ones made with the no-argument constructor.
     */
    public int state = -1;
    private String name;
    public UserProfile() {
    }

    public UserProfile(String title, String name, String msg, int age, int gender,
            Boolean giftMsg, Boolean online, int pageCount, Long senderId) {
        this.name = name;
        this.msg = msg;
        this.age = age;
        this.gender = gender;
        this.giftMsg = giftMsg;
        // This constructor always sets level to 0; no constructor takes a level.
        this.level = 0;
        // Unboxing a null online throws NullPointerException. By contrast,
        // giftMsg is stored boxed and may stay null, which reads as false.
        this.online = online.booleanValue();
        this.title = title;
        this.pageCount = pageCount;
        this.senderId = senderId;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isOnline() {
        return this.online;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getAge() {
        return this.age;
    }

    public final boolean isGiftMsg() {
        return Boolean.TRUE.equals(this.giftMsg);
    }

    public final String getName() {
        return this.name;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final Long getSenderId() {
        return this.senderId;
    }
}
