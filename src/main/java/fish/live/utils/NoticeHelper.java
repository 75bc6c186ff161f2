package fish.live.utils;

/**
 * Keeps RemindDialogHelper's notices in step with the home tab that is showing.
 */
public final class NoticeHelper extends RemindDialogHelper {
    private static String menu = "chat";

    public static void setMenu(String tab) {
        menu = tab;
        setCurrentTab(tab);
    }

    /**
     * Applies the current tab again, which closes notices that belong to another tab.
     */
    public static void refresh() {
        setCurrentTab(menu);
    }
}
