package zyxd.fish.live.ui.model;

public final class UserProfile {
    private String avatarUrl;
    private int age;
    private int gender;
    public int pageCount;
    public String title;
    public boolean selected;
    private Long userId;
    private Boolean vip;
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

    public UserProfile(String title, String name, String avatarUrl, int age, int gender,
            Boolean vip, Boolean online, int pageCount, Long userId) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.age = age;
        this.gender = gender;
        this.vip = vip;
        // This constructor always sets level to 0; no constructor takes a level.
        this.level = 0;
        // Unboxing a null online throws NullPointerException. By contrast, vip is stored boxed and
        // may stay null.
        this.online = online.booleanValue();
        this.title = title;
        this.pageCount = pageCount;
        this.userId = userId;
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

    public final Boolean getVip() {
        return this.vip;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }
}
