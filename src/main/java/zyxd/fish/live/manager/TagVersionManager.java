package zyxd.fish.live.manager;

/**
 * Keeps the app version ("tag version") of the chat partner from the latest chat page info.
 */
public final class TagVersionManager {
    private static final TagVersionManager instance = new TagVersionManager();
    private String tagVersion = "";

    private TagVersionManager() {
    }

    public static TagVersionManager getInstance() {
        return instance;
    }

    public void updateTagVersion(String tagVersion) {
        this.tagVersion = tagVersion == null ? "" : tagVersion;
    }
}
